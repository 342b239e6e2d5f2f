package app.callbacks2;

/** What a sheet's action row does when clicked. */
public interface SheetAction extends Runnable {
}
