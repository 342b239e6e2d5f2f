/*
 * Parses one notice from JSON and only completes construction when every field passes its checks.
 * Missing or mistyped fields throw JSONException, and bad values throw IllegalArgumentException or
 * URISyntaxException. Update notices must also suit this device and carry a tightly constrained
 * download URL and checksum.
 */
package org.telegram.messenger;

import android.os.Build;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateNotice {
    public final String id, revision, title, body, versionName, downloadUrl, apkSha256;
    public final boolean isUpdate, showOnce;
    public final int versionCode;
    public final long expiresAt;

    public UpdateNotice(JSONObject notice) throws URISyntaxException, JSONException {
        String rawId = notice.getString("id");
        AppNotices.checkLength(36, rawId);
        id = rawId;
        // The id must already be in canonical UUID form, because parsing and reprinting must give
        // the same string. Uppercase hex or missing leading zeros therefore fail.
        if (!UUID.fromString(id).toString().equals(id)) {
            throw new IllegalArgumentException("Notice ID");
        }
        String rawRevision = notice.getString("revision");
        AppNotices.checkLength(40, rawRevision);
        revision = rawRevision;
        String rawTitle = notice.getString("title");
        AppNotices.checkLength(120, rawTitle);
        title = rawTitle;
        String rawBody = notice.getString("body");
        AppNotices.checkLength(4000, rawBody);
        body = rawBody;
        String kind = notice.getString("kind");
        // Only "notice" and "update" are accepted, and showOnce defaults to true when absent.
        if (!kind.equals("notice") && !kind.equals("update")) {
            throw new IllegalArgumentException("Notice kind");
        }
        isUpdate = kind.equals("update");
        showOnce = notice.optBoolean("showOnce", true);
        long rawVersion = notice.getLong("versionCode");
        // The value is read as a long, so values outside the int range are rejected here rather
        // than wrapping in the cast.
        if (rawVersion < 0 || rawVersion > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Version code");
        }
        versionCode = (int) rawVersion;
        String rawVersionName = notice.getString("versionName");
        AppNotices.checkLength(40, rawVersionName);
        versionName = rawVersionName;
        String rawDownloadUrl = notice.getString("downloadUrl");
        AppNotices.checkLength(512, rawDownloadUrl);
        downloadUrl = rawDownloadUrl;
        String rawApkSha256 = notice.getString("apkSha256");
        AppNotices.checkLength(64, rawApkSha256);
        apkSha256 = rawApkSha256;
        expiresAt = notice.getLong("expiresAt");

        if (isUpdate) {
            int minSdk = notice.getInt("minSdk");
            String abi = notice.getString("abi");
            // The ABI matches if it is "universal" or equals any ABI the device supports. minSdk
            // must lie between 23 and the device SDK level.
            boolean abiCompatible = "universal".equals(abi);
            for (String supportedAbi : Build.SUPPORTED_ABIS) {
                abiCompatible |= supportedAbi.equals(abi);
            }
            if (minSdk < 23 || minSdk > Build.VERSION.SDK_INT || !abiCompatible) {
                throw new IllegalArgumentException("Incompatible update");
            }

            URI release = new URI(downloadUrl);
            // Rejects a URL that is not plain https on the expected host and default port, or that
            // has user info, a query or a fragment. It also rejects percent-escapes (raw and
            // decoded paths differ), dot segments (normalize changes the path), backslashes and
            // any path outside the /download/ pattern. The update also needs a nonzero
            // versionCode, a non-empty versionName and a lowercase 64-digit hex SHA-256.
            if (  !"https".equals(release.getScheme()) ||
                  !"downloads.example".equals(release.getHost()) ||
                  (release.getPort() != -1 && release.getPort() != 443) ||
                  release.getUserInfo() != null ||
                  release.getQuery() != null ||
                  release.getFragment() != null ||
                  !release.getRawPath().equals(release.getPath()) ||
                  !release.getPath().equals(release.normalize().getPath()) ||
                  release.getPath().indexOf('\\') >= 0 || !release.getPath().matches("/download/(?:[A-Za-z0-9][A-Za-z0-9._-]*/)*[A-Za-z0-9][A-Za-z0-9._-]*") ||
                  versionCode == 0 ||
                  versionName.isEmpty() ||
                  !apkSha256.matches("[0-9a-f]{64}")) {
                throw new IllegalArgumentException("Update metadata");
            }
        }
    }
}
