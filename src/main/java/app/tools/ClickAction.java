package app.tools;

/** What a special item of a picker does when tapped. */
public interface ClickAction extends Runnable {
}
