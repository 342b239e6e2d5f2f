package stories;

import android.view.View;

import org.telegram.messenger.ImageReceiver;

/** Where a story's open/close transition starts: the image, the view, its clip and corner radius. */
public class TransitionViewHolder {
    public ImageReceiver imageReceiver;
    public ImageReceiver crossfadeImageReceiver;
    public View view;
    public float clipTop;
    public int clipBottom;
    public View clipParent;
    public float radius;
    public boolean isAvatar;
    public f1.a_2 animator;
}
