package org.telegram.tgnet.tl;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;

/** The TL schema's account classes that the app uses. */
public class TL_account {

    /** The account's in-app browser settings; no variant is known to this client yet. */
    public static class WebBrowserSettings extends TLObject {
        public static WebBrowserSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in WebBrowserSettings", constructor));
            }
            return null;
        }
    }

    /** Registers the device's push token (token_type: the push service) for the account. */
    public static class registerDevice extends TLObject {
        public int token_type;
        public String token;
    }

    public static class contentSettings extends TLObject {
        public boolean sensitive_enabled;
        public boolean sensitive_can_change;
    }

    public static class setContentSettings extends TLObject {
        public int flags;
        public boolean sensitive_enabled;
    }

    /** A link preview for a draft: the page as message media, with the users and chats it mentions. */
    public static class webPagePreview extends TLObject {
        public org.telegram.tgnet.TLRPC.MessageMedia media;
        public java.util.ArrayList<org.telegram.tgnet.TLRPC.Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<org.telegram.tgnet.TLRPC.User> users = new java.util.ArrayList<>();
    }
}
