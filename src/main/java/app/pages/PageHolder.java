package app.pages;

/** The three page views of a three-page screen. */
public class PageHolder {
    public Object firstPage;
    public Object secondPage;
    public Object thirdPage;
}
