package org.telegram.ui.ActionBar;

/** A screen's plain bar with a search field: searching while the search is open, scrolled while the list under it is. */
public class SimpleActionBar extends android.widget.FrameLayout {
    public final android.widget.ImageView backButton;

    public SimpleActionBar(android.content.Context context) {
        super(context);
        backButton = new android.widget.ImageView(context);
        addView(backButton, new LayoutParams(org.telegram.messenger.AndroidUtilities.dp(56), LayoutParams.MATCH_PARENT));
    }

    public void setBackButtonImage(int resId) {
        backButton.setImageResource(resId);
    }

    public boolean searching;
    public boolean scrolled;

    public boolean isSearching() {
        return searching;
    }

    public boolean isScrolled() {
        return scrolled;
    }
}
