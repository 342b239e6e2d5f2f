package app.callbacks2;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.BackupImageView;

/** The header of a gift sheet: the gift's owner (avatars) over the gift's details. */
public class GiftOwnerSheet extends FrameLayout {

    public final BackupImageView[] avatars = new BackupImageView[3];
    public final FrameLayout headerView;
    public final FrameLayout contentView;

    public GiftOwnerSheet(Context context) {
        super(context);
        headerView = new FrameLayout(context);
        contentView = new FrameLayout(context);
        for (int i = 0; i < avatars.length; i++) {
            avatars[i] = new BackupImageView(context);
            headerView.addView(avatars[i]);
        }
        addView(contentView);
        addView(headerView);
    }
}
