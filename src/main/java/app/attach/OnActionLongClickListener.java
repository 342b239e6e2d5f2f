package app.attach;

/** Told which floating action button (slot 0..6) was long-pressed; true if it handled the press. */
public interface OnActionLongClickListener {
    boolean onActionLongClick(int id);
}
