package app.callbacks2;

/**
 * One step of the gift pack animation. type is the step kind as the shrinker stores an enum:
 * its ordinal + 1 (o1.g_2.c gives the ordinal back): ordinals 1 and 2 spin on inertia for frames
 * frames, 3 turns the pack to target in frames frames.
 */
public class GiftDataHolder {
    public final int type;
    public final int frames;
    public final float[] target;

    public GiftDataHolder(int type, int frames, float[] target) {
        this.type = type;
        this.frames = frames;
        this.target = target;
    }
}
