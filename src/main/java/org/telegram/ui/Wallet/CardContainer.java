package org.telegram.ui.Wallet;

import java.util.LinkedHashMap;

/** Holds the wallet cards; a size change marks them all not laid out and relays them out. */
public abstract class CardContainer {
    public final LinkedHashMap<Object, CardItem> cards = new LinkedHashMap<>();

    /** Lays out the cards that are not laid out yet. */
    public abstract void relayout();
}
