package app.signinclient;

import android.content.Context;
import android.os.Looper;

import app.gms.BaseClient;

/** The client of the sign-in API. */
public class SignInClient extends BaseClient {
    public SignInClient(Context context, Looper looper) {
        super(context, looper);
    }
}
