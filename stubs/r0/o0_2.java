// Stands in for androidx.core's EditText emoji/input helper (obfuscated): holds the EditText.
package r0;

import android.widget.EditText;

public final class o0_2 {
    public final EditText editText;

    public o0_2(EditText editText) {
        this.editText = editText;
    }
}
