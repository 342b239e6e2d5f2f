// Stands in for ML Kit's translate-inference logging listener (telemetry only; nothing is sent).
package engine;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.mlkit.nl.translate.internal.TranslatorImpl;

public final class TranslateCompleteListener implements OnCompleteListener<String> {
    public final TranslatorImpl translator;
    public final String text;
    public final boolean coldStart;
    public final long startTime;

    public TranslateCompleteListener(TranslatorImpl translator, String text, boolean coldStart, long startTime) {
        this.translator = translator;
        this.text = text;
        this.coldStart = coldStart;
        this.startTime = startTime;
    }

    @Override
    public void onComplete(Task<String> task) {
    }
}
