package org.telegram.ui.Components;

import java.util.HashSet;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;

/** The selection of stories on a screen; host.selectionMode says whether taps select. */
public class StorySelectionPresenter {
    public final BaseFragment fragment;
    public final Host host = new Host();
    public final HashSet<Integer> selectedIds = new HashSet<>();

    public StorySelectionPresenter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static class Host {
        public boolean selectionMode;
    }

    public boolean isSelected(MessageObject story) {
        return selectedIds.contains(story.getId());
    }

    public void select(MessageObject story) {
        selectedIds.add(story.getId());
    }

    public void deselect(MessageObject story) {
        selectedIds.remove(story.getId());
    }
}
