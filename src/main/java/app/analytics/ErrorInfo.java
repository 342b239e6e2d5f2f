package app.analytics;

/** A holder of what one piece of work produced: here the object the work came from. */
public class ErrorInfo {
    public Object source;
}
