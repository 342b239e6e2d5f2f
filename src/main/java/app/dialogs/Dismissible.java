package app.dialogs;

/** Something shown that can be closed. */
public interface Dismissible {
    void dismiss();
}
