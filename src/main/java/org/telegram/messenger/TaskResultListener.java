/*
 * Receives the success or failure of one asynchronous step of a TranslateTask, with kind choosing
 * the step. Every failure restarts the task. Success of kind 1 marks the model slot ready and
 * starts translation. Kind 3 delivers and caches the translated text. Any other kind treats the
 * result as text to normalize and decrypt before translating. Each success path clears inProgress
 * and releases the task instead when isModelCurrent is false.
 */
package org.telegram.messenger;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Iterator;
import java.util.LinkedHashMap;

import caches.ResultCache;
import translate.Decryptor;

public final class TaskResultListener implements OnFailureListener, OnSuccessListener {

    public final int kind;
    public final TranslateTask owner;

    public TaskResultListener(TranslateTask translateTask, int i) {
        this.kind = i;
        this.owner = translateTask;
    }

    @Override
    public void onFailure(Exception exc) {
        int i = this.kind;
        TranslateTask translateTask = this.owner;
        switch (i) {
            case 0:
                translateTask.restart();
                break;
            case 2:
                // Kind 2 also clears the shared suspended flag before restarting.
                TranslateTask.suspended = false;
                translateTask.restart();
                break;
            case 4:
                translateTask.restart();
                break;
            default:
                translateTask.restart();
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        String decrypted;
        int i = this.kind;
        TranslateTask translateTask = this.owner;
        switch (i) {
            case 1:
                // Both flags are cleared before the model check, so a released task is not left
                // marked as in progress.
                TranslateTask.suspended = false;
                translateTask.inProgress = false;
                if (!translateTask.isModelCurrent()) {
                    translateTask.release(false);
                    break;
                } else {
                    translateTask.slot.ready = true;
                    translateTask.startTranslation();
                    break;
                }
            case 3:
                String str = (String) obj;
                translateTask.inProgress = false;
                // Idle work is re-enabled, and the idle slot is cleared only if it still points at
                // this task.
                TranslateTask.idleEnabled = true;
                if (TranslateTask.idleTask == translateTask) {
                    TranslateTask.idleTask = null;
                }
                if (!translateTask.isModelCurrent()) {
                    translateTask.release(false);
                    break;
                } else {
                    // Only tasks created in the current generation are cached; results from older
                    // ones are still delivered but not stored.
                    if (translateTask.creationGeneration == TranslateTask.generation) {
                        ResultCache resultCache = TranslateTask.resultCache;
                        String cacheKey = translateTask.cacheKey;
                        // Expired entries are dropped first. Any previous entry for the key is
                        // removed with its size, so a refreshed key moves to the newest position
                        // of the insertion-ordered map.
                        resultCache.trimExpired();
                        LinkedHashMap entries = (LinkedHashMap) resultCache.entries;
                        CacheEntry previous = (CacheEntry) entries.remove(cacheKey);
                        if (previous != null) {
                            resultCache.totalSize -= previous.size;
                        }
                        // Entries live 900,000 ms (15 minutes) of elapsed realtime, and a single
                        // entry larger than 2,097,152 is never cached.
                        long expiresAt = SystemClock.elapsedRealtime() + 900000L;
                        CacheEntry cacheEntry = new CacheEntry(expiresAt, cacheKey, str);
                        int size = cacheEntry.size;
                        if (size <= 2097152) {
                            entries.put(cacheKey, cacheEntry);
                            resultCache.totalSize += size;
                            // Evict the oldest entries until both the count and the total size fit
                            Iterator iterator = entries.values().iterator();
                            // Suppose 256 entries total 2,000,000 and a 200,000 entry arrives. The
                            // oldest entries are removed until at most 256 remain and the total is
                            // at most 2,097,152. The new entry is newest and within the limit, so
                            // it is not evicted.
                            while (entries.size() > 256 || resultCache.totalSize > 2097152) {
                                resultCache.totalSize -= ((CacheEntry) iterator.next()).size;
                                iterator.remove();
                            }
                        }
                    }
                    CacheExpiryTask cacheExpiryTask = TranslateTask.cleanupTask;
                    // The cleanup task is cancelled and posted again, so only one is pending, 15
                    // minutes after the latest result.
                    AndroidUtilities.cancelRunOnUIThread(cacheExpiryTask);
                    AndroidUtilities.runOnUIThread(cacheExpiryTask, 900000L);
                    // The result is delivered whether or not it was cached.
                    translateTask.finish(str, false);
                    break;
                }
            default:
                String str2 = (String) obj;
                translateTask.inProgress = false;
                if (!translateTask.isModelCurrent()) {
                    translateTask.release(false);
                    break;
                } else {
                    // The language identifier is closed and dropped once its result arrives.
                    translateTask.languageIdentifier.close();
                    translateTask.languageIdentifier = null;
                    String normalized = ExportStates.normalize(str2);
                    // If normalize or decrypt returns null, the task ends with finish(null, true)
                    // instead of translating.
                    if (normalized == null) {
                        decrypted = null;
                    } else {
                        decrypted = Decryptor.decrypt(normalized);
                    }
                    if (decrypted == null) {
                        translateTask.finish(null, true);
                        break;
                    } else {
                        translateTask.translate(decrypted);
                        break;
                    }
                }
        }
    }
}
