package org.telegram.ui.Components;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsManager;
import org.telegram.tgnet.TLRPC;

import v4.c1_2;

/**
 * The contacts search adapter: for the query w it shows the local contacts found (r), then the
 * server's local results (h, copied from n), then the global results (s), one row each.
 */
public class tw extends BaseListAdapter {
    /** The query the shown results are for. */
    public String w = "";
    /** Contacts found on the device. */
    public final ArrayList<Object> r = new ArrayList<>();
    /** The search helper's local server results shown, and the ones last loaded. */
    public final ArrayList<Object> h = new ArrayList<>();
    public final ArrayList<Object> n = new ArrayList<>();
    /** Global results (mw), each user once. */
    public final ArrayList<Object> s = new ArrayList<>();
    /** The screen showing the results. */
    public tx G;
    /** Set once results for the query were shown. */
    public boolean E;

    @Override
    public int b() {
        return r.size() + h.size() + s.size();
    }

    public Object getItem(int position) {
        if (position < r.size()) {
            return r.get(position);
        }
        position -= r.size();
        if (position < h.size()) {
            return h.get(position);
        }
        position -= h.size();
        return position < s.size() ? s.get(position) : null;
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = AndroidUtilities.dp(16);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return new c1_2(view);
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        Object item = getItem(position);
        TLRPC.User user = item instanceof mw ? ((mw) item).c : item instanceof TLRPC.User ? (TLRPC.User) item : null;
        ((TextView) holder.a).setText(user != null ? ContactsManager.formatName(0, user.first_name, user.last_name) : String.valueOf(item));
    }
}
