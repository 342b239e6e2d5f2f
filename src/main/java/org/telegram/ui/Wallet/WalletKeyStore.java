package org.telegram.ui.Wallet;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.telegram.messenger.SendResult;

/**
 * The wallet's encrypted key entries per account. Each account's entries are sealed (AES-GCM) with one
 * secret key; the device key store is outside the app, so the key is kept in the account's private
 * preferences in its place. Changing the auth mode means opening every entry with the old key,
 * dropping that key, and sealing the entries again with a new one.
 */
public class WalletKeyStore {
    public static final Object LOCK = new Object();

    public final Context context;
    private long currentAccount = Long.MIN_VALUE;

    public WalletKeyStore(Context context) {
        this.context = context;
    }

    /** Whether the device can ask the user to authenticate (a secure lock screen is set). */
    public static boolean isAuthAvailable(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isDeviceSecure();
    }

    private SharedPreferences prefs(long accountId) {
        return context.getSharedPreferences("wallet_keystore_" + accountId, Context.MODE_PRIVATE);
    }

    /** The current account's key as last loaded or sealed with: that account's entries open with it. */
    private SecretKeySpec loadedKey;

    /** Makes accountId the account the state calls below read and write, and loads its key. */
    public void ensureAccount(long accountId) {
        currentAccount = accountId;
        try {
            loadedKey = key(accountId, false);
        } catch (WalletException e) {
            loadedKey = null;
        }
    }

    public SendResult loadState() {
        SharedPreferences p = prefs(currentAccount);
        SendResult state = new SendResult();
        state.useAuth = p.getBoolean("useAuth", false);
        for (Map.Entry<String, ?> e : p.getAll().entrySet()) {
            if (e.getKey().startsWith("entry_")) {
                state.entries.put(e.getKey().substring(6), (String) e.getValue());
            }
        }
        return state;
    }

    public void saveState(SendResult state) {
        prefs(currentAccount).edit().putBoolean("useAuth", state.useAuth).commit();
    }

    /** Writes the state's entries in place of the stored ones. */
    public void saveEntries(SendResult state, Map<String, WalletSession> sessions) {
        SharedPreferences p = prefs(currentAccount);
        SharedPreferences.Editor editor = p.edit();
        for (String key : p.getAll().keySet()) {
            if (key.startsWith("entry_")) {
                editor.remove(key);
            }
        }
        for (Map.Entry<String, String> e : state.entries.entrySet()) {
            editor.putString("entry_" + e.getKey(), e.getValue());
        }
        editor.commit();
    }

    /** Drops the account's secret key; all also drops its entries and state. */
    public void clearKeys(long accountId, boolean all) {
        SharedPreferences p = prefs(accountId);
        if (all) {
            p.edit().clear().commit();
        } else {
            p.edit().remove("key").commit();
        }
    }

    private SecretKeySpec key(long accountId, boolean create) throws WalletException {
        SharedPreferences p = prefs(accountId);
        String stored = p.getString("key", null);
        if (stored == null) {
            if (!create) {
                throw new WalletException("KEY_NOT_FOUND");
            }
            byte[] raw = new byte[32];
            new SecureRandom().nextBytes(raw);
            stored = Base64.encodeToString(raw, Base64.NO_WRAP);
            p.edit().putString("key", stored).commit();
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    /** Opens a stored entry with the account's key. */
    public WalletSession openEntry(SendResult state, String name, long accountId) throws Exception {
        byte[] sealed = Base64.decode(state.entries.get(name), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, accountId == currentAccount && loadedKey != null ? loadedKey : key(accountId, false), new GCMParameterSpec(128, sealed, 0, 12));
        WalletSession session = new WalletSession();
        session.data = cipher.doFinal(sealed, 12, sealed.length - 12);
        return session;
    }

    /** Seals an opened entry with the account's key (made if there is none); files is for temporary files to delete. */
    public String reencryptEntry(SendResult state, String name, WalletSession session, ArrayList files, long accountId) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKeySpec sealKey = key(accountId, true);
        if (accountId == currentAccount) {
            loadedKey = sealKey;
        }
        cipher.init(Cipher.ENCRYPT_MODE, sealKey, new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(session.data);
        byte[] sealed = new byte[12 + body.length];
        System.arraycopy(iv, 0, sealed, 0, 12);
        System.arraycopy(body, 0, sealed, 12, body.length);
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }

    public void deleteFiles(ArrayList files) {
        for (Object f : files) {
            if (f instanceof File) {
                ((File) f).delete();
            }
        }
        files.clear();
    }
}
