package app.ui.helpers;

import android.support.v4.media.session.a0_2;

/** Detection statistics: result (b), cold start (c), options (d). */
public final class DetectStats {
    public final ErrorCode errorCode;
    public final boolean coldStart;
    public final OptionsInfo options;

    public DetectStats(a0_2 builder) {
        this.errorCode = (ErrorCode) builder.b;
        this.coldStart = (Boolean) builder.c;
        this.options = (OptionsInfo) builder.d;
    }
}
