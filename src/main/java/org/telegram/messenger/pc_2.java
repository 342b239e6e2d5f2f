package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Where an image or video is loaded from: here a photo's video size (its animated version). */
public class pc_2 {
    public final TLRPC.VideoSize videoSize;
    public final TLRPC.Photo photo;

    public TLRPC.Document document;
    public TLRPC.PhotoSize photoSize;

    private pc_2(TLRPC.VideoSize videoSize, TLRPC.Photo photo) {
        this.videoSize = videoSize;
        this.photo = photo;
    }

    /** A document's file; null without one. */
    public static pc_2 b(TLRPC.Document document) {
        if (document == null) {
            return null;
        }
        pc_2 location = new pc_2(null, null);
        location.document = document;
        return location;
    }

    /** A document's thumbnail; null without one. */
    public static pc_2 c(TLRPC.PhotoSize thumb, TLRPC.Document document) {
        if (thumb == null || document == null) {
            return null;
        }
        pc_2 location = b(document);
        location.photoSize = thumb;
        return location;
    }

    /** One size of a photo; null without one. */
    public static pc_2 i(TLRPC.PhotoSize size, TLRPC.Photo photo) {
        if (size == null || photo == null) {
            return null;
        }
        pc_2 location = new pc_2(null, photo);
        location.photoSize = size;
        return location;
    }

    /** The location of a photo's video size; null without one. */
    public static pc_2 j(TLRPC.VideoSize videoSize, TLRPC.Photo photo) {
        return videoSize == null || photo == null ? null : new pc_2(videoSize, photo);
    }
}
