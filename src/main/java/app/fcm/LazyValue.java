package app.fcm;

/** A value made on first use (the transport's providers): get returns it. */
public interface LazyValue<T> {
    T get();
}
