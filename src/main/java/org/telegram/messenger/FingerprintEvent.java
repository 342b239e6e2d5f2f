package org.telegram.messenger;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyPairGenerator;
import java.security.spec.RSAKeyGenParameterSpec;

/**
 * Kind 0, on the global queue: creates the passcode key pair (alias tmessages_passcode, RSA with
 * OAEP SHA-256, usable only after a fingerprint and invalidated by a new enrolment), forgets the
 * cached invalidation result, and when notify is set tells the screens through
 * fingerprintKeyReady on the main thread.
 */
public final class FingerprintEvent implements Runnable {
    public final int kind;
    public final boolean notify;

    public FingerprintEvent(int kind, boolean notify) {
        this.kind = kind;
        this.notify = notify;
    }

    @Override
    public void run() {
        try {
            if (PasscodeUtils.keyPairGenerator == null) {
                PasscodeUtils.keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            }
            PasscodeUtils.keyPairGenerator.initialize(new KeyGenParameterSpec.Builder("tmessages_passcode", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build());
            PasscodeUtils.keyPairGenerator.generateKeyPair();
            PasscodeUtils.keyInvalidated = null;
            if (notify) {
                AndroidUtilities.runOnUIThread(() -> NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.fingerprintKeyReady));
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
