package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;

/** A view part that belongs to a screen: the screen (through its parent) and its palette. */
public class ActivityContext {
    public final Parent parent;
    public final ActionBarHost resourcesProvider;

    public ActivityContext(BaseFragment fragment, ActionBarHost resourcesProvider) {
        this.parent = new Parent(fragment);
        this.resourcesProvider = resourcesProvider;
    }

    public static class Parent {
        public final BaseFragment fragment;

        public Parent(BaseFragment fragment) {
            this.fragment = fragment;
        }
    }
}
