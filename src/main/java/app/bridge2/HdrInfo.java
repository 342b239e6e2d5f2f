package app.bridge2;

/** HDR colour information of a video stream. */
public final class HdrInfo {
    public int colorTransfer;
    public int colorStandard;
    public float maxLuminance;
    public float minLuminance;
}
