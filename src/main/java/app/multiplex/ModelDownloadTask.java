/*
 * Starts or polls one language's model download, keeping the DownloadManager id in
 * SharedPrefManager under modelName. Each refresh() call looks that id up: with none stored it
 * enqueues a new download; otherwise it queries DownloadManager and copies the row's status into
 * status. Once the row is gone, successful or failed, the stored id is cleared, so a later refresh
 * finds no id and enqueues again. A failure to list sources is kept in error instead of being
 * thrown.
 */
package app.multiplex;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.dispatch.MultiTypeHandler;
import app.messaging.MessageHolder;
import app.models.ModelDownload;
import app.requests.DownloadRequest;
import app.translate.TranslateException;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import modelfiles.ModelFileManager;
import modelfiles.TranslatorFactory;
import models.TranslationModel;

/**
 * Downloads one language's translate model through the platform DownloadManager. refresh() starts
 * the download from the first of the model's sources (from the model metadata) when none runs,
 * else reads the running download's state: a finished or failed download is forgotten.
 */
public final class ModelDownloadTask {
    public static final Object SHARED = new Object();

    public final Context context;
    public final ModelFileManager fileManager;
    public final TranslationModel model;
    public final MessageHolder logger;
    public final MultiTypeHandler downloads;
    public final DownloadManager downloadManager;
    public final TranslatorFactory translatorFactory;
    public final SharedPrefManager prefManager;
    public final String modelName;
    /** The last download status read (DownloadManager.STATUS_*, 0 none yet). */
    public int status;
    /** Why the last start failed, or null. */
    public TranslateException error;

    public ModelDownloadTask(Context context, ModelFileManager fileManager, TranslationModel model, MessageHolder logger,
            MultiTypeHandler downloads, DownloadManager downloadManager, TranslatorFactory translatorFactory, SharedPrefManager prefManager) {
        this.context = context;
        this.fileManager = fileManager;
        this.model = model;
        this.logger = logger;
        this.downloads = downloads;
        this.downloadManager = downloadManager;
        this.translatorFactory = translatorFactory;
        this.prefManager = prefManager;
        // The preference key for the stored download id, so every task for the same language reads
        // and writes the same id.
        this.modelName = ModelNames.nameFor(model.language);
    }

    public synchronized void refresh() {
        // -1 marks that no download id is stored for this model.
        long id = prefManager.getDownloadingModelId(modelName);
        if (id == -1L) {
            start();
            return;
        }
        // Try-with-resources closes the cursor even when getColumnIndexOrThrow throws.
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id))) {
            // DownloadManager no longer knows the id, so the stale id is dropped and status keeps
            // its old value.
            if (cursor == null || !cursor.moveToFirst()) {
                prefManager.clearDownloadingModelId(modelName);
                return;
            }
            status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
        }
        // Pending, running and paused downloads keep their id so later refreshes keep polling
        // them.
        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
            prefManager.clearDownloadingModelId(modelName);
        }
    }

    private void start() {
        ArrayList sources;
        try {
            // On a TranslateException nothing is enqueued, status is left unchanged and the
            // exception stays in error.
            sources = downloads.buildModelDownloads(context, new DownloadRequest(model.language));
        } catch (TranslateException e) {
            error = e;
            return;
        }
        error = null;
        // Only the first source is used, so the list must hold at least one entry.
        ModelDownload first = (ModelDownload) sources.get(0);
        DownloadManager.Request request = new DownloadManager.Request(first.uri);
        request.setTitle(first.name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // enqueue returns the new download's id; storing it is what lets the next refresh poll
        // instead of starting another download.
        prefManager.setDownloadingModelId(modelName, downloadManager.enqueue(request));
        // Set locally right away, before DownloadManager has reported anything for the new
        // download.
        status = DownloadManager.STATUS_PENDING;
    }
}
