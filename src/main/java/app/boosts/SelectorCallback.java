/*
 * Replaces the sheet's user list with the loaded users and asks it to refresh, animated; a null
 * result empties the list instead of keeping the old rows.
 */
package app.boosts;

import java.util.ArrayList;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;

/** Kind 5: the user selector's users were loaded: the list shows them. */
public class SelectorCallback implements Utilities.Callback<ArrayList<TLRPC.User>> {
    public final UserSelectorSheet sheet;
    public final int kind;

    public SelectorCallback(UserSelectorSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run(ArrayList<TLRPC.User> users) {
        sheet.users.clear();
        if (users != null) sheet.users.addAll(users);
        sheet.updateList(true, true);
    }
}
