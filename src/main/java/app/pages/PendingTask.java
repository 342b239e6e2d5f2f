package app.pages;

/** Kind 7 loads the next page of a poll option's voters (target: app.ui.PollVotesRequest). */
public final class PendingTask implements Runnable {
    public final Object target;
    public final int kind;

    public PendingTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((app.ui.PollVotesRequest) target).loadVotes();
        }
    }
}
