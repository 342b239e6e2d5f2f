// Stands in for media3 session's MediaSessionLegacyStub, under the app's name.
package app.chat.tasks;

public class ControllerStub {
    public final SessionCore core;

    public ControllerStub(SessionCore core) {
        this.core = core;
    }
}
