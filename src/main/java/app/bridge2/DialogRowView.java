package app.bridge2;

import android.content.Context;
import android.view.View;

/** A chat row of the dialog picker. */
public class DialogRowView extends View {
    public DialogRowView(Context context) {
        super(context);
    }
}
