// Stands in for Play services Auth's GoogleSignInOptions: options read back from their stored JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInOptions {
    public final JSONObject json;

    private GoogleSignInOptions(JSONObject json) {
        this.json = json;
    }

    /** fromJsonString: parses stored options; invalid JSON throws JSONException. */
    public static GoogleSignInOptions c(String jsonString) throws JSONException {
        return new GoogleSignInOptions(new JSONObject(jsonString));
    }
}
