package org.telegram.messenger;

/** A callback handed to a map lifecycle delegate once the delegate exists (ChatPopupHelper.queueAction). */
public interface DelegateCallback {
}
