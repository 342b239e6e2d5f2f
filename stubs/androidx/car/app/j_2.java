// Stand-in for an obfuscated name that the code uses for two outside classes: Play services'
// RuntimeRemoteException (a RemoteException rethrown unchecked; ChatPopupHelper, MessageHolder,
// app/delegate/TaggedDelegate.kt) and Gson's JsonIOException (DelegatingAdapter). One declaration
// serves both: Gson's JsonIOException is final, so this extends its parent JsonParseException (an
// unchecked exception Gson callers catch) and also takes the RemoteException.
package androidx.car.app;

import android.os.RemoteException;

import com.google.gson.JsonParseException;

public class j_2 extends JsonParseException {
    public j_2(String message) {
        super(message);
    }

    public j_2(RemoteException cause) {
        super(cause);
    }
}
