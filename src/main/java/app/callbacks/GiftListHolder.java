package app.callbacks;

import org.telegram.ui.Components.ListDialogBase;

/** Holds the gift grid list of a gifts page; null until the page builds it. */
public class GiftListHolder {
    public ListDialogBase list;
}
