package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.ui.TransferSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.ActionBarLayout;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /** Seed-phrase import: a pasted phrase fills the fields from the focused one; the action button wants all filled. */
    @Test
    public void aPastedPhraseFillsTheWordsAndTheActionHandsThemOnOnlyWhenComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WordImportFragment fragment = new WordImportFragment();
        fragment.parentLayout = new ActionBarLayout(activity);
        for (int i = 0; i < 4; i++) {
            WordField field = new WordField(activity);
            field.setFocusableInTouchMode(true);
            fragment.wordFields.add(field);
        }
        List<ArrayList<String>> entered = new ArrayList<>();
        fragment.onWordsEntered = entered::add;
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "  Apple  Banana\nCherry "));

        new TaskRunnable(1, fragment, 5).run();
        assertEquals(List.of("", "apple", "banana", "cherry"), fragment.words);

        new FragmentClickListener(fragment, 1).onClick(null);
        assertTrue(entered.isEmpty());
        assertTrue(fragment.wordFields.get(0).isFocused());

        fragment.wordFields.get(0).setText("Zebra ");
        new FragmentClickListener(fragment, 1).onClick(null);
        assertEquals(List.of(List.of("zebra", "apple", "banana", "cherry")), entered);
    }

    /** A transfer sheet waits up to 10 s for the wallet info, then closes without it. */
    @Test
    public void aTransferSheetClosesWhenTheWalletInfoDoesNotCome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TransferSheet waiting = new TransferSheet(activity);
        waiting.show();
        new TaskRunnable(3, waiting, 1).run();
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(waiting.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(waiting.isShowing());

        WalletState.getInstance(3).walletInfo = new Object();
        TransferSheet ready = new TransferSheet(activity);
        ready.show();
        new TaskRunnable(3, ready, 1).run();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(ready.isShowing());
        WalletState.getInstance(3).walletInfo = null;
    }
}
