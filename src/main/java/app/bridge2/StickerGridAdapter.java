package app.bridge2;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

/**
 * The grid's content: loaded documents by position, the document ids of the positions (also of those
 * not loaded yet), and each document's parent object by document id.
 */
public class StickerGridAdapter {
    public final ArrayList<TLRPC.Document> documents = new ArrayList<>();
    public final ArrayList<Long> documentIds = new ArrayList<>();
    public final HashMap<Long, Object> parents = new HashMap<>();
}
