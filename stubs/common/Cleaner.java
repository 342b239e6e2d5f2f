// Stands in for ML Kit's CloseGuard cleaner.
package common;

public final class Cleaner {
}
