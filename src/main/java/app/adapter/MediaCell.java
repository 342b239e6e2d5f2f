package app.adapter;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.MessageObject;

/** A cell of a shared-media list showing one message's media. */
public class MediaCell extends View {
    public MessageObject messageObject;

    public MediaCell(Context context) {
        super(context);
    }
}
