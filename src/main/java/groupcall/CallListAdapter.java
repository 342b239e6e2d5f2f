package groupcall;

/** The list of a group call's peers; its rows act through the call view's delegate. */
public class CallListAdapter {
    public final CallContainerView parent;

    public CallListAdapter(CallContainerView parent) {
        this.parent = parent;
    }
}
