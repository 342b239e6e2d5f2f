package inline;

/** One result of an inline query page: the item it carries. */
public final class ResultItem {
    public final Object item;

    public ResultItem(Object item) {
        this.item = item;
    }
}
