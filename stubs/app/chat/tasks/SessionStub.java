// Stands in for media3 session's MediaSessionStub (the binder side of a session), under the app's
// name: a result is handed to the controller it is for.
package app.chat.tasks;

import registry.ControllerRegistry;

public class SessionStub {
    public final ControllerRegistry controllers = new ControllerRegistry();

    public static void sendError(SessionCore session, ClientInfo controller, int sequence, SessionResult result) {
        controller.received.add(result);
    }

    public static Object dispatch(SessionCore session, ClientInfo controller, int sequence, CommandHandler handler,
            Object task) {
        return handler.handle(session, controller, sequence);
    }
}
