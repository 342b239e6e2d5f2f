package app.cyrimex;

/** Where a block view reports taps and edits. */
public interface BlockCallback {
}
