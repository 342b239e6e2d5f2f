// Stands in for ML Kit's image labeler that runs in the Play services vision module. The module is not on this
// device: the stand-in loads and finds no labels.
package remotelabel;

import android.content.Context;

import imagelabel.LabelerEngine;
import inputimage.ImageSource;
import labeloptions.LabelerOptions;

import java.util.ArrayList;

public final class RemoteLabeler implements LabelerEngine {
    public final Context context;
    public final LabelerOptions options;
    public boolean loaded;

    public RemoteLabeler(Context context, LabelerOptions options) {
        this.context = context;
        this.options = options;
    }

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
