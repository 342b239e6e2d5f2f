/*
 * Runs text translation jobs through on-device ML Kit translators, keeping a pool of translator
 * slots that each stay bound to one language pair. A task is built with its languages and cache
 * key, put in pendingQueue, and started by drainQueue once acquireSlot gives it a slot.
 * startDownload either goes straight to translate or runs language identification first. translate
 * reuses or rebuilds the slot's translator, then either starts inference in startTranslation or
 * waits for the model manager. finish, cancel and restart end a task and release frees its slot,
 * all sharing the static slot, queue and running/idle state, while reset bumps generation and
 * drops cached results.
 */
package org.telegram.messenger;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.Toast;

import com.rovegram.messenger.R;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import java.util.ArrayDeque;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import builders.RequestBuilder;
import caches.ResultCache;
import checks.Checks;
import client.ClientConfig;
import common.Cleaner;
import common.CleanerHolder;
import common.CloseWatcher;
import common.ExecutorProvider;
import common.NativeTranslator;
import engine.LoggerConfig;
import engine.ModelStatsHolder;
import engine.StatsContinuation;
import app.multiplex.TaskCallable;
import app.multiplex.InferenceCompleteListener;
import app.delegate.ChatPopupHelper;
import app.logging.LogClient;
import app.logging.LogContext;
import app.messaging.MessageHolder;
import app.ui.helpers.EventName;
import app.ui.helpers.UsageTracker;
import engine.TranslateTaskQueue;
import engine.TranslatorCloser;
import engine.TranslatorComponents;
import helpers.FileNames;
import helpers.LanguageIdentifierFactory;
import holders.TranslatorSlot;
import models.ModelManagers;
import telemetry.StatsLogTask;
import telemetry.StatsLogger;
import telemetry.TranslatorCreateEvent;
import telemetry.TranslatorEventDetails;
import text.TextJoiner;
import tracing.TaskFactory;
import tracing.TaskHandle;
import translate.Decryptor;
import translate.Language;
import translate.TextTranslator;
import translate.TranslationOptions;

public final class TranslateTask {
	public static long lastRetryTime = -30000L;

	/**
	 * Eight slots exist, but acquireSlot only hands out the first getConcurrencyLimit() of them,
	 * and release closes any slot whose index is at or above that limit.
	 */
	public static final TranslatorSlot[] slots = new TranslatorSlot[]{new TranslatorSlot(0), new TranslatorSlot(1), new TranslatorSlot(2), new TranslatorSlot(3),
			new TranslatorSlot(4), new TranslatorSlot(5), new TranslatorSlot(6), new TranslatorSlot(7)};
	/**
	 * Waiting tasks in FIFO order; drainQueue takes the head only once it has a slot, so a head
	 * that cannot get one holds back every task behind it.
	 */
	public static final ArrayDeque pendingQueue = new ArrayDeque<>();
	/**
	 * Set by drainQueue when a task gets a slot and cleared when that task hands off to inference
	 * or ends; while non-null, drainQueue starts nothing else.
	 */
	public static TranslateTask runningTask;
	/**
	 * Set by startTranslation unless idleEnabled is true; like runningTask, a non-null value stops
	 * drainQueue.
	 */
	public static TranslateTask idleTask;
	public static boolean idleEnabled;
	public static boolean shutdownRequested;
	public static boolean suspended;
	public static boolean processingQueue;
	/**
	 * Incremented by reset; each task copies it into creationGeneration when constructed.
	 */
	public static long generation;
	/**
	 * Zero means the device-based limit has not been computed yet; getConcurrencyLimit fills it
	 * once.
	 */
	public static int concurrencyLimit;
	public static volatile Runnable resetCallback;
	public static final ResultCache resultCache = new ResultCache(new CacheConfig());
	public static final CacheExpiryTask cleanupTask = new CacheExpiryTask(resultCache, 17);
	public final int modelType;
	public final long modelVersion;
	public final long creationGeneration;
	/**
	 * Scheduled 30 seconds ahead in startTranslation and cancelled in release.
	 */
	public final TimeoutTask timeoutTask = new TimeoutTask(this, 1);
	public String text;
	public final String sourceLanguage;
	public final String targetLanguage;
	public TransferCallback callback;
	public LanguageIdentifierImpl languageIdentifier;
	public TranslatorSlot slot;
	/**
	 * done is set once by finish or cancel, after which both return at once and isModelCurrent
	 * reports false; inProgress marks asynchronous work still holding the slot; closed makes
	 * release run only once.
	 */
	public boolean done;
	public boolean inProgress;
	public boolean closed;
	/**
	 * Null when the text is null or longer than 32768 characters, and cleared when the task ends.
	 */
	public String cacheKey;

	public TranslateTask(int modelType, String text, String sourceLanguage, String targetLanguage,
						  TransferCallback callback) {
		this.creationGeneration = generation;
		this.modelType = modelType;
		// The model version is captured here so isModelCurrent can detect a change while the task
		// waits or runs.
		this.modelVersion = AccountRegistry.getInstance(modelType).getVersion();
		this.text = text;
		sourceLanguage = ExportStates.normalize(sourceLanguage);
		// A null source language survives normalisation as null, which makes startDownload
		// identify the language instead.
		this.sourceLanguage = sourceLanguage == null ? null : Decryptor.decrypt(sourceLanguage);
		targetLanguage = ExportStates.normalize(targetLanguage);
		this.targetLanguage = targetLanguage == null ? null : Decryptor.decrypt(targetLanguage);
		this.callback = callback;
		String cacheKey = null;
		// With modelType 0 and version 5 the key starts "0:5:", continues with the language
		// segment from TextJoiner and ends with the text itself, so changing the model version
		// gives different keys.
		if (text != null && text.length() <= 32768) {
			StringBuilder builder = new StringBuilder();
			builder.append(modelType);
			builder.append(":");
			builder.append(this.modelVersion);
			builder.append(":");
			TextJoiner.appendJoined(builder, this.sourceLanguage, ":", this.targetLanguage, ":");
			builder.append(text);
			cacheKey = builder.toString();
		}
		this.cacheKey = cacheKey;
	}

	/**
	 * First counts owned slots across all eight and gives up when that reaches the limit, so a
	 * shrunken limit cannot be exceeded by slots handed out earlier.
	 */
	public static TranslatorSlot acquireSlot(TranslateTask task) {
		int busy = 0;
		for (TranslatorSlot item : slots) {
			if (item.owner != null) busy++;
		}
		if (busy >= getConcurrencyLimit()) return null;
		// A null source language gives a null pair, so such a task simply takes the first free
		// slot.
		String pair = task.sourceLanguage == null ? null : task.sourceLanguage + ":" + task.targetLanguage;
		TranslatorSlot free = null;
		for (int i = 0; i < getConcurrencyLimit(); i++) {
			TranslatorSlot item = slots[i];
			if (item.owner != null) continue;
			// A free slot already built for the same pair wins, so its translator is reused; for
			// example with limit 2, slot 0 free with key "de:en" and slot 1 free, a de-to-en task
			// gets slot 0.
			if (pair != null && pair.equals((String) item.key)) return item;
			if (free == null) free = item;
		}
		return free;
	}

	/**
	 * Refuses while already shut down, while suspended, or while any slot has an owner; the flag
	 * is set before reset so drainQueue stops starting tasks.
	 */
	public static boolean tryShutdown() {
		if (shutdownRequested || suspended) return false;
		for (TranslatorSlot item : slots) {
			if (item.owner != null) return false;
		}
		shutdownRequested = true;
		reset();
		return true;
	}

	/**
	 * Unowned slots are closed now; owned ones are only flagged so their owner's release closes
	 * them.
	 */
	public static void reset() {
		if (resetCallback != null) {
			resetCallback.run();
		}
		ResultCache cache = resultCache;
		((LinkedHashMap) cache.entries).clear();
		cache.totalSize = 0;
		WeakMessageCache.cache.clear();
		generation++;
		AndroidUtilities.cancelRunOnUIThread(cleanupTask);
		for (TranslatorSlot item : slots) {
			if (item.owner == null) {
				releaseSlot(item);
			} else {
				item.releaseRequested = true;
			}
		}
	}

	/**
	 * Clearing key and ready forces the next translate on this slot to build a new translator and
	 * check the model again; the owner field is left for release to clear.
	 */
	public static void releaseSlot(TranslatorSlot slot) {
		AndroidUtilities.cancelRunOnUIThread((CacheExpiryTask) slot.timeoutToken);
		TextTranslator translator = (TranslatorImpl) slot.translator;
		if (translator != null) translator.close();
		ExecutorService executor = (ExecutorService) slot.executor;
		if (executor != null) executor.shutdown();
		slot.translator = null;
		slot.executor = null;
		slot.key = null;
		slot.ready = false;
	}

	public static void drainQueue() {
		// Guards against a nested call entering the loop while it is already running.
		if (processingQueue) return;
		processingQueue = true;
		try {
			// The loop only continues when the task just started has already cleared runningTask,
			// for example by finishing at once because source and target languages match.
			while (!pendingQueue.isEmpty() && runningTask == null && idleTask == null && !shutdownRequested && !suspended) {
				TranslateTask task = (TranslateTask) pendingQueue.peekFirst();
				TranslatorSlot slot = acquireSlot(task);
				if (slot == null) return;
				pendingQueue.removeFirst();
				slot.owner = task;
				task.slot = slot;
				runningTask = task;
				// Cancels the slot's pending expiry so the translator being reused is not closed
				// under the new owner.
				AndroidUtilities.cancelRunOnUIThread((CacheExpiryTask) slot.timeoutToken);
				try {
					// A task whose model changed is finished inside isModelCurrent instead of
					// being started.
					if (task.isModelCurrent()) task.startDownload();
				} catch (RuntimeException ignored) {
					// inProgress is cleared first so finish releases the slot at once rather than
					// only flagging it.
					task.inProgress = false;
					task.finish(null, false);
				}
			}
		} finally {
			processingQueue = false;
		}
	}

	public static void resetShutdown() {
		shutdownRequested = false;
		AndroidUtilities.runOnUIThread(new Task2(3));
	}

	/**
	 * "en" is accepted without looking in the set; any other code must equal the code of a
	 * Language in it.
	 */
	public static boolean isLanguageSupported(String language, Set languages) {
		if ("en".equals(language)) {
			return true;
		}
		for (Language item : (Set<Language>) languages) {
			if (language.equals(item.code)) {
				return true;
			}
		}
		return false;
	}

	public static int getConcurrencyLimit() {
		SharedPreferences globalPreferences = MessagesController.getGlobalMainSettings();
		int override = globalPreferences.getInt("linkme_translation_concurrency", 0);
		// Only 2, 4, 6 or 8 is accepted as an override; any other stored value, such as 3, falls
		// back to the device-based limit.
		if (override < 2 || override > 8 || override % 2 != 0) override = 0;
		if (override != 0) return override;
		if (concurrencyLimit == 0) {
			try {
				ActivityManager manager = (ActivityManager) ApplicationLoader.applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
				// Four concurrent slots when the device is not low-RAM and the heap limit is at
				// least 192 MiB (201326592 bytes), otherwise two; any runtime failure also gives
				// two.
				concurrencyLimit = manager != null && !manager.isLowRamDevice() && Runtime.getRuntime().maxMemory() >= 192L * 1024L * 1024L ? 4 : 2;
			} catch (RuntimeException e) {
				concurrencyLimit = 2;
			}
		}
		return concurrencyLimit;
	}

	public static boolean showFirstDownloadNotice() {
		SharedPreferences globalPreferences = MessagesController.getGlobalMainSettings();
		if (globalPreferences.getBoolean("rove_first_model_download_notice_shown", false)) return false;
		// The flag is saved before the toast appears, so the notice is shown at most once and the
		// return value says whether it was shown now.
		globalPreferences.edit().putBoolean("rove_first_model_download_notice_shown", true).apply();
		Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString(R.string.OngoingDownloadMessage, null), Toast.LENGTH_SHORT).show();
		return true;
	}

	public final boolean isModelCurrent() {
		if (done) return false;
		// A changed model version ends the task through finish with no result, so callers must
		// stop when this returns false.
		if (modelVersion != AccountRegistry.getInstance(modelType).getVersion()) {
			finish(null, false);
			return false;
		}
		return true;
	}

	public final void cancel() {
		if (done) return;
		done = true;
		callback = null;
		text = null;
		cacheKey = null;
		if (runningTask == this) {
			runningTask = null;
		}
		// Without outstanding asynchronous work the slot is released now; otherwise it is only
		// flagged, because that work still uses the translator.
		if (!inProgress) {
			release(false);
		} else if (slot != null) {
			slot.releaseRequested = true;
		}
		AndroidUtilities.runOnUIThread(new Task2(3));
	}

	public final void restart() {
		inProgress = false;
		if (idleTask == this) idleTask = null;
		// A stale model has already finished the task inside isModelCurrent; otherwise finish
		// reports onFinished(false), and since inProgress is now false the slot is released
		// immediately.
		if (!isModelCurrent()) {
			release(false);
			return;
		}
		finish(null, false);
	}

	public final void finish(String result, boolean d) {
		if (done) return;
		// The callback is captured before the fields are cleared, and it is called last so it sees
		// the task already ended and its slot freed or flagged.
		TransferCallback targetCallback = callback;
		done = true;
		callback = null;
		text = null;
		cacheKey = null;
		if (runningTask == this) {
			runningTask = null;
		}
		if (!inProgress) {
			// Only a successful result keeps the slot's translator alive for reuse.
			release(result != null);
		} else if (slot != null) {
			slot.releaseRequested = true;
		}
		AndroidUtilities.runOnUIThread(new Task2(3));
		if (result != null) {
			targetCallback.onResult(result);
		} else {
			targetCallback.onFinished(d);
		}
	}

	/**
	 * The identifier runs on the text with asynchronous listeners, and inProgress stays true until
	 * they continue the task.
	 */
	public final void startDownload() {
		if (sourceLanguage != null) {
			translate(sourceLanguage);
		} else {
			callback.onProgress(1);
			if (!isModelCurrent()) return;
			languageIdentifier = LanguageIdentifierFactory.create();
			inProgress = true;
			languageIdentifier.w(text)
					.addOnSuccessListener(new TaskResultListener(this, 5))
					.addOnFailureListener(new TaskResultListener(this, 6));
		}
	}

	public final void translate(String sourceLanguage) {
		if (!isModelCurrent()) {
			return;
		}
		String targetLanguage = this.targetLanguage;
		// Same source and target languages return the input unchanged without using a translator.
		if (sourceLanguage.equals(targetLanguage)) {
			finish(this.text, false);
			return;
		}
		String pair = FileNames.concat(sourceLanguage, ":", targetLanguage);
		// A slot bound to another pair, or to none, has its old translator closed and a new one
		// built over a fresh single-thread executor.
		if (!pair.equals((String) this.slot.key)) {
			releaseSlot(this.slot);
			this.slot.executor = Executors.newSingleThreadExecutor(new TranslatorThreadFactory(this));
			TranslatorSlot slot = this.slot;
			Executor executor = (ExecutorService) slot.executor;
			Checks.requireValue(targetLanguage);
			TranslationOptions options = new TranslationOptions(sourceLanguage, targetLanguage, executor);
			TranslatorComponents components = MlKitContext.getInstance().get(TranslatorComponents.class);
			LoggerConfig loggerConfig = components.loggerConfig;
			RequestBuilder requestBuilder = new RequestBuilder(5);
			requestBuilder.sourceLanguage = sourceLanguage;
			requestBuilder.targetLanguage = targetLanguage;
			LogContext languagePair = new LogContext(requestBuilder);
			LogClient eventSink = loggerConfig.eventSink;
			UsageTracker sdkInfo = loggerConfig.sdkInfo;
			MessageHolder logger = new MessageHolder(eventSink, sdkInfo, languagePair, 6);
			TranslateJni jni = (TranslateJni) components.jniRegistry.get(options);
			ExecutorProvider executorProvider = components.executorProvider;
			if (executor == null) {
				executor = (Executor) executorProvider.executorSupplier.get();
			}
			TranslateTaskQueue taskQueue = components.taskQueue;
			ClientConfig clientConfig = components.clientConfig;
			TranslatorImpl translator = new TranslatorImpl(options, clientConfig, jni, logger, executor, taskQueue);
			CleanerHolder cleanerHolder = components.cleanerHolder;
			ModelStatsHolder statsHolder = components.statsHolder;
			TranslatorCloser closer = new TranslatorCloser(translator, 0);
			Cleaner cleaner = cleanerHolder.cleaner;
			TaskHandle handle = TaskFactory.create();
			translator.n = new CloseWatcher(translator, cleaner, closer, handle);
			translator.c.get().b.incrementAndGet();
			// Log the creation of an on-device translator
			MessageHolder translatorLogger = translator.d;
			// Logs translator creation to the ML Kit event logger, then queues a stats log task,
			// with the current time, the log interval and a started timer, on the stats executor,
			// and chains a continuation on its completion.
			TranslatorCreateEvent createEvent = new TranslatorCreateEvent();
			TranslatorEventDetails details = new TranslatorEventDetails(createEvent);
			ChatPopupHelper record = new ChatPopupHelper(0);
			record.secondary = (LogContext) translatorLogger.third;
			record.primary = details;
			translatorLogger.sendTranslateRequest(record, EventName.ON_DEVICE_TRANSLATOR_CREATE);
			StatsLogger statsLogger = statsHolder.statsLogger;
			long interval = StatsLogger.logInterval;
			long currentTimeMillis = System.currentTimeMillis();
			Date date = new Date(currentTimeMillis);
			ElapsedTimer timer = new ElapsedTimer(1);
			timer.start();
			TaskCompletionSource source = new TaskCompletionSource<>();
			StatsLogTask logTask = new StatsLogTask(statsLogger, date, interval, timer, source);
			Executor statsExecutor = statsLogger.executor;
			statsExecutor.execute(logTask);
			source.getTask().onSuccessTask(statsExecutor, new StatsContinuation(statsLogger, 1));
			// The translator and key are stored only after construction succeeds, so a failure
			// leaves the key null and forces a rebuild next time.
			slot.translator = translator;
			this.slot.key = pair;
		}
		callback.onProgress(3);
		if (!isModelCurrent()) {
			return;
		}
		// ready means the model has already been confirmed for this slot; otherwise the task waits
		// on the model manager and its listeners continue it.
		if (this.slot.ready) {
			startTranslation();
		} else {
			inProgress = true;
			ModelManagers.get().getManager()
					.addOnSuccessListener(new SuccessListener(this, sourceLanguage))
					.addOnFailureListener(new TaskResultListener(this, 0));
		}
	}

	public final void release(boolean keepAlive) {
		if (closed) return;
		closed = true;
		if (idleTask == this) {
			idleTask = null;
		}
		pendingQueue.remove(this);
		text = null;
		cacheKey = null;
		AndroidUtilities.cancelRunOnUIThread(timeoutTask);
		if (languageIdentifier != null) {
			languageIdentifier.close();
			languageIdentifier = null;
		}
		if (runningTask == this) {
			runningTask = null;
		}
		if (slot != null && slot.owner == this) {
			// The translator is closed unless the task succeeded, no release was requested and the
			// slot still lies within the current limit; for example, if the limit drops from 4 to
			// 2, slot 3 is closed even after a success.
			if (!keepAlive || slot.releaseRequested || slot.index >= getConcurrencyLimit()) {
				releaseSlot(slot);
			}
			slot.releaseRequested = false;
			slot.owner = null;
			if (slot.translator != null) {
				// A kept translator is closed 60 seconds later unless drainQueue reuses the slot
				// and cancels the expiry first.
				AndroidUtilities.runOnUIThread((CacheExpiryTask) slot.timeoutToken, 60000);
			}
		}
		AndroidUtilities.runOnUIThread(new Task2(3));
	}

	public final void startTranslation() {
		// While idleEnabled is false the task blocks drainQueue until it ends, so only one
		// translation runs at a time.
		if (!idleEnabled) idleTask = this;
		if (runningTask == this) {
			runningTask = null;
		}
		AndroidUtilities.cancelRunOnUIThread(timeoutTask);
		// The timeout is restarted so it counts 30 seconds from the start of inference.
		AndroidUtilities.runOnUIThread(timeoutTask, 30000);
		callback.onProgress(4);
		if (!isModelCurrent()) return;
		inProgress = true;
		TranslatorImpl translator = (TranslatorImpl) slot.translator;
		String text = this.text;
		Checks.requireNonNull(text, "Input can't be null");
		NativeTranslator nativeTranslator = translator.c.get();
		Checks.requireState("Translator has been closed", nativeTranslator != null);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		// Whether the native model was already loaded and the start time go to the completion
		// listener along with the text, and the success and failure listeners continue the task.
		boolean coldStart = !nativeTranslator.loaded.get();
		TaskCallable callable = new TaskCallable(0, nativeTranslator, text);
		nativeTranslator.run(translator.e, callable, translator.h.getToken())
				.addOnCompleteListener(new InferenceCompleteListener(translator, text, coldStart, elapsedRealtime))
				.addOnSuccessListener(new TaskResultListener(this, 3))
				.addOnFailureListener(new TaskResultListener(this, 4));
		AndroidUtilities.runOnUIThread(new Task2(3));
	}
}
