package org.telegram.ui;

import android.animation.ValueAnimator;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.MediaCacheManager;

/** Schedules a group call of currentChat: the start time (unix seconds) is picked, then the call is created. */
public class ScheduleCallActivity extends BaseFragment {
    public TLRPC.Chat currentChat;
    public MediaCacheManager scheduleButton;
    public ValueAnimator scheduleAnimator;
    /** The schedule button's animation progress (0..1). */
    public float scheduleProgress;
    public int scheduleStartAt;
    /** The call created by the request, once answered. */
    public TLRPC.Updates createdCall;

    /** Shows the picked start time on the button (enabled again when nothing is in flight). */
    public void updateState(boolean animated) {
        if (scheduleButton != null) {
            scheduleButton.setEnabled(scheduleAnimator == null);
        }
    }
}
