package app.callbacks2;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/** The code area of the share dialog: a square of size dp; style 2 is the link-only look. */
public class ShareDialogView extends View {
    public final int size;
    public final int style;
    public final int flags;

    public ShareDialogView(Context context, int size, int style, int flags) {
        super(context);
        this.size = size;
        this.style = style;
        this.flags = flags;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = AndroidUtilities.dp(size);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }
}
