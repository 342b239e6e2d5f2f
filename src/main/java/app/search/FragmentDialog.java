/*
 * Keeps the fragment it is shown over, a kind and a flag; the dialog is built on that fragment's
 * context, so fragment must not be null.
 */
package app.search;

import android.app.Dialog;

import org.telegram.ui.ActionBar.BaseFragment;

/** A dialog shown over a fragment; kind says which. */
public class FragmentDialog extends Dialog {
    public final BaseFragment fragment;
    public final int kind;
    public final boolean flag;

    public FragmentDialog(BaseFragment fragment, int kind, boolean flag) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.kind = kind;
        this.flag = flag;
    }
}
