package app.bridge2;

/** The round-video layer of the editor. */
public class RoundVideoContainer {
    public boolean hasRoundVideo;

    public void setHasRoundVideo(boolean hasRoundVideo) {
        this.hasRoundVideo = hasRoundVideo;
    }
}
