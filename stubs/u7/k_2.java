// Stands in for Play services' location client (the GmsClient of the location API).
package u7;

public class k_2 extends q6.d {
}
