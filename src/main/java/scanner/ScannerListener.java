package scanner;

/** What the share screen's QR scanner reports back to the screen (the screen's dispatch holder, kind 19). */
public interface ScannerListener {
    void removeChildView(app.reveals.RevealView child);

    void showToast(String message);

    void onScanChanged(boolean scanning);
}
