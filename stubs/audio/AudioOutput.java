// Stands in for media3's audio output of the sink: the AudioTrack it writes to.
package audio;

import android.media.AudioTrack;

public final class AudioOutput {
    public AudioTrack track;
}
