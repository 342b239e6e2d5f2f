// Stands in for media3 session's MediaSession.Callback.
package ads;

public interface AdReport {
}
