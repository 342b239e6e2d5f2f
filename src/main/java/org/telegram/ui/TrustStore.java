package org.telegram.ui;

/** An action a screen runs when its confirm button is clicked. */
public interface TrustStore extends Runnable {
}
