package cyrimex;

/** Callback of a row of the page editor. */
public interface RowCallback {
}
