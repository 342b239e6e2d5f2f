package scanner;

/** What the scanner's result views report back to the scanner screen. */
public interface ScannerListener {
    void removeChildView(ScanResultView child);

    void showToast(String message);

    void onScanChanged(boolean scanning);
}
