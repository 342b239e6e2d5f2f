package app.items;

/** A list item with an action run when it is clicked (none: the click does nothing). */
public class ActionItem {
    public Runnable onAction;
}
