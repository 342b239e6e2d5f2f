package app.callbacks;

/** What the "revoke link" row of a link's menu runs. */
public interface RevokeLinkAction extends Runnable {
}
