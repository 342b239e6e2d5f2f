/*
 * Caches per-message translations for one account. Entries are PendingMessage objects keyed
 * "dialogId:messageId" in entriesByKey. The static globalCache maps each entry to its owning
 * cache, which lets trimCache evict oldest-first across all instances. startTranslation launches a
 * TranslateTask, and onTranslated or markFailed settle the entry only if isCurrent still holds.
 * Each settled entry then gets a TimeoutRunnable after 15 minutes. getResult hands finished
 * translations to callers. The attempt counter, bumped by cancelEntry and startTranslation, lets
 * late replies be recognised as stale.
 */
package org.telegram.messenger;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class TranslationCache {

   /**
    * 15 × 60 × 1000 = 900000 ms until a settled entry's TimeoutRunnable runs.
    */
   private static final long DELETED_MESSAGE_TTL = 15L * 60L * 1000L;
   private static final long TOAST_INTERVAL = 30_000L;
   /**
    * Static and insertion-ordered, so trimCache takes its first key as the oldest entry and its
    * value as the cache that owns it.
    */
   public static final LinkedHashMap globalCache = new LinkedHashMap();
   public final LinkedHashMap entriesByKey = new LinkedHashMap();
   public final int accountId;
   public final DialogStorage storage;
   /**
    * Starting at minus the interval makes the first throttled error show at once, since elapsed
    * realtime minus it is at least 30000.
    */
   public long lastErrorTime = -TOAST_INTERVAL;

   public TranslationCache(int accountId, DialogStorage storage) {
      this.accountId = accountId;
      this.storage = storage;
      // Each new instance overwrites the static TranslateTask.resetCallback.
      TranslateTask.resetCallback = new Task2(4);
   }

   public static String buildKey(MessageObject messageObject) {
      // Example: dialog -100123 and message 45 give the key "-100123:45".
      return MessageObject.getDialogId(messageObject.messageOwner) + ":" + messageObject.getId();
   }

   public final void cancelEntry(PendingMessage entry) {
      // Bumping attempt makes replies tied to the previous attempt stale; result and translated
      // are left as they are.
      entry.loading = false;
      ++entry.attempt;
      if (entry.timeoutRunnable != null) {
         AndroidUtilities.cancelRunOnUIThread(entry.timeoutRunnable);
      }

      entry.timeoutRunnable = null;
      if (entry.task != null) {
         entry.task.cancel();
      }

      entry.task = null;
      if (entry.requestId != 0) {
         ConnectionsManager.getInstance(this.accountId).cancelRequest(entry.requestId, true);
      }

      entry.requestId = 0;
   }

   public static boolean isEligible(MessageObject messageObject) {
      // Only plain text messages qualify: type 0, non-empty text, positive id, and not scheduled,
      // sponsored, service, animated emoji, dice, poll, restricted, expired, hidden, summarized or
      // in a special dialog.
      if (messageObject.messageOwner != null && !messageObject.scheduled && !messageObject.isSponsored() && !MessageObject.isServiceMessage(messageObject.messageOwner) && !messageObject.isAnimatedEmoji() && !messageObject.isDice() && messageObject.getId() > 0 && !AmountFormatter.isSpecialDialog(MessageObject.getDialogId(messageObject.messageOwner)) && !messageObject.isRestricted && !messageObject.isExpired && !messageObject.isPoll() && !messageObject.isHidden) {
         TLRPC.Message message = messageObject.messageOwner;
         if (!message.summarizedOpen && messageObject.type == 0 && !TextUtils.isEmpty(message.message)) {
            return true;
         }
      }

      return false;
   }

   public final void postUpdate(PendingMessage entry) {
      NotificationCenter.getInstance(this.accountId).postNotificationName(NotificationCenter.translationUpdated, entry.dialogId, entry.messageId);
   }

   public final void onTranslated(PendingMessage entry, TLRPC.TL_textWithEntities result) {
      // The reply is ignored unless the entry is still current and loading; empty text or text
      // over 32768 characters counts as a failure.
      if (this.isCurrent(entry) && entry.loading) {
         if (result != null && !TextUtils.isEmpty(result.text) && result.text.length() <= 32768) {
            // Clearing loading first means a duplicate reply for the same entry is dropped by the
            // loading check.
            this.cancelEntry(entry);
            entry.result = result;
            entry.translated = true;
            entry.timeoutRunnable = new TimeoutRunnable(this, entry, 1);
            AndroidUtilities.runOnUIThread(entry.timeoutRunnable, DELETED_MESSAGE_TTL);
            trimCache();
            // trimCache may have just evicted this entry, so currency is checked again before
            // listeners are told.
            if (this.isCurrent(entry)) {
               this.postUpdate(entry);
            }
         } else {
            this.markFailed(entry, false, 2131748727);
         }
      }
   }

   // Evicts the oldest entries while the cache holds more than 128 entries or about 2 MB.
   public static void trimCache() {
      LinkedHashMap cache = globalCache;
      int totalSize = 0;
      for (PendingMessage entry : (Set<PendingMessage>) cache.keySet()) {
         totalSize += estimateSize(entry);
      }

      // totalSize drops by each evicted entry's own estimate, so the loop ends once both limits
      // are met.
      while(cache.size() > 128 || totalSize > 2097152) {
         PendingMessage entry = (PendingMessage)cache.keySet().iterator().next();
         totalSize -= estimateSize(entry);
         ((TranslationCache)cache.get(entry)).removeEntry(entry.key);
      }

   }

   public final boolean isCurrent(PendingMessage entry) {
      MessageObject messageObject = (MessageObject)entry.messageRef.get();
      // Current means all of these hold: the entry is still the one mapped for its key, its
      // message is still reachable, it matches the user, text and target language, and the dialog
      // has translation enabled and is not excluded.
      if (this.entriesByKey.get(entry.key) == entry && messageObject != null && this.matches(entry, messageObject)) {
         long dialogId = entry.dialogId;
         DialogStorage storage = this.storage;
         if (!storage.isTranslationDisabled(dialogId) && !storage.isDialogExcluded(dialogId)) {
            return true;
         }
      }

      return false;
   }

   public final PendingMessage findEntry(MessageObject messageObject) {
      // Callers off the main thread always get null, and the map is not touched.
      if (Looper.myLooper() != Looper.getMainLooper() || messageObject == null || messageObject.messageOwner == null) {
         return null;
      }

      PendingMessage entry = (PendingMessage)this.entriesByKey.get(buildKey(messageObject));
      if (this.matches(entry, messageObject)) {
         // The weak reference is refreshed to the latest MessageObject so that isCurrent finds a
         // live one.
         entry.messageRef = new WeakReference<>(messageObject);
         return entry;
      }

      return null;
   }

   public static int estimateSize(PendingMessage entry) {
      // Characters count 2 bytes plus 256 overhead, and result entities 64 each. Example: 100-char
      // text and a 120-char result with 2 entities give 456 + 240 + 128 = 824.
      int size = entry.text.length() * 2 + 256;
      TLRPC.TL_textWithEntities result = entry.result;
      int resultSize;
      if (result == null) {
         resultSize = 0;
      } else {
         resultSize = result.text.length() * 2 + entry.result.entities.size() * 64;
      }

      return size + resultSize;
   }

   public final void removeByDialog(long dialogId) {
      // The values are copied because removeEntry changes entriesByKey during the loop.
      ArrayList entries = new ArrayList<>(this.entriesByKey.values());
      int size = entries.size();

      for (int i = 0; i < size; ++i) {
         PendingMessage entry = (PendingMessage)entries.get(i);
         if (entry.dialogId == dialogId) {
            this.removeEntry(entry.key);
         }
      }

   }

   public final void removeEntry(String key) {
      PendingMessage entry = (PendingMessage)this.entriesByKey.remove(key);
      if (entry != null) {
         globalCache.remove(entry);
         // The state is read before cancelEntry clears loading, so a notification goes out only
         // for entries that were loading or translated.
         boolean wasActive = entry.translated || entry.loading;
         this.cancelEntry(entry);
         entry.translated = false;
         if (wasActive) {
            this.postUpdate(entry);
         }
      }

   }

   public final void showError(int messageRes) {
      // Only this one message resource is throttled, to once per 30 s; every other resource always
      // shows.
      if (messageRes == 2131748732) {
         long now = SystemClock.elapsedRealtime();
         if (now - this.lastErrorTime < 30000L) {
            return;
         }

         this.lastErrorTime = now;
      }

      NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1, LocaleController.getString(messageRes, null));
   }

   public final void markFailed(PendingMessage entry, boolean failed, int messageRes) {
      if (this.isCurrent(entry) && entry.loading) {
         this.cancelEntry(entry);
         // The entry stays in the map with a TimeoutRunnable scheduled, as after success; failed
         // records the caller's flag.
         entry.failed = failed;
         entry.timeoutRunnable = new TimeoutRunnable(this, entry, 1);
         AndroidUtilities.runOnUIThread(entry.timeoutRunnable, DELETED_MESSAGE_TTL);
         this.postUpdate(entry);
         this.showError(messageRes);
      }
   }

   public final boolean isSkipped(MessageObject messageObject) {
      return this.getResult(messageObject) instanceof SkippedTranslation;
   }

   public final void startTranslation(PendingMessage entry) {
      if (!this.isCurrent(entry)) {
         return;
      }

      // The attempt number is captured so that ErrorDialogListener can later tell whether its
      // reply belongs to the latest start.
      int attempt = entry.attempt + 1;
      entry.attempt = attempt;
      String text = entry.text;
      String targetLanguage = entry.targetLanguage;
      ErrorDialogListener handler = new ErrorDialogListener(this, entry, attempt);
      TranslateTask task = new TranslateTask(this.accountId, text, "und", targetLanguage, handler);
      // The task is started on the UI thread.
      AndroidUtilities.runOnUIThread(new TaskStartRunnable(task, 0));
      // Keep the task only if the entry was not cancelled or restarted meanwhile.
      if (this.isCurrent(entry) && entry.loading && entry.attempt == attempt) {
         entry.task = task;
         return;
      }

      // Otherwise the just-created task is cancelled so it cannot deliver a result.
      task.cancel();
   }

   public final boolean matches(PendingMessage entry, MessageObject messageObject) {
      // A null entry never matches. A match also requires the entry's owner to be the current
      // client user and the text and the dialog's target language to be unchanged.
      return entry != null && entry.ownerId == AccountRegistry.getInstance(this.accountId).getClientUserId() && TextUtils.equals(entry.text, messageObject.messageOwner.message) && TextUtils.equals(entry.targetLanguage, this.storage.getTargetLanguage(entry.dialogId));
   }

   public final TLRPC.TL_textWithEntities getResult(MessageObject messageObject) {
      // A translation is returned only for an eligible message of this account whose entry is
      // translated, whose dialog allows translation, and which has neither a summary nor a voice
      // transcription open; otherwise null.
      if (isEligible(messageObject) && messageObject.currentAccount == this.accountId) {
         PendingMessage entry = this.findEntry(messageObject);
         if (entry != null && entry.translated) {
            long dialogId = entry.dialogId;
            DialogStorage storage = this.storage;
            if (!storage.isTranslationDisabled(dialogId) && !storage.isDialogExcluded(dialogId)) {
               TLRPC.Message message = messageObject.messageOwner;
               if (!message.summarizedOpen && !message.voiceTranscriptionOpen) {
                  return entry.result;
               }
            }
         }

         return null;
      } else {
         return null;
      }
   }
}
