/*
 * Plays fixed vibration patterns through the system vibrator, once per play() call, and does
 * nothing when there is no context or vibrator.
 */
package org.telegram.messenger;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** Short vibration patterns; error is the double buzz of a refused action. */
public final class Haptics {
    /**
     * Timings alternate off and on in milliseconds: no delay, 30 on, 60 off, 30 on.
     */
    public static final Haptics error = new Haptics(new long[] {0, 30, 60, 30});

    public final long[] pattern;

    private Haptics(long[] pattern) {
        this.pattern = pattern;
    }

    public void play() {
        Context context = ApplicationLoader.applicationContext;
        Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // A repeat index of -1 plays the waveform once without looping.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        }
    }
}
