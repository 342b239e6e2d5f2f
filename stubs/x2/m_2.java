// Stand-in for Firebase datatransport's Clock implementations: kind 1 is the uptime clock, kind 2 the wall clock.
package x2;

public final class m_2 {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }
}
