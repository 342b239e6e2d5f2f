/*
 * A track's sink: format describes the track, sampleData passes a sample's bytes from a parser,
 * and sampleMetadata gives the sample's time, flags, size and offset.
 */
package app.tracks;

import app.media.MediaFormat;
import app.media.util.ByteParser;

/** Receives one track's format and samples. */
public interface TrackWriter {
    void format(MediaFormat format);

    void sampleData(int size, ByteParser data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
