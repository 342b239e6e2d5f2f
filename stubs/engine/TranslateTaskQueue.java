// Stands in for ML Kit's translate task queue.
package engine;

public final class TranslateTaskQueue {
}
