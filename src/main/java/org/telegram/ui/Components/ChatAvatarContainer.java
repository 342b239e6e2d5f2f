/*
 * Holds one ImageView, added as its child in the constructor; getAvatarImageView returns that same
 * view, so callers set the picture on it directly.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The chat header's avatar and title. */
public class ChatAvatarContainer extends FrameLayout {
    private final ImageView avatarImageView;

    public ChatAvatarContainer(Context context) {
        super(context);
        avatarImageView = new ImageView(context);
        addView(avatarImageView);
    }

    public ImageView getAvatarImageView() {
        return avatarImageView;
    }
}
