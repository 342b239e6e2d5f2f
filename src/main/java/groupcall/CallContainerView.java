package groupcall;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

import stories.PlayerHolderRef;
import viewer.FloatingPanel;

/** The view of a group call: its peers, the story shown in it and the floating panels over it. */
public class CallContainerView extends FrameLayout {

    /** A peer taking part in the call. */
    public static class PeerItem {
        public final TLRPC.Peer peer;

        public PeerItem(TLRPC.Peer peer) {
            this.peer = peer;
        }
    }

    /** The peers listed in the call (its hosts). */
    public static class PeerList {
        public final ArrayList<PeerItem> peers = new ArrayList<>();
    }

    /** The story shown in the call view, with its local file. */
    public static class StoryRef {
        public final TL_stories.StoryItem item;
        public final File file;

        public StoryRef(TL_stories.StoryItem item, File file) {
            this.item = item;
            this.file = file;
        }

        public File getFile() {
            return file;
        }
    }

    public final int currentAccount;
    public PeerList peerList;
    public PlayerHolderRef playerHolder;
    public StoryRef currentStory;
    /** The view the story is drawn in: the viewer opens from it. */
    public View storyContainer;
    public FloatingPanel activePanel;
    /** Receives the call view's actions (a CallDelegate). */
    public Object delegate;

    public CallContainerView(Context context, int account) {
        super(context);
        this.currentAccount = account;
    }
}
