package app.clicks;

import android.app.Dialog;
import android.content.Context;

import java.util.function.IntConsumer;

import app.pages.ScreenPresenter;

/** A sheet listing the values of one setting (presenter.currentKey); onSelect gets the picked value. */
public class ListSheet extends Dialog {
    public final ScreenPresenter presenter;
    public final IntConsumer onSelect;

    public ListSheet(Context context, ScreenPresenter presenter, IntConsumer onSelect) {
        super(context);
        this.presenter = presenter;
        this.onSelect = onSelect;
    }
}
