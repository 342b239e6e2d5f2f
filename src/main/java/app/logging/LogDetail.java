package app.logging;

/** Extra detail logged with a translate event (e.g. download or model state). */
public final class LogDetail {
    public final int code;

    public LogDetail(int code) {
        this.code = code;
    }
}
