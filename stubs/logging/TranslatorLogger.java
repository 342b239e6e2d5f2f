// Stands in for ML Kit's translate event logger (firelog; nothing is sent).
package logging;

import records.EventRecord;
import sdk.SdkInfo;
import telemetry.EventSink;
import telemetry.EventType;
import telemetry.LanguagePairInfo;

public final class TranslatorLogger {
    public final EventSink eventSink;
    public final SdkInfo sdkInfo;
    public final Object languagePair;
    public final int kind;

    public TranslatorLogger(EventSink eventSink, SdkInfo sdkInfo, LanguagePairInfo languagePair, int kind) {
        this.eventSink = eventSink;
        this.sdkInfo = sdkInfo;
        this.languagePair = languagePair;
        this.kind = kind;
    }

    public void log(EventRecord record, EventType type) {
        eventSink.add(type);
    }
}
