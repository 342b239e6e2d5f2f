// Stands in for the image labeler of older Play services, in a downloadable vision module (moduleName). Its model is
// not on this device: it labels by colour as the remote labeler stand-in does (remotelabel.RemoteLabeler.label),
// with the threshold of its config.
package app.callbacks;

import android.content.Context;

import app.ui.helpers.LabelerConfig;

import imagelabel.LabelerEngine;
import inputimage.ImageSource;

import java.util.ArrayList;

import remotelabel.RemoteLabeler;

public final class LegacyLabeler implements LabelerEngine {
    public Context context;
    public LabelerConfig config;
    public String moduleName;
    public boolean loaded;

    @Override
    public ArrayList detect(ImageSource image) {
        return RemoteLabeler.label(image, config.threshold);
    }

    @Override
    public void load() {
        loaded = true;
    }

    @Override
    public void release() {
        loaded = false;
    }
}
