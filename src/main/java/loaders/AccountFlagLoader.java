package loaders;

import java.util.function.Function;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.WalletFlags;

/** Kind 11: whether an account's widgets may not ask wallet queries (the wallet is off for it). */
public class AccountFlagLoader implements Function<Object, Object> {
    public final int kind;

    public AccountFlagLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object account) {
        return !((WalletFlags) MessagesController.getInstance((Integer) account).appConfig.walletFlags.state).enabled;
    }
}
