package callbacks;

/** Told which option of a list was picked (by its index). */
public interface SelectionCallback {
    void onSelected(int index);
}
