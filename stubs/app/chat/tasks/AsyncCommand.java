// Stands in for media3 session's ConnectedControllersManager.AsyncCommand, under the app's name.
package app.chat.tasks;

public interface AsyncCommand {
    com.google.common.util.concurrent.ListenableFuture run();
}
