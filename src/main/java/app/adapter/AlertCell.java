package app.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.cu;

/** A row of a list page's popup that opens an alert page (null when it has none). */
public class AlertCell extends FrameLayout {
    public cu alert;

    public AlertCell(Context context, cu alert) {
        super(context);
        this.alert = alert;
    }

    public cu getAlert() {
        return alert;
    }
}
