package org.telegram.messenger;

/**
 * One translation asked of the server for a message or story: its target language, the task that
 * will send it, and the server request id once sent.
 */
public final class TranslationRequest {
    public int messageId;
    public String language;
    public Runnable pendingTask;
    public int requestId;
}
