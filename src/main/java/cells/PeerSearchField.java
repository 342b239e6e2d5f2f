package cells;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.HashSet;

/** The search field over a peer list, showing the selected peers before the query. */
public class PeerSearchField extends FrameLayout {
    private final EditText editText;
    public final HashSet<Long> selectedPeers = new HashSet<>();

    public PeerSearchField(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }

    public EditText getEditText() {
        return editText;
    }

    /** Shows the given peers as selected; onRemoved runs when one is taken out here. */
    public void updateSelectedPeers(boolean animated, HashSet<Long> peers, Runnable onRemoved, Object extra) {
        selectedPeers.clear();
        selectedPeers.addAll(peers);
    }
}
