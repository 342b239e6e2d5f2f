package groupcall;

/** One message of a group call's chat: its id, who sent it (a dialog id) and its text. */
public class CallMessage {
    public final int id;
    public final long senderId;
    public CharSequence text;

    public CallMessage(int id, long senderId, CharSequence text) {
        this.id = id;
        this.senderId = senderId;
        this.text = text;
    }
}
