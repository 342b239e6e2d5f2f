package app.fragments;

import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.biometric.u_2;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.Utilities;

/**
 * A secret kept encrypted under an Android Keystore key that only a biometric prompt unlocks: the
 * ciphertext and its IV, as hex, in the given preferences.
 */
public class BiometricSecretStore {

    private static final String KEY_ALIAS = "biometric_secret";

    private final SharedPreferences preferences;
    public String encryptedSecret;
    public String secretIv;

    public BiometricSecretStore(SharedPreferences preferences) {
        this.preferences = preferences;
        encryptedSecret = preferences.getString("encryptedSecret", null);
        secretIv = preferences.getString("secretIv", null);
    }

    /**
     * A cipher on the keystore key, for the prompt to unlock: for encryption (with a fresh IV) or,
     * with decrypt, for the stored IV. Null when the key or cipher can't be had.
     */
    public u_2 createCryptoObject(boolean decrypt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            if (decrypt) {
                cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(128, Utilities.hexToBytes(secretIv)));
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, getKey());
            }
            return new u_2(cipher);
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    /** The keystore's AES key for the secret, made on first use; usable only after the user authenticates. */
    protected SecretKey getKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setUserAuthenticationRequired(true)
            .build());
        return generator.generateKey();
    }

    public void save() {
        preferences.edit().putString("encryptedSecret", encryptedSecret).putString("secretIv", secretIv).apply();
    }
}
