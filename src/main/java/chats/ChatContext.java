package chats;

/** The chat screen's controller that a chip row reports to (the owner of its chips). */
public class ChatContext {
}
