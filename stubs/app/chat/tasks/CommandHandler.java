// Stands in for media3 session's MediaSessionStub.SessionTask, under the app's name.
package app.chat.tasks;

public interface CommandHandler {
    Object handle(SessionCore session, ClientInfo controller, int sequence);
}
