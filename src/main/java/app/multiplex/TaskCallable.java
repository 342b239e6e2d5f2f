/*
 * Callable that runs one of three deferred jobs chosen by kind, casting receiver and argument to
 * the types that job needs. Kind 0 translates a string through the native TranslateJni, kind 1
 * runs a vision detector inside a trace section, and any other kind looks up a shortcut entry by
 * its key.
 */
package app.multiplex;

import tracing.NoOpTrace;
import tracing.TraceGuard;
import tracing.TraceSection;
import tracing.TraceSettings;

import androidx.sharetarget.ShortcutInfoCompatSaverImpl;

import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import errors.ProcessingException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.Callable;

import shortcuts.ShortcutEntry;

import vision.DetectionInput;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public TaskCallable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() throws ProcessingException {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        // The kind selects which deferred task this callable runs.
        switch (kind) {
            case 0:
                TranslateJni translateJni = (TranslateJni) receiver;
                String str = (String) argument;
                // When fields g and h are equal, the input string is returned without calling
                // native code.
                if (!translateJni.g.equals(translateJni.h)) {
                    try {
                        // The text goes to native code as UTF-8 bytes, and the returned bytes are
                        // decoded as UTF-8.
                        str = new String(translateJni.nativeTranslate(translateJni.i, str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                    } catch (ModelErrorException e) {
                        // Native model errors reach the caller as ProcessingException with code 2.
                        throw new ProcessingException(2, "Error translating", e);
                    }
                }
                return str;
            case 1:
                MobileVisionBase mobileVisionBase = (MobileVisionBase) receiver;
                DetectionInput input = (DetectionInput) argument;
                HashMap sections = TraceSection.SECTIONS;
                TraceGuard.ensureReady();
                int level = TraceSettings.level;
                TraceGuard.ensureReady();
                boolean parseBoolean = Boolean.parseBoolean("");
                TraceSection section = NoOpTrace.INSTANCE;
                // When the flag is set, the named section is created once in the shared map and
                // reused by later calls; otherwise the no-op trace is used.
                if (parseBoolean) {
                    HashMap namedSections = TraceSection.SECTIONS;
                    if (namedSections.get("detectorTaskWithResource#run") == null) {
                        namedSections.put("detectorTaskWithResource#run", new TraceSection("detectorTaskWithResource#run"));
                    }
                    section = (TraceSection) namedSections.get("detectorTaskWithResource#run");
                }
                section.begin();
                Object result;
                try {
                    result = mobileVisionBase.b.e(input);
                } catch (Throwable error) {
                    try {
                        section.close();
                    } catch (Throwable closeError) {
                        try {
                            // Attach the close failure to the original error.
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(error, closeError);
                        } catch (Exception unused) {
                        }
                    }
                    throw error;
                }
                // On success the section is closed before the detector result is returned.
                section.close();
                return result;
            default:
                ShortcutInfoCompatSaverImpl shortcutInfoCompatSaverImpl = (ShortcutInfoCompatSaverImpl) receiver;
                String key = (String) argument;
                return (ShortcutEntry) shortcutInfoCompatSaverImpl.b.get(key);
        }
    }
}
