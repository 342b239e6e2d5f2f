// Stands in for ML Kit's logged event types.
package telemetry;

public enum EventType {
    ON_DEVICE_TRANSLATOR_CREATE
}
