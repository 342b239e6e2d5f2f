package app.chat.ui;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

/** Shows a list of entries over the top screen, by type (2: an account's entries); an empty list shows nothing. */
public final class ChatUiHelper {
    private ChatUiHelper() {
    }

    public static void show(int type, ArrayList<Object> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object entry : entries) {
            text.append(text.length() == 0 ? "" : "\n").append(entry);
        }
        BaseFragment last = LaunchActivity.getLastFragment();
        if (!BulletinFactory.of(last).canShowBulletin()) {
            return;
        }
        BulletinFactory.of(last).createSimpleBulletin(text).show();
    }
}
