/*
 * Looks up cover art for one ArtworkRequest in the background by fetching the request's athumb URL
 * over HTTPS. The first entry of the JSON reply's results array gives an artworkUrl100 address,
 * which is rewritten from 100x100 to 600x600 unless the request URL has an s parameter.
 * doInBackground returns that address or null and uses canRetry to record whether a null result
 * deserves a fallback. onPostExecute and onCancelled then post follow-up tasks to the owner's
 * taskQueue.
 */
package org.telegram.messenger;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArtworkLookupTask extends AsyncTask {
    /**
     * Kept in a field so the cleanup on every exit path can disconnect it.
     */
    public HttpURLConnection connection;
    public final boolean keepOriginalSize;
    public final DownloadManager2 owner;
    public final ArtworkRequest request;
    /**
     * Starts true and is cleared by outcomes that should not lead to a fallback: a body that was
     * read, an unexpected status code, or a non-transient network error.
     */
    public boolean canRetry = true;

    public ArtworkLookupTask(DownloadManager2 downloadManager2, ArtworkRequest artworkRequest) {
        this.owner = downloadManager2;
        this.request = artworkRequest;
        // When the URL has an s query parameter, the 100x100 address is returned as it is.
        this.keepOriginalSize = Uri.parse(artworkRequest.location.url).getQueryParameter("s") != null;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        String string;
        Void[] voidArr = (Void[]) objArr;
        InputStream inputStream = null;
        String string2 = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            try {
                // Swaps the athumb scheme for https and allows 5000 ms for both connecting and
                // reading.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.request.location.url.replace("athumb://", "https://")).openConnection();
                this.connection = httpURLConnection;
                httpURLConnection.setConnectTimeout(5000);
                this.connection.setReadTimeout(5000);
                this.connection.connect();
                HttpURLConnection httpURLConnection2 = this.connection;
                if (httpURLConnection2 != null) {
                    try {
                        int iResponseCode = httpURLConnection2.getResponseCode();
                        // Status codes other than 200, 202 and 304 still go on to read, but they
                        // rule out a fallback.
                        if (iResponseCode != 200 && iResponseCode != 202 && iResponseCode != 304) {
                            this.canRetry = false;
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }
                InputStream inputStream2 = this.connection.getInputStream();
                inputStream = inputStream2;
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bArr = new byte[32768];
                // Reads 32768 bytes at a time until the stream ends or the task is cancelled;
                // after a cancel, the part already read is still parsed.
                while (!isCancelled()) {
                    int i = inputStream2.read(bArr);
                    if (i <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, i);
                }
                // Once a body has been read there is no fallback, even if the parsing below fails
                // or finds no results.
                this.canRetry = false;
                JSONArray jSONArray = new JSONObject(new String(byteArrayOutputStream.toByteArray())).getJSONArray("results");
                if (jSONArray.length() > 0) {
                    // Only the first result is used, and only its artworkUrl100 field.
                    string = jSONArray.getJSONObject(0).getString("artworkUrl100");
                    if (!this.keepOriginalSize) {
                        string2 = string.replace("100x100", "600x600");
                        string = string2;
                    }
                } else {
                    string = null;
                }
                string2 = string;
                try {
                    HttpURLConnection httpURLConnection3 = this.connection;
                    if (httpURLConnection3 != null) {
                        httpURLConnection3.disconnect();
                    }
                } catch (Throwable th) {
                }
                if (inputStream2 != null) {
                    try {
                        inputStream2.close();
                    } catch (Throwable th2) {
                        FileLog.e(th2);
                    }
                }
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e2) {
                }
                return string2;
            } catch (Throwable th) {
                // Timeouts block retry only when the device reports it is online. Unknown hosts,
                // missing resources and ECONNRESET resets always block it, and other errors leave
                // canRetry as it was. Control then falls through to the cleanup below, which
                // returns null.
                if (th instanceof SocketTimeoutException) {
                    if (ApplicationLoader.isNetworkOnline()) {
                        this.canRetry = false;
                    }
                } else if (th instanceof UnknownHostException) {
                    this.canRetry = false;
                } else if (!(th instanceof SocketException)) {
                    if (th instanceof FileNotFoundException) {
                        this.canRetry = false;
                    }
                } else if (th.getMessage() != null && th.getMessage().contains("ECONNRESET")) {
                    this.canRetry = false;
                }
                FileLog.e(th);
            }
        } catch (Throwable th7) {
            try {
                HttpURLConnection httpURLConnection5 = this.connection;
                if (httpURLConnection5 != null) {
                    httpURLConnection5.disconnect();
                }
            } catch (Throwable th8) {
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th9) {
                    FileLog.e(th9);
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e4) {
                }
            }
            throw th7;
        }
        try {
            HttpURLConnection httpURLConnection4 = this.connection;
            if (httpURLConnection4 != null) {
                httpURLConnection4.disconnect();
            }
        } catch (Throwable th4) {
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable th5) {
                FileLog.e(th5);
            }
        }
        if (byteArrayOutputStream != null) {
            try {
                byteArrayOutputStream.close();
            } catch (Exception e3) {
            }
        }
        return string2;
    }

    @Override // android.os.AsyncTask
    public final void onCancelled() {
        // Cancelling posts only the kind 0 callback, with no lookup result and no fallback.
        this.owner.taskQueue.post(new ArtworkCallback(this, 0));
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        ArtworkRequest artworkRequest = this.request;
        DownloadManager2 downloadManager2 = this.owner;
        TaskQueue taskQueue = downloadManager2.taskQueue;
        // A found address posts SwitchTask 17 with it, and a null result with canRetry still set
        // posts the fallback keyed by the request's key. The kind 1 callback is posted in every
        // case.
        if (str != null) {
            taskQueue.post(new SwitchTask(17, this, str));
        } else if (this.canRetry) {
            taskQueue.post(new ArtworkFallbackTask(downloadManager2, artworkRequest.key, 0));
        }
        taskQueue.post(new ArtworkCallback(this, 1));
    }
}
