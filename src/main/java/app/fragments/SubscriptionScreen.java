package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ListDialogBase;

/**
 * A bot's affiliate program being edited: its commission (permille) and its duration, picked
 * from durationOptions (months; 0 is forever). The rows show the program as it stands.
 */
public class SubscriptionScreen extends BaseFragment {
    public TL_payments.starRefProgram program = new TL_payments.starRefProgram();
    public final ArrayList<Integer> durationOptions = new ArrayList<>(Arrays.asList(1, 3, 6, 12, 24, 36, 0));
    public ListDialogBase listView;

    public SubscriptionScreen(Bundle args) {
        super(args);
    }

    /** The bot's profile arrived: its program, when it has one, is the one to edit. */
    public void onUserFull(TLRPC.UserFull userFull) {
        if (userFull != null && userFull.starref_program != null) {
            program = userFull.starref_program;
        }
        updateRows();
    }

    public void updateRows() {
        if (listView != null) {
            listView.listAdapter.update(true);
        }
    }

    @Override
    public View createView(Context context) {
        listView = new ListDialogBase(this, (items, adapter) -> {
            @SuppressWarnings("unchecked")
            ArrayList<ItemHolder> rows = (ArrayList<ItemHolder>) items;
            rows.add(ItemHolder.info(1, (program.commission_permille / 10f) + "%"));
            rows.add(ItemHolder.info(2, program.duration_months == 0 ? "\u221e" : String.valueOf(program.duration_months)));
        }, null, null);
        return fragmentView = listView;
    }
}
