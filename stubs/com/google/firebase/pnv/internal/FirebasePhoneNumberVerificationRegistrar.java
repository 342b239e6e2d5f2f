// Stands in for Firebase phone-number verification's component registrar. The verification service is not
// rebuilt: its stand-in provides no client.
package com.google.firebase.pnv.internal;

import components.ComponentLookup;

public final class FirebasePhoneNumberVerificationRegistrar {
    private FirebasePhoneNumberVerificationRegistrar() {
    }

    /** The verification client for the app's components: none. */
    public static Object a(ComponentLookup lookup) {
        return null;
    }
}
