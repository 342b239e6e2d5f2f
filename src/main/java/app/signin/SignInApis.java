/*
 * Holds one shared client builder and the API named SignIn.API built on it; both are created once
 * when the class loads.
 */
package app.signin;

import app.clientapi.ClientBuilder;

import com.google.android.gms.common.api.d;
import com.google.android.gms.common.api.e;

/** The sign-in API and its client builder. */
public final class SignInApis {
    public static final ClientBuilder CLIENT_BUILDER = new ClientBuilder(22);
    public static final e API = new e("SignIn.API", CLIENT_BUILDER, new d());

    private SignInApis() {
    }
}
