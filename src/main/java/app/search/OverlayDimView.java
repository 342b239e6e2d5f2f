package app.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.Components.f70;

/** A dim over a container while a row's menu is open; the row itself (kind 8: an invite link row) stays undimmed. */
public class OverlayDimView extends View {
    public final f70 item;
    public final FrameLayout container;
    public final int kind;
    private final float[] pos = new float[2];

    public OverlayDimView(f70 item, Context context, FrameLayout container, int kind) {
        super(context);
        this.item = item;
        this.container = container;
        this.kind = kind;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        f70.a(item.n, container, pos);
        canvas.save();
        canvas.clipOutRect(pos[0], pos[1], pos[0] + item.n.getWidth(), pos[1] + item.n.getHeight());
        canvas.drawColor(Color.argb(0x66, 0, 0, 0));
        canvas.restore();
    }
}
