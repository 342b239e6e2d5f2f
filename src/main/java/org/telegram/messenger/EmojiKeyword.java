package org.telegram.messenger;

/** A keyword and the emoji it stands for. */
public class EmojiKeyword {
    public String keyword;
    public String emoji;
}
