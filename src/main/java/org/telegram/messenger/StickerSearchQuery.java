package org.telegram.messenger;

/** A sticker (or emoji, when emojis) search: its text and the language its keywords are in. */
public class StickerSearchQuery {
    public boolean emojis;
    public String langCode;
    public String query;
}
