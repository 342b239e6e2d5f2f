package inline;

/** A host of inline results that can select one by index. */
public interface InlineHost {
    void select(int index);
}
