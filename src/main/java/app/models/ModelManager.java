package app.models;

import java.io.File;

/** Where the translation models are kept on this device. */
public class ModelManager {
    public final File modelDir;

    public ModelManager(File modelDir) {
        this.modelDir = modelDir;
    }
}
