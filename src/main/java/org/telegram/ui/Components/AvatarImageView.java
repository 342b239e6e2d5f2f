package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.tgnet.TLRPC;

/** A round avatar image of a user; the placeholder shows until a photo is loaded. */
public class AvatarImageView extends c9_2 {
    public TLRPC.User user;

    public AvatarImageView(Context context) {
        super(context);
    }

    /** The picture shown, its size filter ("76_76") and the object it belongs to. */
    public org.telegram.messenger.FileLoaderHelper imageLocation;
    public String imageFilter;
    public Object imageParent;

    public void setImage(org.telegram.messenger.FileLoaderHelper location, String filter, android.graphics.drawable.Drawable thumb, Object parent) {
        imageLocation = location;
        imageFilter = filter;
        imageParent = parent;
        if (thumb != null) {
            setImageDrawable(thumb);
        }
    }

    public void setForUser(TLRPC.User user, AvatarDrawable placeholder) {
        this.user = user;
        setImageDrawable(placeholder);
    }
}
