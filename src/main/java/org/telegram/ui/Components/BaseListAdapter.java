package org.telegram.ui.Components;

import v4.g0_2;

/** Base of the adapters a RecyclerListView shows. */
public abstract class BaseListAdapter extends g0_2 {
}
