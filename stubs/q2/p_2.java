// Stands in for media3's HlsSampleStreamWrapper: o() checks it is prepared, Z holds its track groups.
package q2;

public class p_2 implements w2.f1_2 {
    public w2.r1_2 Z;

    public void o() {
        if (Z == null) {
            throw new IllegalStateException();
        }
    }
}
