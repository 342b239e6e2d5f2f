package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/** Puts a translation together with its original's formatting. */
public final class EntityMerger {

    private EntityMerger() {
    }

    /**
     * The translated text with the server's entities; where the server returns none, the original's entities
     * that still fit inside the translated text are kept.
     */
    public static TLRPC.TL_textWithEntities mergeEntities(TLRPC.TL_textWithEntities original, TLRPC.TL_textWithEntities translated) {
        TLRPC.TL_textWithEntities result = new TLRPC.TL_textWithEntities();
        result.text = translated.text;
        result.entities = new ArrayList<>(translated.entities);
        if (result.entities.isEmpty() && original != null && original.entities != null) {
            int length = translated.text == null ? 0 : translated.text.length();
            for (TLRPC.MessageEntity entity : original.entities) {
                if (entity.offset + entity.length <= length) {
                    result.entities.add(entity);
                }
            }
        }
        return result;
    }
}
