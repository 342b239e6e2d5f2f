package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** The strip of a forum's topic tabs over its chat; gone while all topics are hidden. */
public class TopicsTabsView extends FrameLayout {

    public boolean allTopicsHidden;

    public TopicsTabsView(Context context) {
        super(context);
    }

    public void setAllTopicsHidden(boolean hidden) {
        allTopicsHidden = hidden;
        setVisibility(hidden ? GONE : VISIBLE);
    }
}
