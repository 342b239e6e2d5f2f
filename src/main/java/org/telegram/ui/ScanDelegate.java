package org.telegram.ui;

/** A QR scanner's host: text read, scanner closed, and the prompt shown while scanning. */
public interface ScanDelegate {
    void onQrTextReceived(String text);

    void onDismiss();

    String getQrScanText();
}
