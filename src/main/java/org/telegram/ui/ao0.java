package org.telegram.ui;

/** How finely a photo's subject is cut out (the mask's size in px). */
public class ao0 {
    public final int maskSize;

    public ao0(int maskSize) {
        this.maskSize = maskSize;
    }
}
