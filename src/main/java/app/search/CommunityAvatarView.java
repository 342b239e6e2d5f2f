package app.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The dimming circle over a community's avatar while its new photo uploads (the spinner sits on it). */
public class CommunityAvatarView extends View {
    public final Object owner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommunityAvatarView(Object owner, Context context) {
        super(context);
        this.owner = owner;
        paint.setColor(0x55000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
