package stories;

import android.graphics.RectF;

import org.telegram.messenger.ImageReceiver;

/** One story circle of a profile's story row: its story, image, bounds and how far it is shown (1 = fully). */
public class StoryCircle {
    public int storyId;
    public float progress;
    public final ImageReceiver imageReceiver = new ImageReceiver();
    public final RectF bounds = new RectF();
}
