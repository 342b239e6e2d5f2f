package groupcall;

import chat.ChatOpenArgs;

/** What a group call view asks of the screen it is shown on. */
public interface CallDelegate {
    void openChat(ChatOpenArgs args);
}
