package sheets;

import android.app.Dialog;
import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;

/** A sheet previewing messages; opening one moves to its screen. */
public class MessagePreviewSheet extends Dialog {
    public final BaseFragment parentFragment;
    public final int account;

    public MessagePreviewSheet(Context context, BaseFragment parentFragment, int account) {
        super(context);
        this.parentFragment = parentFragment;
        this.account = account;
    }
}
