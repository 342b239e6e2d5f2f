// Stand-in for Firebase datatransport's Clock implementations, under their short name: app.clock.ClockImpl.
package x2;

public final class m_2 extends app.clock.ClockImpl {

    public m_2(int kind) {
        super(kind);
    }
}
