package editor;

/** Told about the photo editor's open/close, reset, redraw and back press. */
public interface EditorListener {
    void onOpened();

    void onClosed();

    void onReset();

    void onRedraw();

    boolean onBackPressed();
}
