package app.bridge2;

import app.callbacks.RoutedResult;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ListSheet;

/** A list sheet's request finished (kind 26; the answer is not passed): the sheet refreshes with the screen and entries. */
public class DeliveryTracker extends RoutedResult {

    public DeliveryTracker(ListSheet sheet, BaseFragment fragment, ArrayList entries, int kind) {
        super(sheet, kind, null, null, fragment, entries);
    }
}
