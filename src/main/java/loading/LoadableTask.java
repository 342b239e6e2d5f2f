package loading;

import java.io.IOException;

/** Work a loader runs on its thread. */
public interface LoadableTask {
    void load() throws IOException;
}
