/*
 * Checks two actions of DialogActionClickListener, whose onClick acts on the target given to its
 * constructor: a back click on an rq0 row and a keep click on a vt0 prompt. Each test builds a
 * bare Activity with Robolectric and checks a visible outcome. These outcomes are a list position,
 * a shown dialog, a stored setting or an open photo viewer.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.v1_2;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.rq0;
import org.telegram.ui.Components.vt0;

import app.bridge2.PhotoViewer2;

@RunWith(RobolectricTestRunner.class)
public class DialogActionClickListenerTest {

    @Test
    public void backClickReturnsToTheFirstCollectionTabElseOpensThePeerDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rq0 row = new rq0(activity);
        row.c = 9;
        // The value 9 set on the row matches key 9 here, and this text is what the dialog is
        // expected to show.
        v1_2.a(0).entries.put(9L, "Entry nine");
        row.e.collections.add(new org.telegram.tgnet.tl.TL_stars.TL_starGiftCollection());
        row.h.position = 2;
        // From position 2, with a collection present, the first click goes back to position 0
        // instead of opening anything.
        new DialogActionClickListener(row, true, 0, 0).onClick(row);
        assertEquals(0, row.h.getCurrentPosition());

        // Already at position 0, the same click opens an AccountInfoDialog instead.
        new DialogActionClickListener(row, true, 0, 0).onClick(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AccountInfoDialog && dialog.isShowing());
        assertEquals("Entry nine", ((AccountInfoDialog) dialog).textView.getText().toString());
    }

    @Test
    public void storyKeepClickStoresTheChoiceAndOpensTheCamera() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        BaseFragment fragment = new BaseFragment() { };
        layout.presentFragment(fragment);
        vt0 prompt = new vt0(activity, fragment);
        // story_keep starts false in account 0's main settings, so the click's effect can be seen.
        assertFalse(MessagesController.getMainSettings(0).getBoolean("story_keep", false));
        // With the last argument 1, the click stores story_keep as true and opens the PhotoViewer2
        // for this activity and account 0.
        new DialogActionClickListener(prompt, false, 0, 1).onClick(prompt);
        assertTrue(MessagesController.getMainSettings(0).getBoolean("story_keep", false));
        assertTrue(PhotoViewer2.getInstance(activity, 0).isOpen);
    }
}
