package app.firebase;

/** One configured Firebase app; it may not be used after it was deleted. */
public final class AppInstance {
    public final AppOptions options;
    public boolean deleted;

    public AppInstance(AppOptions options) {
        this.options = options;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
