package org.telegram.tgnet;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_communities;

/** The TL schema's classes that the app uses: fields, constructors and wire form. */
public class TLRPC {

    public static class TL_error extends TLObject {
        public static final int constructor = 0xc4b9f9bb;

        public int code;
        public String text;

        public TL_error() {
        }

        public TL_error(int code, String text) {
            this.code = code;
            this.text = text;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            code = stream.readInt32(exception);
            text = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(code);
            stream.writeString(text);
        }
    }

    public static class Message extends TLObject {
        /** The media is shown above the text instead of below it. */
        public boolean invert_media;
        /** The detected language of the text ("und" when unknown), stored locally. */
        public String originalLanguage;
        public MessageAction action;
        public boolean out;
        public int date;
        public String message;
        public MessageMedia media;
        public Peer from_id;
        public int id;
        public int realId;
        public Peer peer_id;
        public long grouped_id;
        public MessageReactions reactions;
        /** The app's own view state: a summary or a voice transcription is shown open. */
        public boolean summarizedOpen;
        public boolean voiceTranscriptionOpen;

        /**
         * The app's local form of a stored message (e.g. a shared live location's, in sharing_locations):
         * flags (1 out, 2 from_id), id, date, peer_id, from_id, text. Media is not kept.
         */
        public static final int LOCAL_CONSTRUCTOR = 0x1d6e5a01;

        public static Message TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            if (constructor != LOCAL_CONSTRUCTOR) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in Message", constructor));
                }
                return null;
            }
            Message result = new TL_message();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            int flags = stream.readInt32(exception);
            out = (flags & 1) != 0;
            id = stream.readInt32(exception);
            date = stream.readInt32(exception);
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 2) != 0) {
                from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            message = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(LOCAL_CONSTRUCTOR);
            stream.writeInt32((out ? 1 : 0) | (from_id != null ? 2 : 0));
            stream.writeInt32(id);
            stream.writeInt32(date);
            peer_id.serializeToStream(stream);
            if (from_id != null) {
                from_id.serializeToStream(stream);
            }
            stream.writeString(message == null ? "" : message);
        }
    }

    /** Edits a message: flags 16384 carries media. */
    public static class TL_messages_editMessage extends TLObject {
        public int flags;
        public InputPeer peer;
        public int id;
        public InputMedia media;
    }

    public static class InputMedia extends TLObject {
        public boolean stopped;
        public InputGeoPoint geo_point;
        public int period;
    }

    /** A live location: stopped ends it. */
    public static class TL_inputMediaGeoLive extends InputMedia {
    }

    public static class InputGeoPoint extends TLObject {
        public double lat;
        public double _long;
    }

    public static class TL_inputGeoPoint extends InputGeoPoint {
    }

    public static class TL_inputGeoPointEmpty extends InputGeoPoint {
    }

    public static class TL_forumTopic extends TLObject {
        public int unread_mentions_count;
        public int id;
        public int top_message;
    }

    public static class Reaction extends TLObject {
    }

    public static class MessagePeerReaction extends TLObject {
        public int date;
        public Reaction reaction;
    }

    public static class Document extends TLObject {
        public long id;
        public long access_hash;
        public int dc_id;
        /** Path of the local file this document was uploaded from. */
        public String localPath;
        public byte[] file_reference;
        public ArrayList<DocumentAttribute> attributes = new ArrayList<>();
        public ArrayList<PhotoSize> thumbs = new ArrayList<>();
    }

    public static class DocumentAttribute extends TLObject {
        public boolean voice;
        public int w;
        public int h;
        public long duration;
        public String file_name;
    }

    public static class TL_documentAttributeVideo extends DocumentAttribute {
    }

    public static class TL_documentAttributeFilename extends DocumentAttribute {
    }

    public static class TL_documentAttributeAudio extends DocumentAttribute {
    }

    public static class PhotoSize extends TLObject {
        public String type;
        public int w;
        public int h;
        public int size;
        public byte[] bytes;
    }

    /** A tiny inline preview of a photo: its bytes are a stripped JPEG (see DownloadManager2.decodeStrippedThumb). */
    public static class TL_photoStrippedSize extends PhotoSize {
    }

    public static class GeoPoint extends TLObject {
        public double lat;
        public double _long;
        public long access_hash;

        public static GeoPoint TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            GeoPoint result = null;
            switch (constructor) {
                case TL_geoPointEmpty.constructor:
                    result = new TL_geoPointEmpty();
                    break;
                case TL_geoPoint.constructor:
                    result = new TL_geoPoint();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in GeoPoint", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class TL_geoPointEmpty extends GeoPoint {
        public static final int constructor = 0xba94f171;

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_geoPoint extends GeoPoint {
        public static final int constructor = 0xfe8540b4;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            _long = stream.readDouble(exception);
            lat = stream.readDouble(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeDouble(_long);
            stream.writeDouble(lat);
            stream.writeInt64(access_hash);
        }
    }

    public static class Peer extends TLObject {
        public long user_id;
        public long chat_id;
        public long channel_id;

        public static Peer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Peer result = null;
            switch (constructor) {
                case TL_peerUser.constructor:
                    result = new TL_peerUser();
                    break;
                case TL_peerChat.constructor:
                    result = new TL_peerChat();
                    break;
                case TL_peerChannel.constructor:
                    result = new TL_peerChannel();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in Peer", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class User extends TLObject {
        /** The community this user (a bot) is linked to; 0 for none. */
        public long linked_community_id;
        public long access_hash;
        public boolean self;
        public boolean bot;
        /** A bot whose owner lets this account edit it. */
        public boolean bot_can_edit;
        /** The account's use of this user (a bot) is restricted. */
        public boolean restricted;
        public long id;
        public String first_name;
        public String last_name;
        public String username;
        public String phone;
        public boolean premium;
        public UserStatus status;
    }

    /** When a user was last seen; expires is 0 when that is hidden. */
    public static class UserStatus extends TLObject {
        public int expires;
    }

    /** A chat's photo: the big file and the data centre that holds it (0: the file's own). */
    public static class ChatPhoto extends TLObject {
        public FileLocation photo_small;
        public FileLocation photo_big;
        public int dc_id;
    }

    /** Rights a chat takes away from its members by default. */
    public static class TL_chatBannedRights extends TLObject {
        /** Members may not manage the community's linked chats. */
        public boolean manage_linked_peers;
    }

    public static class Chat extends TLObject {
        public ChatPhoto photo;
        /** This account created the chat. */
        public boolean creator;
        public TL_chatBannedRights default_banned_rights;
        /** The chat is a community (its linked_peers are its members). */
        public boolean community;
        /** The group is split into topics; view_forum_as_messages: the account reads it as one message list. */
        public boolean forum;
        public boolean view_forum_as_messages;
        /** The community this chat is linked to; 0 for none. */
        public long linked_community_id;
        public TL_chatAdminRights admin_rights;
        public boolean left;
        public boolean kicked;
        public String username;
        public long access_hash;
        public boolean broadcast;
        public boolean megagroup;
        public long id;
        public String title;
    }

    public static class messages_Messages extends TLObject {
        public java.util.ArrayList<Message> messages = new java.util.ArrayList<>();
        public java.util.ArrayList<Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<User> users = new java.util.ArrayList<>();
        public int count;
        public int next_rate;
    }

    public static class StickerSet extends TLObject {
        public long id;
        public int hash;
        public boolean archived;
        public String short_name;
        public String title;
    }

    /** An emoji shown as a user's status, until a date (0: no end). */
    public static class EmojiStatus extends TLObject {
        public long document_id;
        public int until;
    }

    public static class TL_emojiStatus extends EmojiStatus {
    }

    public static class StickerSetCovered extends TLObject {
        public StickerSet set;

        /** The app's local form of a covered set (stickers_featured): flags (1 archived), id, hash, short name, title. */
        public static final int LOCAL_CONSTRUCTOR = 0x1d6e5a02;

        public static StickerSetCovered TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            if (constructor != LOCAL_CONSTRUCTOR) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in StickerSetCovered", constructor));
                }
                return null;
            }
            StickerSetCovered result = new StickerSetCovered();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            set = new StickerSet();
            set.archived = (stream.readInt32(exception) & 1) != 0;
            set.id = stream.readInt64(exception);
            set.hash = stream.readInt32(exception);
            set.short_name = stream.readString(exception);
            set.title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(LOCAL_CONSTRUCTOR);
            stream.writeInt32(set.archived ? 1 : 0);
            stream.writeInt64(set.id);
            stream.writeInt32(set.hash);
            stream.writeString(set.short_name == null ? "" : set.short_name);
            stream.writeString(set.title == null ? "" : set.title);
        }
    }

    public static class TL_messages_stickerSetInstallResultArchive extends TLObject {
        public ArrayList<StickerSetCovered> sets = new ArrayList<>();
    }

    public static class TL_messages_getAllStickers extends TLObject {
        public long hash;
    }

    /** A sponsored message: its id, texts, the link it opens and when the video may show it (ms into playback). */
    public static class TL_sponsoredMessage extends TLObject {
        public byte[] random_id;
        public String title;
        public String message;
        public String url;
        public String button_text;
        public int start_delay;
    }

    /** The sponsored messages of a peer. */
    public static class TL_messages_sponsoredMessages extends TLObject {
        public ArrayList<TL_sponsoredMessage> messages = new ArrayList<>();
    }

    public static class TL_messages_allStickers extends TLObject {
        public long hash;
        public ArrayList<StickerSet> sets = new ArrayList<>();
    }

    public static class TL_messages_stickerSet extends TLObject {
        public StickerSet set;
    }

    public static class TL_peerUser extends Peer {
        public static final int constructor = 0x59511722;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(user_id);
        }
    }

    public static class TL_peerChat extends Peer {
        public static final int constructor = 0x36c6019a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            chat_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(chat_id);
        }
    }

    public static class TL_peerChannel extends Peer {
        public static final int constructor = 0xa2a5371e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(channel_id);
        }
    }

    /** A plain (non-service) message. */
    public static class TL_message extends Message {
    }

    public static class TL_messageService extends Message {
    }

    public static class MessageMedia extends TLObject {
        public GeoPoint geo;
        public WebPage webpage;
        public Document document;
        public Photo photo;
    }

    public static class TL_messageMediaGeo extends MessageMedia {
    }

    public static class TL_messageMediaEmpty extends MessageMedia {
    }

    public static class TL_messageMediaPhoto extends MessageMedia {
    }

    public static class TL_messageMediaDocument extends MessageMedia {
    }

    public static class TL_messageMediaWebPage extends MessageMedia {
    }

    public static class TL_messageMediaPoll extends MessageMedia {
        public Poll poll;
        public PollResults results;
    }

    public static class TL_chat extends Chat {
    }

    public static class TL_channel extends Chat {
    }

    public static class TL_user extends User {
    }

    public static class InputPeer extends TLObject {
        public long user_id;
        public long chat_id;
        public long channel_id;
        public long access_hash;
    }

    public static class TL_inputPeerEmpty extends InputPeer {
    }

    public static class InputUser extends TLObject {
        public long user_id;
        public long access_hash;
    }

    public static class TL_inputUser extends InputUser {
    }

    public static class InputStorePaymentPurpose extends TLObject {
    }

    /** Paying for stars given to another user. */
    public static class TL_inputStorePaymentStarsGift extends InputStorePaymentPurpose {
        public InputUser user_id;
        public long stars;
        public String currency;
        public long amount;
    }

    /** Paying for stars added to the account's own balance. */
    public static class TL_inputStorePaymentStarsTopup extends InputStorePaymentPurpose {
        public long stars;
        public String currency;
        public long amount;
    }

    public static class TL_inputPeerSelf extends InputPeer {
    }

    public static class TL_inputPeerUser extends InputPeer {
    }

    public static class TL_inputPeerChat extends InputPeer {
    }

    public static class TL_inputPeerChannel extends InputPeer {
    }

    public static class InputChannel extends TLObject {
        public long channel_id;
        public long access_hash;
    }

    public static class TL_inputChannel extends InputChannel {
    }

    public static class TL_inputChannelEmpty extends InputChannel {
    }

    public static class TL_messages_messages extends messages_Messages {
    }

    public static class TL_messages_messagesSlice extends messages_Messages {
    }

    public static class TL_messages_channelMessages extends messages_Messages {
    }

    public static class TL_messages_getHistory extends TLObject {
        public InputPeer peer;
        public int offset_id;
        public int offset_date;
        public int add_offset;
        public int limit;
        public int max_id;
        public int min_id;
        public long hash;
    }

    public static class TL_messages_deleteMessages extends TLObject {
        public boolean revoke;
        public ArrayList<Integer> id = new ArrayList<>();
    }

    public static class TL_channels_deleteMessages extends TLObject {
        public InputChannel channel;
        public ArrayList<Integer> id = new ArrayList<>();
    }

    public static class TL_messages_affectedMessages extends TLObject {
        public int pts;
        public int pts_count;
    }

    /** An update; pts/pts_count are set on those that move the account's or a channel's (channel_id) sequence. */
    public static class Update extends TLObject {
        public int pts;
        public int pts_count;
        public long channel_id;
    }

    /** The answer to updates.getDifference: what happened since the given state. */
    public static class updates_Difference extends TLObject {
        public ArrayList<Message> new_messages = new ArrayList<>();
        public ArrayList<Update> other_updates = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public TL_updates_state state;
        public TL_updates_state intermediate_state;
        public int pts;
    }

    public static class TL_updates_difference extends updates_Difference {
    }

    /** A part of the difference; more follows from intermediate_state. */
    public static class TL_updates_differenceSlice extends updates_Difference {
    }

    /** Too much happened: only the new pts comes back. */
    public static class TL_updates_differenceTooLong extends updates_Difference {
    }

    public static class TL_updates_state extends TLObject {
        public int pts;
        public int qts;
        public int date;
        public int seq;
        public int unread_count;
    }

    public static class TL_messages_sendMessage extends TLObject {
        public InputPeer peer;
        public String message;
        public long random_id;
        public boolean no_webpage;
        public boolean silent;
        public int schedule_date;
        public ArrayList<MessageEntity> entities = new ArrayList<>();
    }

    public static class Updates extends TLObject {
        public ArrayList<Update> updates = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public int date;
        public int seq;
        public int seq_start;
        public int pts;
    }

    public static class TL_updatesCombined extends Updates {
    }

    public static class TL_updates extends Updates {
    }

    /** A user's full profile: its id and, for a bot, its affiliate program (null when it has none). */
    public static class UserFull extends TLObject {
        public long id;
        /** The newest pinned message's id (0: none); stored beside the info, not in it. */
        public int pinned_msg_id;
        /** flags2 64: personal_channel_id is set. */
        public int flags2;
        public long personal_channel_id;

        /** The app's local form of a stored full info (in user_settings): id, flags2, personal_channel_id. */
        public static final int LOCAL_CONSTRUCTOR = 0x1d6e5a10;

        public static UserFull TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            if (constructor != LOCAL_CONSTRUCTOR) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in UserFull", constructor));
                }
                return null;
            }
            UserFull result = new UserFull();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            flags2 = stream.readInt32(exception);
            if ((flags2 & 64) != 0) {
                personal_channel_id = stream.readInt64(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(LOCAL_CONSTRUCTOR);
            stream.writeInt64(id);
            stream.writeInt32(flags2);
            if ((flags2 & 64) != 0) {
                stream.writeInt64(personal_channel_id);
            }
        }
        public org.telegram.tgnet.tl.TL_payments.starRefProgram starref_program;
        /** The look of this user's share-link (QR) screen; null for the default. */
        public ShareTheme share_theme;
    }

    public static class ChatFull extends TLObject {
        public long id;
        public boolean paid_reactions_available;
        public String about;
        /** Link requests waiting for a community's admins. */
        public int requests_pending;
        /** The chat's photo with its video sizes (a TL_photo when it has one). */
        public Photo chat_photo;
        /** A community's linked chats, channels and bots. */
        public ArrayList<TL_communities.CommunityPeer> linked_peers = new ArrayList<>();
        /** The look of this chat's share-link (QR) screen; null for the default. */
        public ShareTheme share_theme;
    }

    public static class Dialog extends TLObject {
        public long id;
        public boolean pinned;
        /** The dialog's place among the pinned ones (the app's own; 0 when not pinned). */
        public int pinnedNum;
        public int top_message;
        public int unread_count;
    }

    public static class MessageAction extends TLObject {
    }

    /** A chat was linked to a community, or unlinked when community_id is 0. */
    public static class TL_messageActionChangeCommunity extends MessageAction {
        public long community_id;
    }

    public static class messages_Chats extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
    }

    public static class TL_messages_chats extends messages_Chats {
    }

    public static class TL_chatAdminRights extends TLObject {
        public boolean change_info;
        public boolean post_messages;
        public boolean edit_messages;
        public boolean delete_messages;
        public boolean ban_users;
        public boolean invite_users;
        public boolean pin_messages;
        public boolean add_admins;
        public boolean manage_call;
        public boolean other;
    }

    public static class TL_messages_searchStickers extends TLObject {
        public boolean emojis;
        public String q;
        public String emoticon;
        public ArrayList<String> lang_code = new ArrayList<>();
        public int offset;
        public int limit;
        public long hash;
    }

    public static class TL_messages_foundStickers extends TLObject {
        public int next_offset;
        public long hash;
        public ArrayList<Document> stickers = new ArrayList<>();
    }

    public static class TL_messages_getChats extends TLObject {
        public ArrayList<Long> id = new ArrayList<>();
    }

    /** Asks for the account's dialogs, with their users and chats. */
    public static class TL_messages_getDialogs extends TLObject {
        public int limit;
    }

    public static class TL_messages_dialogs extends TLObject {
        public ArrayList<Dialog> dialogs = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class TL_channels_getAdminedPublicChannels extends TLObject {
        public boolean by_location;
        public boolean check_limit;
        /** Only channels that can be linked to a community. */
        public boolean for_community_peer;
    }

    /** An exported link that lets its holder message without paying: the link and when it expires (unix time, 0 = never). */
    public static class TL_exportedNoPaidMessagesToken extends TLObject {
        public String link;
        public int expires;
    }

    public static class TL_contact extends TLObject {
        public long user_id;
        public boolean mutual;
    }

    public static class InputDocument extends TLObject {
        public long id;
        public long access_hash;
        public byte[] file_reference;
    }

    public static class TL_inputDocument extends InputDocument {
    }

    public static class TL_messages_reportMusicListen extends TLObject {
        public InputDocument id;
        public int listened_duration;
    }

    public static class Bool extends TLObject {
    }

    public static class TL_boolTrue extends Bool {
    }

    public static class TL_boolFalse extends Bool {
    }

    public static class LangPackString extends TLObject {
        public String key;
        public String value;
        public String zero_value;
        public String one_value;
        public String two_value;
        public String few_value;
        public String many_value;
        public String other_value;
    }

    public static class TL_langPackString extends LangPackString {
    }

    public static class TL_langPackStringPluralized extends LangPackString {
    }

    public static class TL_langPackStringDeleted extends LangPackString {
    }

    public static class TL_langPackDifference extends TLObject {
        public String lang_code;
        public int from_version;
        public int version;
        public ArrayList<LangPackString> strings = new ArrayList<>();
    }

    public static class TL_langPackLanguage extends TLObject {
        public boolean official;
        public boolean rtl;
        public boolean beta;
        public String name;
        public String native_name;
        public String lang_code;
        public String base_lang_code;
        public String plural_code;
    }

    public static class TL_langpack_getDifference extends TLObject {
        public String lang_pack;
        public String lang_code;
        public int from_version;
    }

    public static class TL_chatInviteExported extends TLObject {
        public String link;
    }

    /** An invite link with the users it names (its creator, importers). */
    public static class messages_ExportedChatInvite extends TLObject {
        public TL_chatInviteExported invite;
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class TL_messages_exportedChatInvite extends messages_ExportedChatInvite {
    }

    /** The link replaced another one (revoked): both, with the users. */
    public static class TL_messages_exportedChatInviteReplaced extends messages_ExportedChatInvite {
        public TL_chatInviteExported new_invite;
    }

    /** The sticker sets attached to a photo, document or story media. */
    public static class TL_messages_getAttachedStickers extends TLObject {
        public TLObject media;
    }

    /** Stickers matching an emoji. */
    public static class TL_messages_getStickers extends TLObject {
        public String emoticon;
        public long hash;
    }

    /** A login-via-link request of a bot's site (its domain asks the user to sign in). */
    public static class TL_messages_requestUrlAuth extends TLObject {
        public InputPeer peer;
        public int msg_id;
        public int button_id;
        public String url;
    }

    /** The proof of the 2FA password (SRP). */
    public static class InputCheckPasswordSRP extends TLObject {
    }

    /** Makes another user the channel's owner (password proof needed). */
    public static class TL_channels_editCreator extends TLObject {
        public InputChannel channel;
        public InputUser user_id;
        public InputCheckPasswordSRP password;
    }

    /** Account-wide privacy settings. */
    public static class GlobalPrivacySettings extends TLObject {
        public boolean archive_and_mute_new_noncontact_peers;
        public boolean keep_archived_unmuted;
        public boolean keep_archived_folders;
        public boolean hide_read_marks;
        public boolean new_noncontact_peers_require_premium;
    }

    public static class TL_chatInviteImporter extends TLObject {
        public long user_id;
        public int date;
    }

    public static class ChannelParticipant extends TLObject {
        public Peer peer;
        public int date;
    }

    public static class MessagesFilter extends TLObject {
    }

    public static class TL_inputMessagesFilterEmpty extends MessagesFilter {
    }

    public static class TL_inputMessagesFilterPhotoVideo extends MessagesFilter {
    }

    public static class TL_inputMessagesFilterDocument extends MessagesFilter {
    }

    public static class TL_inputMessagesFilterRoundVoice extends MessagesFilter {
    }

    public static class TL_inputMessagesFilterUrl extends MessagesFilter {
    }

    public static class TL_inputMessagesFilterMusic extends MessagesFilter {
    }

    public static class TL_inputMessagesFilterGif extends MessagesFilter {
    }

    public static class TL_inputMessagesFilterPhotos extends MessagesFilter {
    }

    public static class TL_inputMessagesFilterVideo extends MessagesFilter {
    }

    public static class TL_inputMessagesFilterPoll extends MessagesFilter {
    }

    public static class TL_messages_getSearchCounters extends TLObject {
        public int flags;
        public InputPeer peer;
        public InputPeer saved_peer_id;
        public int top_msg_id;
        public ArrayList<MessagesFilter> filters = new ArrayList<>();
    }

    public static class TL_messages_searchCounter extends TLObject {
        public boolean inexact;
        public MessagesFilter filter;
        public int count;
    }

    public static class TL_dialogFolder extends Dialog {
    }

    public static class MessageEntity extends TLObject {
        public int offset;
        public int length;

        public static MessageEntity TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MessageEntity result = null;
            switch (constructor) {
                case TL_messageEntityBold.constructor:
                    result = new TL_messageEntityBold();
                    break;
                case TL_messageEntityItalic.constructor:
                    result = new TL_messageEntityItalic();
                    break;
                case TL_messageEntityStrike.constructor:
                    result = new TL_messageEntityStrike();
                    break;
                case TL_messageEntitySpoiler.constructor:
                    result = new TL_messageEntitySpoiler();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in MessageEntity", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }

        /** The entities that are only a range: the wire form is offset and length. */
        protected int rangeConstructor() {
            return 0;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(rangeConstructor());
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityBold extends MessageEntity {
        public static final int constructor = 0xbd610bc9;

        @Override
        protected int rangeConstructor() {
            return constructor;
        }
    }

    public static class TL_messageEntityItalic extends MessageEntity {
        public static final int constructor = 0x826f8b60;

        @Override
        protected int rangeConstructor() {
            return constructor;
        }
    }

    public static class TL_messageEntityStrike extends MessageEntity {
        public static final int constructor = 0xbf0693d4;

        @Override
        protected int rangeConstructor() {
            return constructor;
        }
    }

    public static class TL_messageEntitySpoiler extends MessageEntity {
        public static final int constructor = 0x32ca960f;

        @Override
        protected int rangeConstructor() {
            return constructor;
        }
    }

    /** An independent fact check attached to a message: the checker's note and the country it is shown in. */
    public static class TL_factCheck extends TLObject {
        public static final int constructor = 0xb89bfccf;

        public int flags;
        public boolean need_check;
        public String country;
        public TL_textWithEntities text;
        public long hash;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            need_check = (flags & 1) != 0;
            if ((flags & 2) != 0) {
                country = stream.readString(exception);
                text = TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = need_check ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            if ((flags & 2) != 0) {
                stream.writeString(country);
                text.serializeToStream(stream);
            }
            stream.writeInt64(hash);
        }
    }

    /** Where a file lies on the server: its data center, volume and local id. */
    public static class FileLocation extends TLObject {
        public int dc_id;
        public long volume_id;
        public int local_id;
    }

    /** Translates message texts (flag 1: the messages id of peer; flag 2: the texts given) to to_lang. */
    public static class TL_messages_translateText extends TLObject {
        public int flags;
        public InputPeer peer;
        public ArrayList<Integer> id = new ArrayList<>();
        public ArrayList<TL_textWithEntities> text = new ArrayList<>();
        public String to_lang;
    }

    /** The translations, in the order of the request's texts or ids. */
    /** Translates one message whole, its entities kept (flags 1: peer and id are set). */
    public static class TL_messages_translateRichMessage extends TLObject {
        public int flags;
        public InputPeer peer;
        public int id;
        public String to_lang;
    }

    public static class TL_messages_translateResult extends TLObject {
        public ArrayList<TL_textWithEntities> result = new ArrayList<>();
    }

    public static class TL_textWithEntities extends TLObject {
        public static final int constructor = 0x751f3146;

        public String text;
        public ArrayList<MessageEntity> entities = new ArrayList<>();

        public static TL_textWithEntities TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            if (TL_textWithEntities.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_textWithEntities", constructor));
                }
                return null;
            }
            TL_textWithEntities result = new TL_textWithEntities();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readString(exception);
            entities = Vector.deserialize(stream, MessageEntity::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(text);
            Vector.serialize(stream, entities);
        }
    }

    public static class TL_messageMediaDice extends MessageMedia {
        public int value;
        public String emoticon;
    }

    public static class TL_document extends Document {
    }

    public static class PollAnswer extends TLObject {
        public TL_textWithEntities text;
        public byte[] option;

        public static PollAnswer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PollAnswer result = null;
            if (constructor == TL_pollAnswer.constructor) {
                result = new TL_pollAnswer();
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PollAnswer", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class TL_pollAnswer extends PollAnswer {
        public static final int constructor = 0xff16e2ca;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception);
            option = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            stream.writeByteArray(option);
        }
    }

    public static class Poll extends TLObject {
        public TL_textWithEntities question;
        public ArrayList<PollAnswer> answers = new ArrayList<>();
    }

    public static class PollResults extends TLObject {
        public String solution;
        public ArrayList<MessageEntity> solution_entities = new ArrayList<>();
    }

    public static class WebPage extends TLObject {
        public long id;
        public String url;
    }

    public static class TL_webPage extends WebPage {
    }

    public static class TL_webPageEmpty extends WebPage {
    }

    /** A page whose preview the server is still building; an update brings it later under the same id. */
    public static class TL_webPagePending extends WebPage {
    }

    /** Joins a channel. */
    public static class TL_channels_joinChannel extends TLObject {
        public InputChannel channel;
    }

    /** The answer to joining a chat: joined (with the updates), or a bot's web view to open first. */
    public static class ChatInviteJoinResult extends TLObject {
    }

    public static class TL_chatInviteJoinResultOk extends ChatInviteJoinResult {
        public Updates updates;
    }

    public static class TL_chatInviteJoinResultWebView extends ChatInviteJoinResult {
        public long bot_id;
        public long query_id;
        public String url;
        public ArrayList<User> users = new ArrayList<>();
    }

    /** Service message: users were added to the chat (or joined it). */
    public static class TL_messageActionChatAddUser extends MessageAction {
        public ArrayList<Long> users = new ArrayList<>();
    }

    /** Rewrites a draft with AI (translate, restyle, ...); the answer is a TL_composedMessageWithAI. */
    public static class TL_messages_composeMessageWithAI extends TLObject {
        public TL_textWithEntities text;
        public String to_lang;
        public String style;
    }

    /** The rewritten text, and the changes against the draft when asked for. */
    public static class TL_composedMessageWithAI extends TLObject {
        public TL_textWithEntities result_text;
        public TL_textWithEntities diff_text;
    }

    /** composeMessageWithAI for a rich (page-block) message. */
    public static class TL_messages_composeRichMessageWithAI extends TLObject {
        public org.telegram.tgnet.tl.TL_iv.RichMessage message;
        public String to_lang;
        public String style;
    }

    public static class TL_composedRichMessageWithAI extends TLObject {
        public org.telegram.tgnet.tl.TL_iv.RichMessage result;
    }

    public static class InputFile extends TLObject {
        public long id;
        public int parts;
        public String name;
    }

    public static class InputEncryptedFile extends TLObject {
        public long id;
        public int parts;
        public int key_fingerprint;
    }

    public static class MessageExtendedMedia extends TLObject {
    }

    public static class TodoItem extends TLObject {
        public int id;
    }

    /** The reactions on a message, with the top senders of paid reactions. */
    public static class MessageReactions extends TLObject {
        public ArrayList<ReactionCount> results = new ArrayList<>();
        public ArrayList<MessageReactor> top_reactors = new ArrayList<>();
    }

    /** One sender of paid (star) reactions on a message. */
    public static class MessageReactor extends TLObject {
        public boolean top;
        public boolean my;
        public boolean anonymous;
        public Peer peer_id;
        public int count;
    }

    public static class ReactionCount extends TLObject {
        public Reaction reaction;
        public int count;
    }

    public static class BotInlineResult extends TLObject {
        public String id;
        public String type;
        public Document document;
        public Photo photo;
        public WebDocument content;
        public long query_id;
        public BotInlineMessage send_message;
    }

    public static class BotInlineMessage extends TLObject {
    }

    /** An inline result whose message is just its media. */
    public static class TL_botInlineMessageMediaAuto extends BotInlineMessage {
    }

    /** A file on the web: its url, size and type. */
    public static class WebDocument extends TLObject {
        public String url;
        public long access_hash;
        public int size;
        public String mime_type;
    }

    public static class TL_photo extends Photo {
    }

    public static class TL_inlineBotSwitchPM extends TLObject {
        public String text;
        public String start_param;
    }

    public static class TL_inlineBotWebView extends TLObject {
        public String text;
        public String url;
    }

    /** Asks a bot for its inline results for a query (offset: the page). */
    public static class TL_messages_getInlineBotResults extends TLObject {
        public InputUser bot;
        public InputPeer peer;
        public String query;
        public String offset;
    }

    /** A bot's inline results; cache_time: how long (s) the answer may be reused. */
    public static class TL_messages_botResults extends TLObject {
        public boolean gallery;
        public long query_id;
        public String next_offset;
        public TL_inlineBotSwitchPM switch_pm;
        public TL_inlineBotWebView switch_webview;
        public ArrayList<BotInlineResult> results = new ArrayList<>();
        public int cache_time;
        public ArrayList<User> users = new ArrayList<>();
    }

    /** An inline result that sends a widget: its compressed payload, size and data. */
    public static class TL_botInlineMessageWidget extends BotInlineMessage {
        public byte[] payload;
        public int width;
        public int height;
        public String public_data;
        public long public_data_hash;
        public String chat_data;
        public long widget_id;
    }

    /** A message's widget: its compressed payload, size and data. */
    public static class TL_messageMediaWidget extends MessageMedia {
        public byte[] payload;
        public int width;
        public int height;
        public String public_data;
        public long public_data_hash;
        public String chat_data;
        public long widget_id;
    }

    public static class WidgetQueryType extends TLObject {
    }

    public static class TL_widgetQueryTypeData extends WidgetQueryType {
        public boolean with_wallet;
    }

    /** A widget's query to its bot, answered by messages.botWidgetQueryAnswer. */
    public static class TL_messages_getBotWidgetQueryAnswer extends TLObject {
        public InputPeer peer;
        public int msg_id;
        public WidgetQueryType query_type;
        public byte[] data;
    }

    /** The same query in the older layer's form (no wallet query types). */
    public static class TL_messages_getBotWidgetQueryAnswer_layer233 extends TL_messages_getBotWidgetQueryAnswer {
    }

    public static class TL_messages_botWidgetQueryAnswer extends TLObject {
        public byte[] data;
    }

    /** A thread's widget public data, answered by widgetThreadData (or the same hash when unchanged). */
    public static class TL_messages_getWidgetThreadData extends TLObject {
        public long thread_id;
        public long hash;
    }

    public static class TL_widgetThreadData extends TLObject {
        public long hash;
        public String public_data;
    }

    public static class TL_messages_searchGlobal extends TLObject {
        public int flags;
        public String q;
        public MessagesFilter filter;
        public int min_date;
        public int max_date;
        public int offset_rate;
        public InputPeer offset_peer;
        public int offset_id;
        public int limit;
    }

    public static class TL_messages_search extends TLObject {
        public int flags;
        public InputPeer peer;
        public String q;
        public MessagesFilter filter;
        public int min_date;
        public int max_date;
        public int offset_id;
        public int add_offset;
        public int limit;
        public int max_id;
        public int min_id;
        public long hash;
    }

    public static class TL_channels_searchPosts extends TLObject {
        public int flags;
        public String hashtag;
        public String query;
        public int offset_rate;
        public InputPeer offset_peer;
        public int offset_id;
        public int limit;
    }

    public static class TL_contacts_resolveUsername extends TLObject {
        public String username;
    }

    public static class TL_contacts_resolvedPeer extends TLObject {
        public Peer peer;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class TL_messageMediaUnsupported extends MessageMedia {
    }

    public static class TL_channels_sendAsPeers extends TLObject {
        public ArrayList<Peer> peers = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class Photo extends TLObject {
        public ArrayList<VideoSize> video_sizes = new ArrayList<>();
        public ArrayList<PhotoSize> sizes = new ArrayList<>();
        public long id;
        public long access_hash;
        public byte[] file_reference;
    }

    public static class InputPhoto extends TLObject {
        public long id;
        public long access_hash;
        public byte[] file_reference;
    }

    public static class TL_inputPhoto extends InputPhoto {
    }

    public static class TL_labeledPrice extends TLObject {
        public String label;
        public long amount;
    }

    /** A premium gift code option: users and months it covers, its store product (if sold in the store) and price. */
    /** Chats and users found by a contacts search. */
    public static class TL_contacts_found extends TLObject {
        public java.util.ArrayList<Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<User> users = new java.util.ArrayList<>();
    }

    /** A reader of a message and when it read it. */
    public static class TL_readParticipantDate extends TLObject {
        public long user_id;
        public int date;
    }

    /** Asks for a basic group's full info (with its members' users). */
    public static class TL_messages_getFullChat extends TLObject {
        public long chat_id;
    }

    /** Makes a user an admin of a basic group, or not. */
    public static class TL_messages_editChatAdmin extends TLObject {
        public long chat_id;
        public InputUser user_id;
        public boolean is_admin;
    }

    /** Asks whether a chat's history may be imported into a peer; the answer holds the text to confirm. */
    public static class TL_messages_checkHistoryImportPeer extends TLObject {
        public InputPeer peer;
    }

    public static class TL_messages_checkedHistoryImportPeer extends TLObject {
        public String confirm_text;
    }

    /** A group's full info: its chats and users. */
    public static class TL_messages_chatFull extends TLObject {
        public ChatFull full_chat;
        public java.util.ArrayList<Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<User> users = new java.util.ArrayList<>();
    }

    /** A page of a channel's participants with their users and chats. */
    public static class TL_channels_channelParticipants extends TLObject {
        public int count;
        public java.util.ArrayList<Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<User> users = new java.util.ArrayList<>();
    }

    /** A participant of a group call; source is its audio source (ssrc). */
    /** A reference to a group call: its id and access hash. */
    public static class InputGroupCall extends TLObject {
        public long id;
        public long access_hash;
        /** Set for a call named by its link (TL_inputGroupCallSlug). */
        public String slug;
    }

    /** A group call named by the slug of its link. */
    public static class TL_inputGroupCallSlug extends InputGroupCall {
    }

    public static class TL_inputGroupCall extends InputGroupCall {
    }

    /** A group call: its id and access hash, title, and the unix time it is scheduled to start at (0: started). */
    public static class GroupCall extends TLObject {
        public long id;
        public long access_hash;
        public String title;
        public int schedule_date;
    }

    public static class TL_groupCall extends GroupCall {
    }

    /** A group call of a chat was created or changed. */
    public static class TL_updateGroupCall extends Update {
        public long chat_id;
        public GroupCall call;
    }

    public static class GroupCallParticipant extends TLObject {
        public long user_id;
        public int source;
    }

    /** Which participants of a channel to list. */
    public static class ChannelParticipantsFilter extends TLObject {
    }

    /** The channel's recent participants. */
    public static class TL_channelParticipantsRecent extends ChannelParticipantsFilter {
    }

    /** Lists a channel's participants of a filter, offset first, up to limit. */
    public static class TL_channels_getParticipants extends TLObject {
        public InputChannel channel;
        public ChannelParticipantsFilter filter;
        public int offset;
        public int limit;
        public long hash;
    }

    public static class TL_premiumGiftCodeOption extends TLObject {
        public int users;
        public int months;
        public String store_product;
        public int store_quantity;
        public String currency;
        public long amount;
    }

    public static class TL_invoice extends TLObject {
        public String currency;
        public ArrayList<TL_labeledPrice> prices = new ArrayList<>();
    }

    public static class TL_payments_paymentFormStarGift extends TLObject {
        public long form_id;
        public TL_invoice invoice;
    }

    public static class TL_inputMediaUploadedDocument extends TLObject {
        public String mime_type;
    }

    /** What a gift code gives: the chat that made it, months of premium, when it was used (0 = unused). */
    public static class TL_payments_checkedGiftCode extends TLObject {
        public boolean via_giveaway;
        public Peer from_id;
        public long to_id;
        public int date;
        public int months;
        public int used_date;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class TL_payments_applyGiftCode extends TLObject {
        public String slug;
    }

    public static class TL_payments_sendStarsForm extends TLObject {
        public long form_id;
    }

    /** A payment form priced in money (invoice.currency, prices in its minor unit): paid through the store, not from the stars balance. */
    public static class TL_payments_paymentForm extends TLObject {
        public long form_id;
        public TL_invoice invoice;
    }

    /** The server took the payment of a form. */
    public static class TL_payments_paymentResult extends TLObject {
    }

    public static class TL_premiumGiftOption extends TLObject {
        public int months;
        public String currency;
        public long amount;
        public String store_product;
    }

    public static class VideoSize extends TLObject {
        public String type;
        public int w;
        public int h;
    }

    public static class TL_topPeer extends TLObject {
        public Peer peer;
        public double rating;
    }

    public static class TL_savedReactionTag extends TLObject {
        public Reaction reaction;
        public String title;
        public int count;
    }

    public static class TL_reactionEmoji extends Reaction {
        public String emoticon;
    }

    public static class TL_reactionCustomEmoji extends Reaction {
        public long document_id;
    }

    public static class TL_messageActionStarGift extends MessageAction {
        public boolean name_hidden;
        public boolean can_upgrade;
        public long upgrade_stars;
        public long convert_stars;
        public Peer peer;
        public String prepaid_upgrade_hash;
        /** The id of the message that upgraded this gift (0: not upgraded). */
        public int upgrade_msg_id;
    }

    public static class TL_dataJSON extends TLObject {
        public String data;
    }

    /** A statistics graph: its data as JSON, or a token to load it later, or an error. */
    public static class StatsGraph extends TLObject {
    }

    public static class TL_statsGraph extends StatsGraph {
        public TL_dataJSON json;
        public String zoom_token;
    }

    public static class TL_statsGraphAsync extends StatsGraph {
        public String token;
    }

    public static class TL_statsGraphError extends StatsGraph {
        public String error;
    }

    public static class InputInvoice extends TLObject {
    }

    /** A document already on the server sent as a message's media (a sticker: query is the emoji it was found by). */
    public static class TL_inputMediaDocument extends TLObject {
        public InputDocument id;
        public String query;
    }

    /** A peer shared as a message's media. */
    public static class TL_inputMediaPeer extends TLObject {
        public InputPeer peer;
    }

    public static class TL_messages_sendMedia extends TLObject {
        public InputPeer peer;
        public TLObject media;
        public long random_id;
        public String message = "";
        public boolean silent;
        public int schedule_date;
        public long effect;
        public int reply_to_msg_id;
        /** The album the message joins (0: none). */
        public long grouped_id;
    }

    /** The invoice of a stars purchase (purpose: top-up or gift). */
    public static class TL_inputInvoiceStars extends InputInvoice {
        public InputStorePaymentPurpose purpose;
    }

    /** The invoice of upgrading a saved gift. */
    public static class TL_inputInvoiceStarGiftUpgrade extends InputInvoice {
        public boolean keep_original_details;
        public org.telegram.tgnet.tl.TL_stars.InputSavedStarGift stargift;
    }

    /** The invoice of a message's invoice (a bot's payment, by the message). */
    public static class TL_inputInvoiceMessage extends InputInvoice {
        public InputPeer peer;
        public int msg_id;
    }

    /** The invoice of dropping a unique gift's original details (sender, text). */
    public static class TL_inputInvoiceStarGiftDropOriginalDetails extends InputInvoice {
        public org.telegram.tgnet.tl.TL_stars.InputSavedStarGift stargift;
    }

    /** The invoice of paying in advance for the upgrade of a gift sent to a peer. */
    public static class TL_inputInvoiceStarGiftPrepaidUpgrade extends InputInvoice {
        public InputPeer peer;
        public String hash;
    }

    public static class TL_payments_getPaymentForm extends TLObject {
        public int flags;
        public InputInvoice invoice;
        public TL_dataJSON theme_params;
    }

    public static class TL_messageActionGiftPremium extends MessageAction {
        public String currency;
        public long amount;
    }

    public static class TL_messageActionGiftCode extends MessageAction {
        public String currency;
        public long amount;
    }

    /** A country of help.getCountriesList: its ISO code, English name and local name. */
    public static class TL_help_country extends TLObject {
        public String iso2;
        public String default_name;
        public String name;
    }

    /** Asks for the list of countries, names in the language lang_code. */
    /** The premium promotion: its status text and the videos of each feature (by section). */
    public static class TL_help_premiumPromo extends TLObject {
        public String status_text;
        public ArrayList<String> video_sections = new ArrayList<>();
    }

    public static class TL_help_getCountriesList extends TLObject {
        public String lang_code;
        public int hash;
    }

    /** The answer to help.getCountriesList. */
    public static class TL_help_countriesList extends TLObject {
        public ArrayList<TL_help_country> countries = new ArrayList<>();
        public int hash;
    }

    public static class TL_messages_getPollVotes extends TLObject {
        public int flags;
        public InputPeer peer;
        public int id;
        public byte[] option;
        public String offset;
        public int limit;
    }

    public static class MessagePeerVote extends TLObject {
        public Peer peer;
        public int date;
        public byte[] option;
    }

    public static class TL_messages_importChatInvite extends TLObject {
        public String hash;
    }

    public static class TL_messages_votesList extends TLObject {
        public int count;
        public ArrayList<MessagePeerVote> votes = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public String next_offset;
    }

    /** The look chosen for a peer's share-link (QR) screen. */
    public static class ShareTheme extends TLObject {
    }

    /** The app's default look. */
    public static class TL_shareThemeDefault extends ShareTheme {
    }

    /** A chosen backdrop (by id) with an emoji pattern (custom emoji document id, 0 = none). */
    public static class TL_shareTheme extends ShareTheme {
        public long backdrop_id;
        public long emoji_id;
    }

    /** A backdrop the share-link screen may show: its id, name and gradient colours (RGB). */
    public static class TL_shareThemeBackdrop extends TLObject {
        public long id;
        public String name;
        public ArrayList<Integer> colors = new ArrayList<>();
    }

    /** messages.getShareThemeBackdrops: the backdrops, unless hash matches what the client has. */
    public static class TL_messages_getShareThemeBackdrops extends TLObject {
        public long hash;
    }

    /** The backdrops list and its hash. */
    public static class TL_shareThemeBackdrops extends TLObject {
        public long hash;
        public ArrayList<TL_shareThemeBackdrop> backdrops = new ArrayList<>();
    }

    /** The backdrops did not change since the given hash. */
    public static class TL_shareThemeBackdropsNotModified extends TLObject {
    }

    /** A temporary link that adds the account as a contact: the url and its expiry (unix seconds). */
    public static class TL_exportedContactToken extends TLObject {
        public String url;
        public int expires;
    }

    /** contacts.exportContactToken: a new temporary contact link. */
    public static class TL_contacts_exportContactToken extends TLObject {
    }

    /** One rule of a privacy setting. */
    public static class PrivacyRule extends TLObject {
    }

    public static class TL_privacyValueAllowAll extends PrivacyRule {
    }

    public static class TL_privacyValueAllowContacts extends PrivacyRule {
    }

    public static class TL_privacyValueDisallowAll extends PrivacyRule {
    }

    /** account.getPrivacy for one setting (key: 6 phone number, 7 find by phone number). */
    public static class TL_account_getPrivacy extends TLObject {
        public int key;
    }

    public static class TL_account_privacyRules extends TLObject {
        public ArrayList<PrivacyRule> rules = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    /** Asks for the stars revenue stats of a peer. */
    public static class TL_payments_getStarsRevenueStats extends TLObject {
        public boolean ton;
        public InputPeer peer;
    }

    public static class TL_payments_starsRevenueStats extends TLObject {
        public TL_starsRevenueStatus status;
    }

    public static class TL_starsRevenueStatus extends TLObject {
        public org.telegram.tgnet.tl.TL_stars.StarsAmount overall_revenue = new org.telegram.tgnet.tl.TL_stars.StarsAmount();
        public org.telegram.tgnet.tl.TL_stars.StarsAmount current_balance = new org.telegram.tgnet.tl.TL_stars.StarsAmount();
    }

    /** A deleted or missing message. */
    public static class TL_messageEmpty extends Message {
    }

    /** A premium subscription bought in the store as a gift for users. */
    public static class TL_inputStorePaymentGiftPremium extends InputStorePaymentPurpose {
        public InputUser user_id;
        public String currency;
        public long amount;
    }

    /** payments.canPurchaseStore: whether the store may sell this purpose. */
    public static class TL_payments_canPurchaseStore extends TLObject {
        public InputStorePaymentPurpose purpose;
    }

    /** An invoice named by its slug (from a payment link). */
    public static class TL_inputInvoiceSlug extends InputInvoice {
        public String slug;
    }

    /** messages.sendQuickReplyMessages: sends saved quick replies (by shortcut and ids) to a peer. */
    public static class TL_messages_sendQuickReplyMessages extends TLObject {
        public InputPeer peer;
        public int shortcut_id;
        public ArrayList<Integer> id = new ArrayList<>();
        public ArrayList<Long> random_id = new ArrayList<>();
    }

    /** A cloud theme: id, slug and title. */
    public static class TL_theme extends TLObject {
        public long id;
        public long access_hash;
        public String slug;
        public String title;
    }

    /** A story's (or message's) photo or video whose attached stickers messages.getAttachedStickers asks for. */
    public static class TL_inputStickeredMediaPhoto extends TLObject {
        public InputPhoto id;
    }

    public static class TL_inputStickeredMediaDocument extends TLObject {
        public InputDocument id;
    }

    /** channels.editTitle: renames a channel (or community); answered with Updates. */
    public static class TL_channels_editTitle extends TLObject {
        public InputChannel channel;
        public String title;
    }

    /** messages.editChatDefaultBannedRights: the rights a chat takes from its members by default; answered with Updates. */
    public static class TL_messages_editChatDefaultBannedRights extends TLObject {
        public InputPeer peer;
        public TL_chatBannedRights banned_rights;
    }

    /** A dialog named by its peer. */
    public static class TL_inputDialogPeer extends TLObject {
        public InputPeer peer;
    }

    /** messages.toggleDialogPin: pins (or unpins) a dialog in the account's chat list. */
    public static class TL_messages_toggleDialogPin extends TLObject {
        public boolean pinned;
        public TL_inputDialogPeer peer;
    }

    /** A chat's new photo: none (removed), an uploaded photo or video, or a photo already on the server. */
    public static class InputChatPhoto extends TLObject {
    }

    public static class TL_inputChatPhotoEmpty extends InputChatPhoto {
    }

    public static class TL_inputChatUploadedPhoto extends InputChatPhoto {
        public InputFile file;
        public InputFile video;
        public double video_start_ts;
    }

    public static class TL_inputChatPhoto extends InputChatPhoto {
        public InputPhoto id;
    }

    /** channels.editPhoto: sets or removes a channel's (or community's) photo; answered with Updates. */
    public static class TL_channels_editPhoto extends TLObject {
        public InputChannel channel;
        public InputChatPhoto photo;
    }
}
