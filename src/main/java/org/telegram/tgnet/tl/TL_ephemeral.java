package org.telegram.tgnet.tl;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;

/** The TL schema's ephemeral message classes. */
public class TL_ephemeral {

    /** An ephemeral message; no variant is known to this client yet. */
    public static class EphemeralMessage extends TLObject {
        public static EphemeralMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in EphemeralMessage", constructor));
            }
            return null;
        }
    }
}
