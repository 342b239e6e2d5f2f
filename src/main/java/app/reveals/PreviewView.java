package app.reveals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The share screen's card: the link (or a wait for a temporary one), the name under it, on the
 * chosen backdrop's colours. It opens with a reveal (0..1); side panels slide in from the left
 * and the right (progress 0..1, offset in px).
 */
public class PreviewView extends View {
    public final int currentAccount;
    /** The delegate the screen passes (kind 19 of its dispatch holder); kept for the screen's calls. */
    public final Object delegate;
    public String link;
    public String name;
    public boolean hasUsername;
    public final RectF scanRect = new RectF();
    public final RectF revealRect = new RectF();
    public float reveal;
    public boolean revealOpening;
    public boolean revealPending = true;
    public boolean immediateOnOpen;
    public boolean timerOnly;
    public boolean temporaryLink;
    public boolean instantTheme;
    public boolean themeEditable;
    public boolean scanHidden;
    public long giftsOwner;
    public long feeStars;
    /** When the temporary link expires (unix seconds; 0 = not known). */
    public int linkExpires;
    public float leftProgress;
    public float rightProgress;
    public float leftOffset;
    public float rightOffset;
    /** The emoji picked for the pattern: keys ("c:" + custom emoji document id), at most 6, oldest first. */
    public final ArrayList<String> picks = new ArrayList<>();
    /** The picked emoji's drawables by key (made once, attached to this view). */
    public final HashMap<String, Object> drawables = new HashMap<>();
    public Runnable onPicksChanged;
    /** The message shown when a pick is refused (-1: none). */
    public int messageType = -1;
    public CharSequence messageTitle;
    public CharSequence messageText;
    /** The no-paid-messages link of the QR mode (null: the plain link is shown). */
    public String freeLink;
    /** The QR mode's state (its mode 0 shows the plain link); set by the LinkRequest made for this view. */
    public LinkRequest linkRequest;
    public ChatTheme currentTheme;
    public int headerBaseColor;
    public int headerColor;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF tmpRect = new RectF();
    private String qrLink;
    private BitMatrix qrCode;

    public PreviewView(Context context, int currentAccount, String link, String name, boolean hasUsername, Object delegate) {
        super(context);
        this.currentAccount = currentAccount;
        this.link = link;
        this.name = name;
        this.hasUsername = hasUsername;
        this.delegate = delegate;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(AndroidUtilities.dp(16));
    }

    public void setLink(String link) {
        if (!TextUtils.equals(this.link, link)) {
            this.link = link;
            invalidate();
        }
    }

    /** The link shown now: the no-paid-messages one when set outside QR mode 0, else the plain one (null while a temporary one is still being requested). */
    public String getCurrentLink() {
        return freeLink != null && linkRequest != null && linkRequest.mode != 0 ? freeLink : link;
    }

    public void setFreeLink(String link) {
        if (!TextUtils.equals(this.freeLink, link)) {
            this.freeLink = link;
            invalidate();
        }
    }

    public void setImmediateOnOpen(boolean immediate) {
        this.immediateOnOpen = immediate;
    }

    public void setRevealOpening(boolean opening) {
        this.revealOpening = opening;
    }

    public void setReveal(float reveal) {
        this.reveal = reveal;
        invalidate();
    }

    public void setTimerOnly(boolean timerOnly) {
        this.timerOnly = timerOnly;
    }

    public void setTemporaryLink(boolean temporary) {
        this.temporaryLink = temporary;
    }

    public void setInstantTheme(boolean instant) {
        this.instantTheme = instant;
    }

    public void setThemeEditable(boolean editable) {
        this.themeEditable = editable;
    }

    public void setGiftsOwner(long dialogId) {
        this.giftsOwner = dialogId;
    }

    public void setFeeStars(long stars) {
        this.feeStars = stars;
    }

    public void setLinkExpires(int expires) {
        this.linkExpires = expires;
        invalidate();
    }

    public void setScanHidden(boolean hidden) {
        this.scanHidden = hidden;
        invalidate();
    }

    public void setOnPicksChanged(Runnable callback) {
        this.onPicksChanged = callback;
    }

    /** The picks changed: a refused pick's message goes and the screen hears it. */
    public void notifyChanged() {
        messageType = -1;
        if (onPicksChanged != null) {
            onPicksChanged.run();
        }
    }

    /** Shows why a pick was refused. */
    public void showMessage(int type, CharSequence title, CharSequence text) {
        messageType = type;
        messageTitle = title;
        messageText = text;
    }

    public void refresh() {
        invalidate();
    }

    /** The share theme the colours come from (it may name a backdrop that loads later). */
    public TLRPC.ShareTheme shareTheme;

    /** The account's backdrops arrived: the theme's colours are looked up again. */
    public void onBackdropsLoaded() {
        if (shareTheme != null) {
            setTheme(LinkRequest.themeFor(currentAccount, shareTheme));
        }
    }

    public void setTheme(ChatTheme theme) {
        this.currentTheme = theme;
        invalidate();
    }

    public int getThemeHash() {
        return currentTheme != null ? currentTheme.hashCode() : 0;
    }

    /** Top of the card, where the header panel starts. */
    public float getTopOffset() {
        return getHeight() * 0.12f;
    }

    /** Bottom of the card. */
    public float getBottomOffset() {
        return getHeight() * 0.62f;
    }

    /**
     * The colour with its saturation scaled by saturation and its brightness scaled by brightness,
     * kept at least minBrightness (HSV, each clamped to 0..1).
     */
    public static int adjustColor(int color, float saturation, float brightness, float minBrightness) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = Math.min(1f, hsv[1] * saturation);
        hsv[2] = Math.max(minBrightness, Math.min(1f, hsv[2] * brightness));
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /** The card as a bitmap (for saving or sharing), or null before it is laid out. */
    public Bitmap createBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        float saved = reveal;
        reveal = 1f;
        draw(new Canvas(bitmap));
        reveal = saved;
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h) * 0.5f;
        scanRect.set((w - side) / 2f, getTopOffset() + AndroidUtilities.dp(24), (w + side) / 2f, getTopOffset() + AndroidUtilities.dp(24) + side);
        revealRect.set(0, 0, w, h);
    }

    /** The QR code of the current link (null without a link). */
    public BitMatrix getQrCode() {
        String link = getCurrentLink();
        if (link == null) {
            return null;
        }
        if (!link.equals(qrLink)) {
            try {
                qrCode = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 0, 0);
            } catch (WriterException e) {
                qrCode = null;
            }
            qrLink = link;
        }
        return qrCode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(currentTheme != null ? currentTheme.backgroundColor : 0xff000000);
        if (reveal <= 0f) {
            return;
        }
        int alpha = (int) (255 * Math.min(1f, reveal));
        float x = getWidth() / 2f;
        // The card: the link's QR code on white, the name and the link under it.
        float pad = AndroidUtilities.dp(16);
        cardPaint.setColor(0xffffffff);
        cardPaint.setAlpha(alpha);
        tmpRect.set(scanRect.left - pad, scanRect.top - pad, scanRect.right + pad, scanRect.bottom + pad + AndroidUtilities.dp(56));
        canvas.drawRoundRect(tmpRect, AndroidUtilities.dp(20), AndroidUtilities.dp(20), cardPaint);
        BitMatrix qr = scanHidden ? null : getQrCode();
        if (qr != null) {
            cardPaint.setColor(currentTheme != null ? currentTheme.gradientColor : 0xff000000);
            cardPaint.setAlpha(alpha);
            float cell = scanRect.width() / qr.getWidth();
            for (int qy = 0; qy < qr.getHeight(); qy++) {
                for (int qx = 0; qx < qr.getWidth(); qx++) {
                    if (qr.get(qx, qy)) {
                        canvas.drawRect(scanRect.left + qx * cell, scanRect.top + qy * cell, scanRect.left + (qx + 1) * cell, scanRect.top + (qy + 1) * cell, cardPaint);
                    }
                }
            }
        }
        textPaint.setColor(0xff000000);
        textPaint.setAlpha(alpha);
        float y = scanRect.bottom + pad + AndroidUtilities.dp(20);
        if (!TextUtils.isEmpty(name)) {
            canvas.drawText(name, x, y, textPaint);
        }
        String link = getCurrentLink();
        if (link != null) {
            textPaint.setTextSize(AndroidUtilities.dp(12));
            float width = textPaint.measureText(link);
            if (width > tmpRect.width() - pad) {
                // A long link shrinks to fit the card.
                textPaint.setTextSize(AndroidUtilities.dp(12) * (tmpRect.width() - pad) / width);
            }
            canvas.drawText(link, x, y + AndroidUtilities.dp(22), textPaint);
            textPaint.setTextSize(AndroidUtilities.dp(16));
        }
        if (messageType >= 0 && messageTitle != null) {
            // A refused pick's message, under the card.
            textPaint.setColor(0xffffffff);
            textPaint.setAlpha(alpha);
            canvas.drawText(messageTitle.toString(), x, tmpRect.bottom + AndroidUtilities.dp(28), textPaint);
        }
    }

    public void release() {
        onPicksChanged = null;
    }
}
