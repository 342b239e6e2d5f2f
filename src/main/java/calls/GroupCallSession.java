package calls;

import org.telegram.messenger.voip.VoIPService;

/** The group call the account takes part in, and who wants the participants' media descriptions. */
public class GroupCallSession {

    /** Told which participants send the media sources (ssrc) it asked about. */
    public interface MediaListener {
        void onMediaDescriptionAvailable(long taskPtr, VoIPService.RequestedParticipant[] participants);
    }

    public final int account;
    public MediaListener mediaListener;

    public GroupCallSession(int account) {
        this.account = account;
    }
}
