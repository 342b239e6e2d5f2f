// Stands in for Play Billing's in-app billing service interface (IInAppBillingService).
package com.google.android.gms.internal.play_billing;

public interface r_2 {
}
