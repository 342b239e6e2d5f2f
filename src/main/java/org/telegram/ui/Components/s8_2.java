package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.telegram.tgnet.TLRPC;

/**
 * A row of overlapping round avatars (up to three) drawn into bounds set by its owner;
 * c.d.f.a is the row's current width. a() and b() attach and detach it from the parent view.
 */
public class s8_2 {
    public static final int MAX_AVATARS = 3;

    /** The row's width (a). */
    public static final class Width {
        public float a;
    }

    public static final class Layout {
        public final Width f = new Width();
    }

    public static final class State {
        public final Layout d = new Layout();
    }

    public final State c = new State();
    public final int account;
    public final View parent;
    public final int size;
    public final int overlap;
    public final float strokeWidth;
    public final List<AvatarDrawable> avatars = new ArrayList<>();
    public boolean attached;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int left;
    private int top;

    public s8_2(int account, View parent, int size, int overlap, float strokeWidth) {
        this.account = account;
        this.parent = parent;
        this.size = size;
        this.overlap = overlap;
        this.strokeWidth = strokeWidth;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(0xffffffff);
    }

    /** Shows the first users (up to three) of the list. */
    public void setUsers(List<TLRPC.User> users) {
        avatars.clear();
        for (int i = 0; i < users.size() && i < MAX_AVATARS; i++) {
            AvatarDrawable avatar = new AvatarDrawable((org.telegram.ui.ActionBar.ActionBarHost) null);
            avatar.setInfo(users.get(i));
            avatars.add(avatar);
        }
        c.d.f.a = avatars.isEmpty() ? 0 : size + (avatars.size() - 1) * (size - overlap);
        parent.invalidate();
    }

    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
    }

    /** Draws the avatars left to right, each over the previous one. */
    public void c(Canvas canvas) {
        for (int i = 0; i < avatars.size(); i++) {
            int x = left + i * (size - overlap);
            AvatarDrawable avatar = avatars.get(i);
            avatar.setBounds(x, top, x + size, top + size);
            avatar.draw(canvas);
            canvas.drawCircle(x + size / 2f, top + size / 2f, size / 2f, strokePaint);
        }
    }

    public void a() {
        attached = true;
    }

    public void b() {
        attached = false;
    }
}
