// Stands in for ML Kit's "translator created" event.
package telemetry;

public final class TranslatorCreateEvent {
}
