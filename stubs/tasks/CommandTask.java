// Stands in for a media3 session task merged by the shrinker (kind 2): a command bound to its session.
package tasks;

import app.chat.tasks.ClientInfo;
import app.chat.tasks.SessionCore;

public class CommandTask {
    public final SessionCore session;
    public final ClientInfo controller;
    public final int code;
    public final int kind;

    public CommandTask(SessionCore session, ClientInfo controller, int code, int kind) {
        this.session = session;
        this.controller = controller;
        this.code = code;
        this.kind = kind;
    }
}
