package org.telegram.messenger;

/**
 * An entry of an account's download lists (its file key and the message it belongs to), or a
 * shared live location (dialog, message id, start date, period and proximity distance).
 */
public class DownloadItem {
    /** The item's id in its queue's registry. */
    public int id;
    public String key;
    public int account;
    public MessageObject messageObject;
    public long dialogId;
    public int messageId;
    public int date;
    public int period;
    public int proximity;
}
