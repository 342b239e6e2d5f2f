// Stands in for androidx.biometric.BiometricPrompt.CryptoObject (AndroidX Biometric, obfuscated as
// u_2): the cipher a biometric prompt unlocks.
package androidx.biometric;

import javax.crypto.Cipher;

public class u_2 {
    /** The cipher the prompt authorised. */
    public final Cipher b;

    public u_2(Cipher cipher) {
        b = cipher;
    }
}
