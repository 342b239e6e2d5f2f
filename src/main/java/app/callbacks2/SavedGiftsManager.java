package app.callbacks2;

import java.util.HashMap;

/** The saved-gift lists of one account by peer. */
public class SavedGiftsManager {

    private static final HashMap<Integer, SavedGiftsManager> instances = new HashMap<>();

    public final int account;
    private final HashMap<Long, SavedGiftsList> lists = new HashMap<>();

    private SavedGiftsManager(int account) {
        this.account = account;
    }

    /** The account's manager; with create unset, one is still made (it holds no state until lists are added). */
    public static synchronized SavedGiftsManager getInstance(int account, boolean create) {
        SavedGiftsManager manager = instances.get(account);
        if (manager == null) {
            manager = new SavedGiftsManager(account);
            instances.put(account, manager);
        }
        return manager;
    }

    /** The peer's list; null when none was loaded, unless create is set. */
    public synchronized SavedGiftsList getGifts(long dialogId, boolean create) {
        SavedGiftsList list = lists.get(dialogId);
        if (list == null && create) {
            list = new SavedGiftsList(account, dialogId);
            lists.put(dialogId, list);
        }
        return list;
    }
}
