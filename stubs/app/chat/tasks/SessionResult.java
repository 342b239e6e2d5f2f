// Stands in for media3 session's SessionResult, under the app's name.
package app.chat.tasks;

public class SessionResult {
    public final int resultCode;

    public SessionResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
