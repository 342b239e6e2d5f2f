package app.callbacks;

import android.content.Context;

import app.ui.helpers.LabelerConfig;

import imagelabel.LabelerEngine;
import inputimage.ImageSource;

import java.util.ArrayList;

/**
 * The labeler of older Play services, in a downloadable vision module (moduleName). The module is not
 * on this device: it loads and finds no labels.
 */
public final class LegacyLabeler implements LabelerEngine {
    public Context context;
    public LabelerConfig config;
    public String moduleName;
    public boolean loaded;

    @Override
    public ArrayList detect(ImageSource image) {
        return new ArrayList();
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
