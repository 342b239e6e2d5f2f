package app.signin;

/** Options of the sign-in API; DEFAULT asks for nothing extra. */
public final class SignInOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();
}
