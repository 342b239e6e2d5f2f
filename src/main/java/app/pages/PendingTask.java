package app.pages;

/**
 * Kind 7 loads the next page of a poll option's voters (target: app.ui.PollVotesRequest); kind 6
 * shows the voters loaded so far in the voters list (target: app.ui.ActionTextLayout).
 */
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
        } else if (kind == 6) {
            ((app.ui.ActionTextLayout) target).menu.listAdapter.update(true);
        }
    }
}
