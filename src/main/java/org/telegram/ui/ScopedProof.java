package org.telegram.ui;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stats;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

import app.countrypicker.PollStatsActivity;

/**
 * A screen's request for a poll's statistics: the answer opens the statistics sheet over the
 * screen, or shows the error.
 */
public class ScopedProof {
    public final BaseFragment fragment;
    public int requestId;

    public ScopedProof(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onPollStats(TL_stats.TL_statsPollStats stats, TLRPC.TL_error error) {
        requestId = 0;
        if (fragment.getParentActivity() == null) {
            return;
        }
        if (stats == null) {
            BulletinFactory.of(fragment).showForError(error, false);
            return;
        }
        fragment.showDialog(new PollStatsActivity(fragment.getParentActivity(), fragment.getResourceProvider(), stats));
    }
}
