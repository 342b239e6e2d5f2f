/*
 * Presents a DeclineAwareFragment above a plain fragment in a LaunchActivity and presses back to
 * test the decline path. Closing before any result reports USER_DECLINED exactly once and sets the
 * session's resultSent, and destroying the fragment afterwards adds nothing. A session already
 * marked as answered reports nothing on back.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class DeclineAwareFragmentTest {

    @Test
    public void closingBeforeAnyResultDeclinesOnceAndAnAnsweredSessionStaysQuiet() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A plain fragment underneath, so the screen under test is not the only one on the stack.
        activity.presentFragment(new BaseFragment() { });
        List<String> results = new ArrayList<>();
        AuthSession session = new AuthSession();
        Bundle args = new Bundle();
        args.putLong("user_id", 42);
        // The result callback records only the error string, so the list shows each report in
        // order.
        DeclineAwareFragment screen = new DeclineAwareFragment(session, args, (error, result) -> results.add(error));
        activity.presentFragment(screen);
        assertTrue(screen.isSwipeBackAllowed());

        activity.onBackPressed();
        assertEquals(List.of("USER_DECLINED"), results);
        assertTrue(session.resultSent);
        // Destroying after the back press must not send a second decline, because resultSent is
        // already set.
        screen.onFragmentDestroy();
        assertEquals(1, results.size());

        AuthSession answered = new AuthSession();
        // A session that has already sent its result before the screen opens.
        answered.resultSent = true;
        DeclineAwareFragment other = new DeclineAwareFragment(answered, args, (error, result) -> results.add(error));
        activity.presentFragment(other);
        activity.onBackPressed();
        assertEquals(1, results.size());
    }
}
