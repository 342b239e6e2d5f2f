/*
 * Keeps the Android context, model manager, shared ModelRegistry instance and a
 * TaskCompletionSource together, and offers a static helper that removes a model directory once it
 * holds nothing.
 */
package app.multiplex;

import android.content.Context;
import android.util.Log;

import app.models.ModelManager;
import app.registry.ModelRegistry;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;

public final class LegacyModelMigrator {
    public final ModelManager modelManager;
    public final Context context;
    public final TaskCompletionSource taskSource = new TaskCompletionSource();
    public final ModelRegistry modelRegistry;

    public LegacyModelMigrator(Context context, ModelManager modelManager) {
        this.context = context;
        this.modelManager = modelManager;
        modelRegistry = ModelRegistry.INSTANCE;
    }

    // Deletes the directory only when it holds no files
    public static void deleteIfEmpty(File file) {
        File[] arrayOfFiles = file.listFiles();
        // listFiles gives null for a path that is not a directory or cannot be read, so such a
        // path also reaches delete; a failed delete is only logged.
        if (arrayOfFiles == null || arrayOfFiles.length == 0)
            if (!file.delete()) Log.e("MlKitLegacyMigration", "Error deleting model directory ".concat(String.valueOf(file)));
    }
}
