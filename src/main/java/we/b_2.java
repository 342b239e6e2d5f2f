package we;

/**
 * Turns a text into another (the app's string converters, e.g. for emoji or links).
 */
public interface b_2 {
    String b(String text);
}
