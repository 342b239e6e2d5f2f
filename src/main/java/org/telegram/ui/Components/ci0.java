package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The "read by" row of a message: who read it (users, in the order of userIds) and when (dates,
 * 0 when unknown). f is the account.
 */
public class ci0 extends FrameLayout {
    public final int f;
    public ArrayList<Long> userIds = new ArrayList<>();
    public ArrayList<Integer> dates = new ArrayList<>();
    public final ArrayList<Object> users = new ArrayList<>();

    public ci0(Context context, int account) {
        super(context);
        this.f = account;
    }

    public void setUsers(ArrayList<?> list) {
        users.clear();
        users.addAll(list);
    }
}
