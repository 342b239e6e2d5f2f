package app.firebase;

/** The Firebase project an app instance talks to. */
public final class AppOptions {
    public final String projectId;
    public final String apiKey;

    public AppOptions(String projectId, String apiKey) {
        this.projectId = projectId;
        this.apiKey = apiKey;
    }
}
