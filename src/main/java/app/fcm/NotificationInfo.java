package app.fcm;

/** A notification ready to post: its builder and the tag it is posted under. */
public final class NotificationInfo {
    public final Object builder;
    public final Object tag;

    public NotificationInfo(Object builder, Object tag) {
        this.builder = builder;
        this.tag = tag;
    }
}
