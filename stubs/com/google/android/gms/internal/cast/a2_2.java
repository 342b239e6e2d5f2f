// Stands in for the Cast SDK's feature usage tracker (zzl), one for the process (k): the features
// detected (f) and reported (g) with their times kept in preferences (b) under
// "feature_usage_timestamp_detected_feature_<name>" / "..._reported_feature_<name>", the last report
// time h, and a report task d posted on e.
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import app.cast.CastLogger;

public class a2_2 {
    public static final CastLogger i = new CastLogger("FeatureUsageAnalytics");
    /** The SDK version the stored data belongs to. */
    public static final String j = "22.1.0";
    public static a2_2 k;

    public final SharedPreferences b;
    public final m0 codec;
    public final String c;
    public final Runnable d;
    public final Handler e = new Handler(Looper.getMainLooper());
    public final HashSet f = new HashSet<>();
    public final HashSet g = new HashSet<>();
    public long h;

    public a2_2(SharedPreferences preferences, m0 codec, String packageName) {
        this.b = preferences;
        this.codec = codec;
        this.c = packageName;
        this.d = this::report;
    }

    /** The feature under a stored name, or null for a name it doesn't know. */
    public static a1_2 b(String name) {
        try {
            return a1_2.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Removes these preference keys. */
    public void c(Set<String> keys) {
        if (keys.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = b.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Records a use of the feature now (no tracker yet: nothing). */
    public static synchronized void a(a1_2 feature) {
        a2_2 tracker = k;
        if (tracker == null) {
            return;
        }
        tracker.f.add(feature);
        tracker.b.edit().putLong("feature_usage_timestamp_detected_feature_" + feature.name(), System.currentTimeMillis()).apply();
        tracker.e.post(tracker.d);
    }

    /** Marks the detected features not yet reported as reported now. */
    void report() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = b.edit();
        for (Object feature : f) {
            if (g.add(feature)) {
                editor.putLong("feature_usage_timestamp_reported_feature_" + ((a1_2) feature).name(), now);
            }
        }
        h = now;
        editor.putLong("feature_usage_last_report_time", now).apply();
    }
}
