package holder;

/** One value handed from where it was loaded to whoever takes it (an offline ad's decision). */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
