package org.telegram.ui;

import java.util.HashMap;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/** A chat's invite links; usersMap holds the users the links name (null until the first one is known). */
public class InviteLinksScreen extends BaseFragment {
    public HashMap<Long, TLRPC.User> usersMap;
}
