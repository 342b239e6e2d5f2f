package app.giftcells;

/** What a channel cell reports to (its list). */
public interface ChannelCellDelegate {
}
