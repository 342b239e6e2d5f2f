package app.recorder;

/** One recording's output: its id and the file it is written to. */
public final class RecordingOutput {
    public final long id;
    public final Object result;

    public RecordingOutput(long id, Object result) {
        this.id = id;
        this.result = result;
    }
}
