package app.reveals;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.TLRPC;

/** An emoji cell of the QR theme screen; document is its custom emoji. */
public class ThemeCell extends View {
    public TLRPC.Document document;

    public ThemeCell(Context context) {
        super(context);
    }
}
