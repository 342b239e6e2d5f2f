package app.callbacks2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends the owner sheet's picture swap: the progress settles and the next swap is queued. */
public final class SwapAnimationListener extends AnimatorListenerAdapter {
    public final GiftOwnerSheet sheet;

    public SwapAnimationListener(GiftOwnerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        sheet.setSwapProgress(sheet.currentIndex);
        sheet.swapAnimator = null;
        if (sheet.swapRunnable != null) {
            org.telegram.messenger.AndroidUtilities.runOnUIThread(sheet.swapRunnable, GiftOwnerSheet.SWAP_DELAY);
        }
    }
}
