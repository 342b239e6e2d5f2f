package download;

import java.io.IOException;

/** A fetch waiting on its load: complete() finishes it, result.fail(e) fails it. */
public class PendingFetch {
    /** Where the outcome goes. */
    public static final class Result {
        public IOException error;
        public boolean done;

        public void fail(IOException error) {
            this.error = error;
            done = true;
        }
    }

    public final Result result = new Result();
    public boolean completed;

    public void complete() {
        completed = true;
        result.done = true;
    }
}
