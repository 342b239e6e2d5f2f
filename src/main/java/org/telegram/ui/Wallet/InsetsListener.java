/*
 * Feeds keyboard size changes into an InsetsHolder by storing the keyboard height there and
 * calling the holder's onInsets, so its layout can take the keyboard into account.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.KeyboardInsetsListener;

public final class InsetsListener implements KeyboardInsetsListener {
    public final InsetsHolder host;

    public InsetsListener(InsetsHolder insetsHolder) {
        host = insetsHolder;
    }

    @Override
    public void onKeyboardSizeChanged(int keyboardSize, boolean keyboardShown) {
        InsetsHolder holder = host;
        // Small sizes are treated as no keyboard
        holder.keyboardHeight = keyboardSize <= AndroidUtilities.dp(20.0f) ? 0 : keyboardSize;
        // The stored insets are passed back unchanged, so onInsets reruns with the new
        // keyboardHeight.
        holder.onInsets(holder.insetLeft, holder.insetTop, holder.insetRight, holder.insetBottom);
    }
}
