package app.callbacks2;

import org.telegram.tgnet.tl.TL_stories;

/** Receives a story album (null when not found). */
public interface AlbumCallback {
    void onResult(TL_stories.TL_storyAlbum album);
}
