package app.boosts;

import app.giftcells.ChannelCellDelegate;

/** The channel cells' delegate in a channel selector sheet. */
public class ChannelCellListener implements ChannelCellDelegate {
    public final ChannelSelectorSheet sheet;

    public ChannelCellListener(ChannelSelectorSheet sheet) {
        this.sheet = sheet;
    }
}
