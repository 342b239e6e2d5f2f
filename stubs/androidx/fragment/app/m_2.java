// Stands in for androidx.fragment's Fragment: x is onActivityResult, onRequestPermissionsResult gets a permission result.
package androidx.fragment.app;

import android.content.Intent;

public class m_2 {
    public int lastRequestCode = -1;
    public int lastResultCode;
    public Intent lastData;
    public String[] lastPermissions;
    public int[] lastGrantResults;

    public void x(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
        lastData = data;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        lastRequestCode = requestCode;
        lastPermissions = permissions;
        lastGrantResults = grantResults;
    }
}
