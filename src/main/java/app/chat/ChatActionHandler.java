package app.chat;

/** Waits for the result of a chat screen action (what sm.i0 was asked for). */
public class ChatActionHandler {
    public Object result;

    public void onResult(Object result) {
        this.result = result;
    }
}
