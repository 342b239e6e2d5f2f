package app.tl;

import java.util.concurrent.Executor;

import org.telegram.messenger.AndroidUtilities;

/** Where the answer of a typed request is handled: kind 1 on the UI thread. */
public final class ResponseParser implements Executor {

    public final int kind;

    public ResponseParser(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 1) {
            AndroidUtilities.runOnUIThread(command);
        } else {
            command.run();
        }
    }
}
