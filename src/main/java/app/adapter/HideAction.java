package app.adapter;

/** Hides its target. */
public class HideAction {

    /** Something that can be shown or hidden. */
    public interface Hideable {
        void setVisible(boolean visible);
    }

    public final Hideable target;

    public HideAction(Hideable target) {
        this.target = target;
    }
}
