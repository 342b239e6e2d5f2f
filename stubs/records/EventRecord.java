// Stands in for ML Kit's firelog event record.
package records;

import telemetry.LanguagePairInfo;
import telemetry.TranslatorEventDetails;

public final class EventRecord {
    public final int kind;
    public LanguagePairInfo languagePair;
    public TranslatorEventDetails details;

    public EventRecord(int kind) {
        this.kind = kind;
    }
}
