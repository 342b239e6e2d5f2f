// Stands in for ML Kit's SharedPrefManager (com.google.mlkit:common): the ML Kit preferences, here
// the DownloadManager id of each model's download in progress (-1 none).
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    private final SharedPreferences preferences;

    public SharedPrefManager(Context context) {
        preferences = context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
    }

    public synchronized long getDownloadingModelId(String modelName) {
        return preferences.getLong("downloading_model_id_" + modelName, -1L);
    }

    public synchronized void setDownloadingModelId(String modelName, long id) {
        preferences.edit().putLong("downloading_model_id_" + modelName, id).apply();
    }

    public synchronized void clearDownloadingModelId(String modelName) {
        preferences.edit().remove("downloading_model_id_" + modelName).apply();
    }
}
