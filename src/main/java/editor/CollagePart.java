package editor;

/** One part of a collage, by its index; highlight flashes it. */
public class CollagePart {
    /** An animated on/off highlight: set(on, value) sets it. */
    public static class Highlight {
        public boolean on;
        public float value;

        public void set(boolean on, float value) {
            this.on = on;
            this.value = value;
        }
    }

    public int index;
    public final Highlight highlight = new Highlight();
}
