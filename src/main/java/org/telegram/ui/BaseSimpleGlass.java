package org.telegram.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.SimpleActionBar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

import app.ui.glass.GlassFactory;

/**
 * The glass of a list screen: the bar over the content, the view that scrolls under it
 * (scrollContainer, the list unless set) and what draws the sections (sectionDecorator).
 */
public class BaseSimpleGlass {
    public final GlassFactory glassFactory;
    public ContentContainer contentView;
    public RecyclerListView listView;
    public SimpleActionBar actionBar;
    public ActionBarHost resourcesProvider;
    public View scrollContainer;
    public Object sectionDecorator;

    public BaseSimpleGlass(GlassFactory glassFactory) {
        this.glassFactory = glassFactory;
    }

    public void attach(ContentContainer contentView, RecyclerListView listView, SimpleActionBar actionBar, ActionBarHost resourcesProvider) {
        this.contentView = contentView;
        this.listView = listView;
        this.actionBar = actionBar;
        this.resourcesProvider = resourcesProvider;
        if (scrollContainer == null) {
            scrollContainer = listView;
        }
    }

    /** A background for a view over the content: the glass in the screen's background colour. */
    public Drawable createBackground(View view) {
        app.ui.glass.GlassDrawable drawable = glassFactory.createDrawable(view, null, false);
        drawable.setColor(Theme.getColor(Theme.keyWindowBackground, resourcesProvider));
        return drawable;
    }
}
