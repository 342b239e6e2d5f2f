package org.telegram.ui.Wallet;

/** One card of a CardContainer. */
public class CardItem {
    /** Whether the card has been laid out for the container's current size. */
    public boolean laidOut;
}
