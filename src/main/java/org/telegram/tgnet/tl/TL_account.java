package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/** The TL schema's account classes that the app uses. */
public class TL_account {

    public static class contentSettings extends TLObject {
        public boolean sensitive_enabled;
        public boolean sensitive_can_change;
    }

    public static class setContentSettings extends TLObject {
        public int flags;
        public boolean sensitive_enabled;
    }
}
