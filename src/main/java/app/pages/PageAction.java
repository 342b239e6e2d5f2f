package app.pages;

/** An action of a page screen, run when its button is clicked. */
public interface PageAction extends Runnable {
}
