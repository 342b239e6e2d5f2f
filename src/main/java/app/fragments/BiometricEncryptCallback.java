/*
 * Encrypts a password with the cipher of a biometric crypto object and stores the result on a
 * BiometricSecretStore. The callback receives a result flag, a prompt object and a crypto object.
 * When the prompt is present, it either clears the owner's hex ciphertext and IV or fills them,
 * and then saves the owner. On every path it forwards the flag to the listener, turned to false if
 * any step throws.
 */
package app.fragments;

import android.os.Build;
import android.text.TextUtils;

import androidx.biometric.t_2;
import androidx.biometric.u_2;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import org.telegram.messenger.ResultCallback3;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.g80;

public final class BiometricEncryptCallback implements g80 {

    public BiometricEncryptCallback(
        BiometricSecretStore owner
        , String password
        , ResultCallback3 listener
    ) {
        this.owner = owner;
        this.plainText = password;
        this.callback = listener;
    }

    public final BiometricSecretStore owner;
    public final String plainText;
    public final ResultCallback3 callback;

    @Override public final void a(Object args1, Object args2, Object args3) {
        String plainText = this.plainText;
        Boolean r_val = (Boolean) args1;
        t_2 biometricPrompt = (t_2) args2;
        u_2 cryptoObject = (u_2) args3;
        BiometricSecretStore owner = this.owner;
        try {
            if(biometricPrompt != null) {
                if(TextUtils.isEmpty(plainText)) {
                    // TextUtils.isEmpty is also true for null, so a missing or empty password
                    // clears both fields and save() persists the cleared state.
                    owner.encryptedSecret = owner.secretIv = null;
                } else {
                    // From API 30 on, a fresh crypto object is requested
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    cryptoObject = owner.createCryptoObject(false);
                    // Throwing here lands in the catch below, so the listener gets false and
                    // nothing is saved.
                    if(cryptoObject == null) throw new RuntimeException("No cryptoObject found");
                    Cipher cipher = cryptoObject.b;
                    // doFinal needs a cipher that has already been initialized for encryption. The
                    // UTF-8 bytes are encrypted in one pass.
                    byte[] cipherText = cipher.doFinal(
                            plainText.getBytes(StandardCharsets.UTF_8)
                        );
                    owner.encryptedSecret = Utilities.bytesToHex(cipherText);
                    // The IV is read from the same cipher after encryption and stored next to the
                    // ciphertext, because decrypting needs the same IV.
                    byte[] iv = cipher.getIV();
                    owner.secretIv = Utilities.bytesToHex(iv);
                }
                // Runs for both the clear and the encrypt branches. It is skipped entirely when
                // the prompt is null, leaving stored values untouched.
                owner.save();
            }
        } catch(Exception e) {
            FileLog.e(e);
            // Overrides even a true flag from the caller, so the listener never sees success after
            // a failed encrypt or save.
            r_val = Boolean.FALSE;
        }

        callback.onResult(r_val);
    }
}
