// Stands in for Play Billing's BillingHelper: e reads the billing result from an activity result
// intent (a is the response code; a missing intent or code is an error, 6), h logs a warning.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

public final class u_2 {
    /** A billing result: a is the response code. */
    public static final class Result {
        public final int a;

        public Result(int a) {
            this.a = a;
        }
    }

    public static Result e(String tag, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            h(tag, "Got null intent!");
            return new Result(6);
        }
        Object code = intent.getExtras().get("RESPONSE_CODE");
        return new Result(code instanceof Integer ? (Integer) code : 6);
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
