package app.analytics;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.cast.m0;
import com.google.android.gms.tasks.OnSuccessListener;

/** Takes the Cast status-code dictionaries the session analytics map codes with. */
public class CastSessionListener implements OnSuccessListener {
    public m0 analytics;
    public String packageName;
    public int mode;
    public SharedPreferences preferences;
    public Bundle dictionaries;

    @Override
    public void onSuccess(Object result) {
        dictionaries = (Bundle) result;
    }
}
