package org.telegram.messenger;

/** Options the server sends the app, each under its key; a setting's state is the option's parsed value. */
public class AppConfig {

    public static class Setting {
        public final String key;
        public Object state;

        public Setting(String key, Object state) {
            this.key = key;
            this.state = state;
        }
    }

    /** Whether sensitive content is shown with a warning (a ToggleState). */
    public final Setting sensitiveContent = new Setting("sensitive_content_warning", new ToggleState());
    /** The account's wallet options (a WalletFlags). */
    public final Setting walletFlags = new Setting("wallet_flags", new WalletFlags());
    /** The most countries a country picker may select (a LimitValue). */
    public final Setting countriesLimit = new Setting("countries_limit", new LimitValue(10));
}
