// Stand-in for Play services' GoogleApiAvailability; e_2 is the shared instance.
package n6;

public class d extends e {
    public static final d e_2 = new d();
}
