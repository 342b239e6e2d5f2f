// Stands in for media3's AudioManagerCompat (obfuscated): d is the system AudioManager.
package e2;

import android.content.Context;
import android.media.AudioManager;

public final class h {
    private h() {
    }

    public static AudioManager d(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
