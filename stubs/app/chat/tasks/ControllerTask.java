// Stands in for media3 session's MediaSessionStub.ControllerPlayerTask, under the app's name.
package app.chat.tasks;

public interface ControllerTask {
    void runFor(ClientInfo controller);
}
