// Stands in for ML Kit's cancellation-token factory.
package tracing;

public final class TaskFactory {
    public static TaskHandle create() {
        return new TaskHandle();
    }
}
