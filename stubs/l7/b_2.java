// Stands in for a Play services API client (obfuscated) that runs a6.e requests.
package l7;

public class b_2 {
}
