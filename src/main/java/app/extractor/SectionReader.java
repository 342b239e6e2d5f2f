package app.extractor;

import app.media.util.ByteParser;
import app.media.util.TimeAdjuster;
import app.tracks.TrackFactory;

/** Reads whole sections of a transport stream into a track. */
public interface SectionReader {
    void init(TimeAdjuster adjuster, TrackFactory output, CreativeImage idGenerator);

    void consume(ByteParser data);
}
