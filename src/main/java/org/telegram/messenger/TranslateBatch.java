package org.telegram.messenger;

import java.util.ArrayList;

/** One translateText request of TranslateManager: its items (ComposeState), in request order. */
public final class TranslateBatch {
    public final ArrayList<ComposeState> items = new ArrayList<>();
    /** The account version the batch was made under; a later one makes it stale. */
    public int languageVersion;
    public long dialogId;
    public Object language;
    public boolean done;
    public Object timeoutTask;
    public int requestId;

    public TranslateBatch(int requestId) {
        this.requestId = requestId;
    }
}
