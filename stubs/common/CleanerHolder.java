// Stands in for ML Kit's CloseGuard factory (holds the cleaner).
package common;

public final class CleanerHolder {
    public final Cleaner cleaner = new Cleaner();
}
