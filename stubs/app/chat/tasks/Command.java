// Stands in for media3 session's SessionCommand, under the app's name.
package app.chat.tasks;

public class Command {
    public final String action;

    public Command(String action) {
        this.action = action;
    }
}
