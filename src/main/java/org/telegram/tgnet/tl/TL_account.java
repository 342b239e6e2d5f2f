package org.telegram.tgnet.tl;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;

/** The TL schema's account classes that the app uses. */
public class TL_account {

    /**
     * A list of emoji statuses (default, recent, ...), in the app's local form (the emoji_statuses table):
     * TL_emojiStatuses is the hash and the statuses (count, then document id and until of each);
     * TL_emojiStatusesNotModified carries nothing.
     */
    public static class EmojiStatuses extends TLObject {
        public long hash;
        public java.util.ArrayList<org.telegram.tgnet.TLRPC.EmojiStatus> statuses = new java.util.ArrayList<>();

        public static EmojiStatuses TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            EmojiStatuses result = null;
            if (constructor == TL_emojiStatuses.constructor) {
                result = new TL_emojiStatuses();
            } else if (constructor == TL_emojiStatusesNotModified.constructor) {
                result = new TL_emojiStatusesNotModified();
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in EmojiStatuses", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class TL_emojiStatuses extends EmojiStatuses {
        public static final int constructor = 0x1d6e5a03;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            hash = stream.readInt64(exception);
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                org.telegram.tgnet.TLRPC.EmojiStatus status = new org.telegram.tgnet.TLRPC.TL_emojiStatus();
                status.document_id = stream.readInt64(exception);
                status.until = stream.readInt32(exception);
                statuses.add(status);
            }
        }

        @Override
        public void serializeToStream(org.telegram.tgnet.OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeInt32(statuses.size());
            for (org.telegram.tgnet.TLRPC.EmojiStatus status : statuses) {
                stream.writeInt64(status.document_id);
                stream.writeInt32(status.until);
            }
        }
    }

    public static class TL_emojiStatusesNotModified extends EmojiStatuses {
        public static final int constructor = 0x1d6e5a04;

        @Override
        public void serializeToStream(org.telegram.tgnet.OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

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

    /** Sends a code to confirm a phone number (hash: what it is for). */
    public static class sendVerifyPhoneCode extends TLObject {
        public String phone_number;
    }

    /** Confirms an e-mail address with the code sent to it (purpose: login setup, passport, ...). */
    public static class verifyEmail extends TLObject {
        public TLObject purpose;
        public TLObject verification;
    }

    public static class setGlobalPrivacySettings extends TLObject {
        public org.telegram.tgnet.TLRPC.GlobalPrivacySettings settings;
    }

    /** A passkey the account can sign in with. */
    public static class Passkey extends TLObject {
        public String id;
        public String name;
        public int date;
    }

    /** Asks for the account's passkeys; the answer is a passkeys. */
    public static class getPasskeys extends TLObject {
    }

    public static class passkeys extends TLObject {
        public java.util.ArrayList<Passkey> passkeys = new java.util.ArrayList<>();
    }

    /** A link preview for a draft: the page as message media, with the users and chats it mentions. */
    public static class webPagePreview extends TLObject {
        public org.telegram.tgnet.TLRPC.MessageMedia media;
        public java.util.ArrayList<org.telegram.tgnet.TLRPC.Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<org.telegram.tgnet.TLRPC.User> users = new java.util.ArrayList<>();
    }

    /** A birthday: day, month and (flags) year. */
    public static class TL_birthday extends org.telegram.tgnet.TLObject {
        public int flags;
        public int day;
        public int month;
        public int year;
    }

    /** A business chat link: the link, its prefilled message and title, and how often it was opened. */
    public static class TL_businessChatLink extends org.telegram.tgnet.TLObject {
        public String link;
        public String message;
        public String title;
        public int views;
    }

    /** Which chats a connected business bot may reply in. */
    public static class TL_businessBotRecipients extends org.telegram.tgnet.TLObject {
        public boolean existing_chats;
        public boolean new_chats;
        public boolean contacts;
        public boolean non_contacts;
        public boolean exclude_selected;
        public java.util.ArrayList<Long> users = new java.util.ArrayList<>();
    }

    /** A bot connected to the business account, and the chats it serves. */
    public static class TL_connectedBot extends org.telegram.tgnet.TLObject {
        public boolean can_reply;
        public long bot_id;
        public TL_businessBotRecipients recipients;
    }
}
