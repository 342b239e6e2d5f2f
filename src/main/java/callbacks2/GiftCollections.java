package callbacks2;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;

/** A peer's gift collections as loaded: list() in order; h() whether there is any; canManage() whether the user may edit them. */
public class GiftCollections {
    public final ArrayList<TL_stars.TL_starGiftCollection> collections = new ArrayList<>();
    public boolean manageable;

    public ArrayList<TL_stars.TL_starGiftCollection> list() {
        return collections;
    }

    public boolean h() {
        return !collections.isEmpty();
    }

    public boolean canManage() {
        return manageable;
    }

    /** The account and peer whose collections these are; collectionIds holds their ids. */
    public int currentAccount;
    public long dialogId;
    public final ArrayList<Integer> collectionIds = new ArrayList<>();

    public ArrayList<TL_stars.TL_starGiftCollection> getCollections() {
        return collections;
    }

    /** The position of the collection with this id, or -1. */
    public int indexOf(int collectionId) {
        for (int i = 0; i < collections.size(); i++) {
            if (collections.get(i).collection_id == collectionId) return i;
        }
        return -1;
    }
}
