package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Bitmap;

/** A wallet screen's request for its pictures: made off the UI thread, handed back on it. */
public class WalletRequest2 {
    public final Context context;
    public int readyId = -1;
    public Bitmap[] bitmaps;

    public WalletRequest2(Context context) {
        this.context = context;
    }

    /** The number of pictures asked for, the account and who is told when they are made. */
    public int contentType;
    public int account;
    public WalletCallback callback;

    public WalletRequest2(Context context, int contentType, int account, WalletCallback callback) {
        this.context = context;
        this.contentType = contentType;
        this.account = account;
        this.callback = callback;
    }

    /** One square picture per requested slot (at least one), the size of a 48dp icon. */
    public static Bitmap[] createBitmaps(Context context, int count) {
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        Bitmap[] result = new Bitmap[Math.max(1, count)];
        for (int i = 0; i < result.length; i++) {
            result[i] = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        return result;
    }

    public void onBitmapsReady(int id, Bitmap[] bitmaps) {
        this.readyId = id;
        this.bitmaps = bitmaps;
    }
}
