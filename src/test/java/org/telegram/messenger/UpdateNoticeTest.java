/*
 * Checks UpdateNotice parsing of JSON. update() builds a complete, valid update record, and
 * rejects() changes one field and expects IllegalArgumentException from the constructor, so each
 * call tests a single rule in isolation. A missing required field instead surfaces as
 * JSONException.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App notice and update metadata validation. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {
    /**
     * Sixty-four lowercase hex characters, the length of a SHA-256 digest in hex; the same value
     * in uppercase is refused below.
     */
    private static final String HASH = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";

    private static JSONObject update() throws JSONException {
        return new JSONObject()
                .put("id", "7c9e6679-7425-40de-944b-e07fc1f90ae7").put("revision", "3").put("title", "New version")
                .put("body", "Fixes").put("kind", "update").put("versionCode", 1200).put("versionName", "12.0")
                .put("downloadUrl", "https://downloads.example/download/app-12.apk").put("apkSha256", HASH)
                .put("expiresAt", 0).put("minSdk", 23).put("abi", "universal");
    }

    private static void rejects(String field, Object value) throws JSONException {
        JSONObject json = update().put(field, value);
        assertThrows(field + "=" + value, IllegalArgumentException.class, () -> new UpdateNotice(json));
    }

    @Test
    public void acceptsAValidUpdateAndAPlainNotice() throws Exception {
        UpdateNotice notice = new UpdateNotice(update());
        assertTrue(notice.isUpdate);
        // update() sets no showOnce, yet it is true, so an update without the field shows once.
        assertTrue(notice.showOnce);
        assertEquals(1200, notice.versionCode);
        // a plain notice skips the update rules
        UpdateNotice plain = new UpdateNotice(update().put("kind", "notice").put("downloadUrl", "").put("versionCode", 0).put("showOnce", false));
        assertFalse(plain.isUpdate);
        assertFalse(plain.showOnce);
    }

    @Test
    public void rejectsBadFieldsAndUnsafeDownloads() throws Exception {
        // The id must be a UUID in lowercase; the same UUID in uppercase is refused.
        rejects("id", "7C9E6679-7425-40DE-944B-E07FC1F90AE7");
        rejects("kind", "banner");
        // A versionCode one past Integer.MAX_VALUE is refused, and a versionCode of 0 is refused
        // for updates further down.
        rejects("versionCode", 1L + Integer.MAX_VALUE);
        rejects("title", "x".repeat(121));
        // minSdk is refused both below 23 and above the running SDK level.
        rejects("minSdk", 22);
        rejects("minSdk", Build.VERSION.SDK_INT + 1);
        rejects("abi", "mips");
        // Each of these URLs breaks one rule: the download must use https on the default port and
        // the expected host, with no user info, query, dot segment or encoded slash, and a path
        // under /download/.
        rejects("downloadUrl", "http://downloads.example/download/app.apk");
        rejects("downloadUrl", "https://downloads.example:8443/download/app.apk");
        rejects("downloadUrl", "https://other.example/download/app.apk");
        rejects("downloadUrl", "https://user@downloads.example/download/app.apk");
        rejects("downloadUrl", "https://downloads.example/download/app.apk?x=1");
        rejects("downloadUrl", "https://downloads.example/download/../app.apk");
        rejects("downloadUrl", "https://downloads.example/download/a%2Fb.apk");
        rejects("downloadUrl", "https://downloads.example/files/app.apk");
        rejects("apkSha256", HASH.toUpperCase());
        rejects("versionCode", 0);
        assertThrows(JSONException.class, () -> {
            JSONObject json = update();
            json.remove("revision");
            new UpdateNotice(json);
        });
        // the length check counts code points: 120 emoji fit
        new UpdateNotice(update().put("title", "\uD83D\uDE00".repeat(120)));
    }
}
