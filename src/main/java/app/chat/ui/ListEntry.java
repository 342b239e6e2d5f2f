package app.chat.ui;

/** One entry of a list shown in a sheet (its id and text). */
public class ListEntry {
    public long id;
    public CharSequence text;
}
