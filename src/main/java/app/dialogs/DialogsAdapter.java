package app.dialogs;

/** The chat list of one page; the opened chat is highlighted (tablets). */
public class DialogsAdapter {
    public long openedDialogId;
}
