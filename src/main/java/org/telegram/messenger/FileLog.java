package org.telegram.messenger;

import android.util.Log;

/** The app's log: errors and debug lines go to the Android log. */
public class FileLog {

    private static final String TAG = "messenger";

    public static void e(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void d(String message) {
        if (BuildVars.logsEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    private static volatile FileLog instance;

    /** The log file's writer (null until a log file is opened) and the time format of its lines. */
    public java.io.OutputStreamWriter streamWriter;
    public final java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("dd_MM_yyyy_HH_mm_ss.SSS", java.util.Locale.US);

    public static FileLog getInstance() {
        if (instance == null) {
            synchronized (FileLog.class) {
                if (instance == null) {
                    instance = new FileLog();
                }
            }
        }
        return instance;
    }
}
