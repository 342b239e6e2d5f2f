/*
 * A fragment tied to an auth session that reports USER_DECLINED through the callback when
 * destroyed, unless the session has already sent a result.
 */
package app.fragments;

import android.os.Bundle;

import app.callbacks.ResultCallback;

import org.telegram.ui.ChatActivityView;

public final class DeclineAwareFragment extends ChatActivityView {
    public final ResultCallback callback;
    public final AuthSession session;

    public DeclineAwareFragment(AuthSession authSession, Bundle bundle, ResultCallback resultCallback) {
        super(bundle);
        this.session = authSession;
        this.callback = resultCallback;
    }

    @Override
    public final boolean isSwipeBackAllowed() {
        return true;
    }

    @Override
    public final void onFragmentDestroy() {
        super.onFragmentDestroy();
        AuthSession authSession = this.session;
        // The resultSent flag lives on the shared session. Whichever path reports first sets it,
        // so this method sends at most one decline.
        if (authSession.resultSent) {
            return;
        }
        authSession.resultSent = true;
        this.callback.sendResult("USER_DECLINED", null);
    }
}
