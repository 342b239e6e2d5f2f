package holders;

import org.telegram.messenger.CacheExpiryTask;
import org.telegram.messenger.TranslateTask;

/**
 * One of the on-device translator slots: the task using it, the language pair its translator is
 * built for, and the 60 s idle release.
 */
public final class TranslatorSlot {
    public final int index;
    public final Object timeoutToken = new CacheExpiryTask(this, 18);
    public TranslateTask owner;
    public Object key;
    public Object translator;
    public Object executor;
    public boolean ready;
    public boolean releaseRequested;

    public TranslatorSlot(int index) {
        this.index = index;
    }
}
