package optionbuilders;

/** Builds the labeler options record of the logs. */
public final class OptionsBuilder {
    public final int kind;
    public Float threshold;

    public OptionsBuilder(int kind, boolean unused) {
        this.kind = kind;
    }
}
