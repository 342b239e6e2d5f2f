package editor;

import java.io.File;
import java.util.ArrayList;

/** An edited story entry (or one part of a collage): its video, round video and audio trims, offsets and volumes. */
public class EditEntry {
    public boolean changed;
    public float startProgress;
    public float videoLeft;
    public float videoRight = 1.0f;
    public float videoVolume = 1.0f;
    public long roundOffset;
    public float roundLeft;
    public float roundRight = 1.0f;
    public File roundFile;
    public String roundPath;
    public long audioOffset;
    public float audioLeft;
    public float audioRight = 1.0f;
    public float audioVolume = 1.0f;
    public float partLeft;
    public float partRight = 1.0f;
    public long partOffset;
    public ArrayList<EditEntry> collageParts;
}
