package app.params;

/** A typed parameter value. */
public final class ParamValue {
    public final Object value;

    public ParamValue(Object value) {
        this.value = value;
    }
}
