package app.adapter;

/** Tells the account's observers that the model's gifts changed. */
public class NotifyAction {
    public final GiftListModel model;

    public NotifyAction(GiftListModel model) {
        this.model = model;
    }
}
