// Stands in for ML Kit's ModelResource/MLTask base: load, run and release of an on-device model.
package mltasks;

import inputimage.ImageSource;
import labelerrors.LabelingException;

public abstract class ModelTask {
    public abstract void load() throws LabelingException;

    public abstract void release();

    public abstract Object detect(ImageSource image) throws LabelingException;
}
