// Stands in for androidx.fragment's Fragment: x is onActivityResult.
package androidx.fragment.app;

import android.content.Intent;

public class m_2 {
    public int lastRequestCode = -1;
    public int lastResultCode;
    public Intent lastData;

    public void x(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
        lastData = data;
    }
}
