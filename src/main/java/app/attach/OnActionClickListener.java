package app.attach;

/** Told which floating action button (slot 0..6) was tapped. */
public interface OnActionClickListener {
    void onActionClick(int id);
}
