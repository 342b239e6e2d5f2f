/*
 * Declares an empty interface, with no methods, for page state.
 */
package app.cyrimex;

public interface PageStateListener {
}
