package app.tracks;

/** Makes the writer of a track by id and track type (5 is metadata). */
public interface TrackFactory {
    TrackWriter track(int id, int type);
}
