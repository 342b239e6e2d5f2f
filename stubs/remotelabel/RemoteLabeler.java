// Stands in for ML Kit's image labeler that runs in the Play services vision module (and, through label, for the
// legacy labeler app.callbacks.LegacyLabeler). The module's model is not on this device: the stand-in labels an
// image by its colours. Each colour's confidence is the share of the image's pixels nearest to it; colours below
// the threshold are dropped and the rest come most confident first.
package remotelabel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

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

    /** The label set, in index order. */
    public static final String[] LABELS = {"Black", "White", "Gray", "Red", "Orange", "Yellow", "Green", "Blue", "Purple"};

    @Override
    public ArrayList detect(ImageSource image) {
        return label(image, options.threshold);
    }

    /** The image's colour labels whose confidence reaches threshold, most confident first. */
    public static ArrayList<ImageLabel> label(ImageSource image, float threshold) {
        ArrayList<ImageLabel> labels = new ArrayList<>();
        Bitmap bitmap = image.bitmap;
        if (bitmap == null) {
            return labels;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // About 10,000 pixels are sampled, whatever the image's size.
        int step = Math.max(1, (int) Math.sqrt(width * (double) height / 10000));
        int[] counts = new int[LABELS.length];
        int total = 0;
        float[] hsv = new float[3];
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                Color.colorToHSV(bitmap.getPixel(x, y), hsv);
                counts[colourOf(hsv)]++;
                total++;
            }
        }
        for (int i = 0; i < LABELS.length; i++) {
            float confidence = total == 0 ? 0 : counts[i] / (float) total;
            if (counts[i] > 0 && confidence >= threshold) {
                labels.add(new ImageLabel(LABELS[i], confidence, i));
            }
        }
        labels.sort((a, b) -> Float.compare(b.confidence, a.confidence));
        return labels;
    }

    private static int colourOf(float[] hsv) {
        float hue = hsv[0];
        if (hsv[2] < 0.2f) {
            return 0;
        } else if (hsv[1] < 0.15f) {
            return hsv[2] > 0.85f ? 1 : 2;
        } else if (hue < 20 || hue >= 330) {
            return 3;
        } else if (hue < 45) {
            return 4;
        } else if (hue < 70) {
            return 5;
        } else if (hue < 170) {
            return 6;
        } else if (hue < 260) {
            return 7;
        }
        return 8;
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
