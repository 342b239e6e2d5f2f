// Stands in for an R8-outlined helper class of the libraries (string building, descriptor build).
package q2;

public final class s_2 {
    private s_2() {
    }

    /** Concatenates five strings. */
    public static String j(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** Ends a descriptor build; the built value is the argument itself. */
    public static Object w(Object built) {
        return built;
    }
}
