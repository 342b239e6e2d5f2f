/*
 * Abstract callback whose subclasses are handed an ImageReceiver through onImageReceived.
 */
package org.telegram.messenger;

public abstract class ImageReceiverListener {
    public abstract void onImageReceived(ImageReceiver imageReceiver);
}
