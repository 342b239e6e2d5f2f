package app.adapter;

import java.util.ArrayList;

/** The gifts of a list on one account. */
public class GiftListModel {
    public final int currentAccount;
    public final ArrayList<Object> items = new ArrayList<>();

    public GiftListModel(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    public ArrayList<Object> getItems() {
        return items;
    }
}
