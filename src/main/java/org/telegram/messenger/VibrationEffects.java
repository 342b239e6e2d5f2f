package org.telegram.messenger;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** Short vibrations the app plays as feedback. */
public enum VibrationEffects {
    ERROR(new long[]{0, 30, 60, 30});

    private final long[] timings;

    VibrationEffects(long[] timings) {
        this.timings = timings;
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) ApplicationLoader.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createWaveform(timings, -1));
        }
    }
}
