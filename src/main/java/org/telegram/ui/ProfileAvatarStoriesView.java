package org.telegram.ui;

import android.content.Context;

import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Stories.ProfileStoriesView;

/** The profile avatar with its story circles; expandProgress is how far the avatar is expanded (0..1). */
public class ProfileAvatarStoriesView extends ProfileStoriesView {
    public final BackupImageView avatarImage;
    public float expandProgress;
    public float avatarRadius;

    public ProfileAvatarStoriesView(Context context) {
        super(context);
        avatarImage = new BackupImageView(context);
    }
}
