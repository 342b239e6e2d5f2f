// Stands in for media3's TrackGroupArray: a is the group count, a(i) the group at i.
package w2;

import d2.p1_2;

public final class r1_2 {
    public final int a;
    private final p1_2[] groups;

    public r1_2(p1_2... groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    public p1_2 a(int index) {
        return groups[index];
    }
}
