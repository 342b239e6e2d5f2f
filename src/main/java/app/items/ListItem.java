package app.items;

/** A list item carrying the object it shows. */
public class ListItem {
    public Object payload;
}
