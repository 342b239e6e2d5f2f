/*
 * Draws a placeholder avatar: a filled circle sized to the smaller side of its bounds, with white
 * initials centred on it. Each setInfo overload picks the initials and chooses the circle's colour
 * from a seven-colour palette by the id, then asks for a redraw. Alpha goes to both paints, and
 * the colour filter only to the circle's.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;

/** A round placeholder avatar: a coloured circle with the user's initials. */
public class AvatarDrawable extends Drawable {
    private static final int[] COLORS = {0xffe56555, 0xfff28c48, 0xff8e85ee, 0xff76c84d, 0xff5fbed5, 0xff549cdd, 0xfff2749a};

    public final ActionBarHost resourcesProvider;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until setInfo runs, so a fresh drawable shows only the circle.
     */
    public String initials = "";

    public AvatarDrawable(ActionBarHost resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** A chat's avatar: its initials on the default colour. */
    public AvatarDrawable(TLRPC.Chat chat) {
        this((ActionBarHost) null);
        setInfo(chat);
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
    }

    /** The chat's initial (first letter of its title) on a colour picked by its id. */
    public void setInfo(TLRPC.Chat chat) {
        initials = "";
        if (chat != null) {
            if (!TextUtils.isEmpty(chat.title)) {
                // The first code point keeps an emoji or surrogate-pair letter whole. Upper-casing
                // follows the default locale.
                initials = new StringBuilder().appendCodePoint(chat.title.codePointAt(0)).toString().toUpperCase();
            }
            // Math.abs keeps negative ids in range, e.g. id -9 leaves remainder -2 and picks index
            // 2. A null chat clears the initials and keeps the previous colour.
            paint.setColor(COLORS[(int) Math.abs(chat.id % COLORS.length)]);
        }
        invalidateSelf();
    }

    public void setInfo(TLRPC.User user) {
        StringBuilder text = new StringBuilder();
        if (user != null) {
            if (!TextUtils.isEmpty(user.first_name)) {
                // At most two initials: the first code point of each non-empty name, first name
                // before last name.
                text.appendCodePoint(user.first_name.codePointAt(0));
            }
            if (!TextUtils.isEmpty(user.last_name)) {
                text.appendCodePoint(user.last_name.codePointAt(0));
            }
            paint.setColor(COLORS[(int) Math.abs(user.id % COLORS.length)]);
        }
        initials = text.toString().toUpperCase();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        // Half the smaller side, so bounds that are not square still hold a whole circle.
        canvas.drawCircle(cx, cy, Math.min(getBounds().width(), getBounds().height()) / 2f, paint);
        // Moving the baseline by half of ascent plus descent centres the glyphs on cy, e.g. ascent
        // -28 and descent 7 put the baseline 10.5 below the centre.
        canvas.drawText(initials, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the circle is filtered, so the initials keep their white.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
