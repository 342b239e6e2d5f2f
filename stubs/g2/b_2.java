// Stands in for a media3 task (obfuscated) that publishes a new value of a background-thread
// state holder (g2.c_2) to its application-thread copy (kind 0).
package g2;

public class b_2 implements Runnable {
    public final c_2 state;
    public final Object value;
    public final int kind;

    public b_2(c_2 state, Object value, int kind) {
        this.state = state;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.e = value;
    }
}
