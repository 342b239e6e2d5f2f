// Stands in for a media3 session task merged by the shrinker (kind 4): a command waiting for its session.
package commands;

import app.chat.tasks.ClientInfo;

public class PendingCommand {
    public final ClientInfo controller;
    public final int code;
    public final int kind;

    public PendingCommand(ClientInfo controller, int code, int kind) {
        this.controller = controller;
        this.code = code;
        this.kind = kind;
    }
}
