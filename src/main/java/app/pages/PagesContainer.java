package app.pages;

import android.view.View;

/** The page views of a pager screen: three, or only the third when singlePage is set. */
public class PagesContainer {
    public View firstPage;
    public View secondPage;
    public View thirdPage;
    public boolean singlePage;
}
