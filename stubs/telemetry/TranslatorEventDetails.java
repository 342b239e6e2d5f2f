// Stands in for ML Kit's translator event details.
package telemetry;

public final class TranslatorEventDetails {
    public final TranslatorCreateEvent createEvent;

    public TranslatorEventDetails(TranslatorCreateEvent createEvent) {
        this.createEvent = createEvent;
    }
}
