package app.callbacks2;

import android.view.View;

/** Button actions of the gift sheets, chosen by kind. Kind 7: closes the sheet (its "done" button). */
public final class PolicySaveCallback implements View.OnClickListener {

    public final ChatPreviewFragment sheet;
    public final int kind;

    public PolicySaveCallback(ChatPreviewFragment sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 7) {
            sheet.dismiss();
        }
    }
}
