// Stands in for a Play services list item (obfuscated pa.b_2; the exact API is unknown): its int field c is 1 while the item is active.
package pa;

public class b_2 {
    public int c;
}
