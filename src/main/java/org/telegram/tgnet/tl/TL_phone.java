package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** The TL schema's group call classes that the app uses. */
public class TL_phone {

    /** phone.createGroupCall: a group call of peer, scheduled at schedule_date (flags bit 2) when set. */
    public static class createGroupCall extends TLObject {
        public int flags;
        public TLRPC.InputPeer peer;
        public int random_id;
        public String title;
        public int schedule_date;
    }

    /** Deletes messages of a group call's chat. */
    public static class deleteGroupCallMessages extends TLObject {
        public TLRPC.InputGroupCall call;
        public ArrayList<Integer> messages = new ArrayList<>();
    }

    /** A page of a group call's participants, with their users and chats. */
    public static class groupParticipants extends TLObject {
        public int count;
        public ArrayList<TLRPC.GroupCallParticipant> participants = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
    }

    /** phone.getGroupCallStreamRtmpUrl: the RTMP url and key of a peer's stream (revoke: a new key). */
    public static class getGroupCallStreamRtmpUrl extends TLObject {
        public TLRPC.InputPeer peer;
        public boolean revoke;
    }
}
