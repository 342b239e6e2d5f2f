// Stand-in for Play services' SignInOptions; a is the default options.
package r8;

public final class a_2 {
    public static final a_2 a = new a_2();
}
