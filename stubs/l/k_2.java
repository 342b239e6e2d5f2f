// Stands in for androidx.appcompat's MenuBuilder (shrunk name): the menu a toolbar shows.
package l;

public class k_2 {
}
