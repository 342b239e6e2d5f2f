package app.debug;

/** One named value in a toString helper's linked list; the head node holds nothing. */
public final class ValueNode {
    public final int kind;
    public Object value;
    public Object next;
    public String name;

    public ValueNode(int kind, boolean unused) {
        this.kind = kind;
    }
}
