package app.search;

/** One limit as a row shows it: what it is, and how much of it is used. */
public class LimitInfo {
    public CharSequence title;
    public CharSequence description;
    public int currentCount;
    public int limitCount;
}
