// Stands in for a theme-state callback (obfuscated): Z0 applies a state, h0 tells whether one is active.
package r0;

public interface q_2 {
    void Z0(boolean enabled, float[] values);
    boolean h0();
}
