// Stands in for Play Billing's ProxyBillingActivityV2: the activity that runs an external offer
// flow; M is the receiver of its result.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver M;
    /** The receiver of the external offer flow's result. */
    public ResultReceiver N;
}
