package org.telegram.messenger;

/** Holds one image a view draws, and tells its listeners when the image is loaded or cleared. */
public class ImageReceiver {
}
