/*
 * Value key for a dialog or one of its topics. Two keys are equal when both ids match, so it works
 * as a hash map key.
 */
package org.telegram.messenger;

/** A dialog, or one topic of a forum dialog (topicId 0: the dialog itself). */
public final class TopicKey {
    public final long dialogId;
    public final long topicId;

    private TopicKey(long dialogId, long topicId) {
        this.dialogId = dialogId;
        this.topicId = topicId;
    }

    public static TopicKey of(long dialogId, long topicId) {
        return new TopicKey(dialogId, topicId);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TopicKey && ((TopicKey) o).dialogId == dialogId && ((TopicKey) o).topicId == topicId;
    }

    @Override
    public int hashCode() {
        // Mixes both ids so keys that differ only in topic usually hash apart, while equal keys
        // always hash equal.
        return Long.hashCode(dialogId) * 31 + Long.hashCode(topicId);
    }
}
