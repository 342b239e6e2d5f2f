package app.identity;

/** The token an identity call sends. */
public class IdentityOptions {
    public final String token;

    public IdentityOptions(String token) {
        this.token = token;
    }
}
