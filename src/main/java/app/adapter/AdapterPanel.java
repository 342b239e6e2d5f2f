package app.adapter;

/** A panel under a list whose button is clicked through onButtonClick. */
public interface AdapterPanel {
    void onButtonClick();
}
