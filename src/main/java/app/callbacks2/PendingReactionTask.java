package app.callbacks2;

/** A step run on a pending paid reaction, picked by kind: 2 commits it. */
public final class PendingReactionTask implements Runnable {
    public final PendingReaction reaction;
    public final int kind;

    public PendingReactionTask(PendingReaction reaction, int kind) {
        this.reaction = reaction;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2 && reaction != null) {
            reaction.commit();
        }
    }
}
