package functional;

/** Takes one value of a result (a location, a status code, ...). */
public interface ValueConsumer {
    void accept(Object value);
}
