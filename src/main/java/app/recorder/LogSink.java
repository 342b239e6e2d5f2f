package app.recorder;

/** Where recorder log lines go. */
public interface LogSink {
    void write(String line);

    void logError(String line, Throwable throwable);
}
