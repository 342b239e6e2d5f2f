package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Kind 0: while the voters list scrolls near its end (the last 5 rows show), the next page of voters is asked for. */
public final class VotesMenuCallback extends v4.s0_2 {
    public final int kind;
    public final ActionTextLayout layout;
    public final PollVotesRequest request;

    public VotesMenuCallback(int kind, ActionTextLayout layout, PollVotesRequest request) {
        this.kind = kind;
        this.layout = layout;
        this.request = request;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        v4.g0_2 adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.b();
        View last = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(recyclerView.getChildCount() - 1) : null;
        int lastVisible = last == null ? -1 : RecyclerView.R(last);
        if (lastVisible >= count - 5) {
            request.loadVotes();
        }
    }
}
