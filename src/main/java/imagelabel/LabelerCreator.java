/*
 * Turns LabelerOptions into an ImageLabelerImpl in Q0. It picks the engine from the installed APK
 * version reported by ErrorChecker: 204700000 or higher gets a RemoteLabeler, and anything lower
 * gets a LegacyLabeler set up with the context, the options' threshold and a module name. Every
 * result is wrapped with the MetricsLogger current at the time of the call. The MlKitContext from
 * the constructor supplies the application context.
 */
package imagelabel;

import android.content.Context;

import app.callbacks.LegacyLabeler;
import app.ui.helpers.LabelerConfig;
import app.ui.helpers.MetricsLogger;
import app.ui.helpers.MetricsLoggers;

import com.google.android.gms.common.api.q_2;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import gmscommon.ErrorChecker;

import labeloptions.LabelerOptions;

import remotelabel.RemoteLabeler;

import java.util.Locale;

public final class LabelerCreator extends q_2 {
    public final MlKitContext mlKitContext;

    @Override // com.google.android.gms.common.api.q_2
    public final Object Q0(Object obj) {
        LabelerOptions labelerOptions = (LabelerOptions) obj;
        Context context = this.mlKitContext.getApplicationContext();
        ErrorChecker.INSTANCE.getClass();
        LabelerEngine labelerEngine;
        // The version is read on every call, so labelers created later follow the APK version
        // installed at that time.
        if (ErrorChecker.getApkVersion(context) >= 204700000) {
            labelerEngine = new RemoteLabeler(context, labelerOptions);
        } else {
            LegacyLabeler legacyLabeler = new LegacyLabeler();
            labelerEngine = legacyLabeler;
            legacyLabeler.context = context;
            Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage());
            float threshold = labelerOptions.threshold;
            // The options' threshold is the only value that passes into the legacy config; the
            // other arguments are fixed.
            legacyLabeler.config = new LabelerConfig(1, -1, threshold, 1);
            ErrorChecker.INSTANCE.getClass();
            // The second version check only picks the module name: 200400000 through 204699999
            // gives vision.ica, and anything lower gives vision.dynamite. For example, version
            // 201000000 gives a legacy engine using vision.ica.
            legacyLabeler.moduleName = ErrorChecker.getApkVersion(context) >= 200400000 ? "com.google.android.gms.vision.ica" : "com.google.android.gms.vision.dynamite";
        }
        MetricsLogger metricsLogger = MetricsLoggers.current();
        return new ImageLabelerImpl(labelerOptions, labelerEngine, metricsLogger);
    }

    public LabelerCreator(MlKitContext mlKitContext) {
        super(2);
        this.mlKitContext = mlKitContext;
    }
}
