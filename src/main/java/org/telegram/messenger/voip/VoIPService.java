package org.telegram.messenger.voip;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** The running voice or video call: the answers of its group call requests. */
public class VoIPService {

    /** A group call participant found for a requested media source (ssrc). */
    public static class RequestedParticipant {
        public final org.telegram.tgnet.TLRPC.GroupCallParticipant participant;
        public final int audioSsrc;

        public RequestedParticipant(org.telegram.tgnet.TLRPC.GroupCallParticipant participant, int audioSsrc) {
            this.participant = participant;
            this.audioSsrc = audioSsrc;
        }
    }

    /**
     * The private call last asked for: the user and whether with video. There is no call engine
     * here: a call is only recorded.
     */
    public static long requestedCallUserId;
    public static boolean requestedCallVideo;

    public static void startCall(int account, TLRPC.User user, boolean video, TLRPC.UserFull userFull) {
        requestedCallUserId = user == null ? 0 : user.id;
        requestedCallVideo = video;
    }

    /** The answer of the last group call request and its error. */
    public TLObject lastResponse;
    public TLRPC.TL_error lastError;

    private void onResponse(TLObject response, TLRPC.TL_error error) {
        lastResponse = response;
        lastError = error;
    }

    /** The answer of a request sent for a participant (extra) with an argument. */
    public static void z1(int extra, String arg, VoIPService service, TLObject response, TLRPC.TL_error error) {
        service.onResponse(response, error);
    }

    /** The answer of a request sent for a participant (extra); done runs after it. */
    public static void C0(VoIPService service, int extra, Runnable done, TLObject response, TLRPC.TL_error error) {
        service.onResponse(response, error);
        if (done != null) {
            done.run();
        }
    }

    /** The last signaling message the call service got (data and its kind); nothing handles calls here. */
    public static String lastSignalData;
    public static int lastSignalKind;

    public static void k(VoIPService service, String data, int kind) {
        lastSignalData = data;
        lastSignalKind = kind;
    }
}
