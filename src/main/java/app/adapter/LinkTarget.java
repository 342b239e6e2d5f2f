package app.adapter;

/** Where a link points: a peer (user id, or negated chat id; null unknown) and maybe a message to open. */
public class LinkTarget {
    public Long peerId;
    public Integer messageId;
    public boolean openMessage;

    public LinkTarget(Long peerId, Integer messageId, boolean openMessage) {
        this.peerId = peerId;
        this.messageId = messageId;
        this.openMessage = openMessage;
    }
}
