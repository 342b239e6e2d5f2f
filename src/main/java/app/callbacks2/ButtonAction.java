package app.callbacks2;

/** What a sheet's button does when clicked. */
public interface ButtonAction extends Runnable {
}
