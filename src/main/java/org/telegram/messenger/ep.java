package org.telegram.messenger;

/** Where a sent sticker's flight into the chat starts: its place and size on screen (none: no flight). */
public class ep {
    public float x;
    public float y;
    public float width;
    public float height;
}
