// Stand-in for the Maps view/fragment that hosts a map lifecycle delegate.
package bg;

public interface z0_2 {
}
