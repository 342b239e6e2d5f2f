/*
 * The engine contract that ImageLabelerImpl calls: load can throw LabelingException, detect
 * returns labels for one ImageSource, and release is called when the labeler is closed.
 */
package imagelabel;

import inputimage.ImageSource;

import java.util.ArrayList;

import labelerrors.LabelingException;

public interface LabelerEngine {
    ArrayList detect(ImageSource image);

    void load() throws LabelingException;

    void release();
}
