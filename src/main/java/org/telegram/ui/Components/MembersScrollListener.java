package org.telegram.ui.Components;

import androidx.recyclerview.widget.RecyclerView;

import app.community.CommunityActivity;

/**
 * Scroll listener of member lists, by kind. Kind 26 (CommunityActivity): once the list cannot
 * scroll further down, the next page of link requests is asked for.
 */
public final class MembersScrollListener extends v4.s0_2 {
    public final Object target;
    public final int kind;

    public MembersScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 26: {
                CommunityActivity activity = (CommunityActivity) target;
                if (!recyclerView.canScrollVertically(1) && activity.presenter != null) {
                    activity.presenter.load();
                }
                break;
            }
        }
    }
}
