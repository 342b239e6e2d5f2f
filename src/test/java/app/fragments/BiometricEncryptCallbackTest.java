/*
 * Checks that the biometric encrypt callback stores a password as AES-GCM ciphertext and IV, both
 * as hex strings, in the store's fields and in its shared preferences, and reports its outcome
 * through a single result slot. Each test builds a store whose getKey returns an in-memory AES key
 * or throws, runs the callback once or more, and reads the slot and the stored values. The first
 * test also decrypts the saved strings with an independent cipher and with the store's own
 * decrypting cipher.
 */
package app.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.biometric.t_2;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.Utilities;

@RunWith(RobolectricTestRunner.class)
public class BiometricEncryptCallbackTest {

    /**
     * The preferences file named "bio" that the store writes to; tests read "encryptedSecret" and
     * "secretIv" back from it.
     */
    private SharedPreferences prefs;
    private SecretKey key;
    private Object[] result;

    @Before
    public void setUp() throws Exception {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bio", Context.MODE_PRIVATE);
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        // A new 256-bit AES key each test, returned by getKey in the tests that have a keystore.
        key = generator.generateKey();
        // One slot written by the result consumer in run; after several runs it holds only the
        // last result.
        result = new Object[1];
    }

    /** The device keystore: here an in-memory AES key, or none at all. */
    private BiometricSecretStore store(SecretKey deviceKey) {
        return new BiometricSecretStore(prefs) {
            @Override
            protected SecretKey getKey() throws Exception {
                // A null key makes getKey throw, which is how the last test reaches the path with
                // no cipher.
                if (deviceKey == null) {
                    throw new IllegalStateException("no keystore");
                }
                return deviceKey;
            }
        };
    }

    private void run(BiometricSecretStore store, String password, t_2 prompt) {
        // The consumer copies the callback's result into result[0]; the call passes Boolean.TRUE,
        // the prompt object and null.
        new BiometricEncryptCallback(store, password, r -> result[0] = r).a(Boolean.TRUE, prompt, null);
    }

    @Test
    public void encryptsThePasswordWithThePromptsCipherAndSavesCiphertextAndIv() throws Exception {
        BiometricSecretStore store = store(key);
        run(store, "p\u00e4ss", new t_2());

        assertEquals(Boolean.TRUE, result[0]);
        assertEquals(store.encryptedSecret, prefs.getString("encryptedSecret", null));
        assertEquals(store.secretIv, prefs.getString("secretIv", null));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // GCM with a 128-bit tag and the stored IV, decoded from hex, must give back the exact
        // UTF-8 bytes, including the two-byte ä.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Utilities.hexToBytes(store.secretIv)));
        assertArrayEquals("p\u00e4ss".getBytes(StandardCharsets.UTF_8), cipher.doFinal(Utilities.hexToBytes(store.encryptedSecret)));
        // the store's own decrypting cipher reads it back
        assertArrayEquals("p\u00e4ss".getBytes(StandardCharsets.UTF_8),
            store.createCryptoObject(true).b.doFinal(Utilities.hexToBytes(store.encryptedSecret)));
    }

    @Test
    public void emptyPasswordClearsTheSecretAndNoPromptStoresNothing() {
        BiometricSecretStore store = store(key);
        run(store, "secret", new t_2());
        // An empty password after a saved one must clear both fields and the preference, yet still
        // report TRUE.
        run(store, "", new t_2());
        assertEquals(Boolean.TRUE, result[0]);
        assertNull(store.encryptedSecret);
        assertNull(store.secretIv);
        assertNull(prefs.getString("encryptedSecret", null));

        // With a null prompt nothing is stored and TRUE is still reported, so the secret stays
        // cleared from the previous run.
        run(store, "other", null);
        assertEquals(Boolean.TRUE, result[0]);
        assertNull(store.encryptedSecret);
    }

    @Test
    public void noCipherGivesFalseAndKeepsTheOldSecret() {
        BiometricSecretStore store = store(null);
        // A value set beforehand, which must survive the failed run unchanged.
        store.encryptedSecret = "AA";
        run(store, "secret", new t_2());
        assertEquals(Boolean.FALSE, result[0]);
        assertEquals("AA", store.encryptedSecret);
    }
}
