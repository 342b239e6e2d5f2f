package dispatch;

import java.util.concurrent.Executor;

import org.telegram.messenger.AndroidUtilities;

/**
 * Where a request's answer is handed to its callback: kind 1 on the UI thread, any other kind on
 * the answering thread.
 */
public final class CallbackDispatcher implements Executor {
    public final int kind;

    public CallbackDispatcher(int kind) {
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
