/*
 * Fetches an image from a URL into memory under a 1 MiB cap and decodes it into a Bitmap. It
 * throws IOException when the data is too large, unreadable or not a decodable image.
 * blockingDownload does its work on the calling thread. close cancels whatever Future was stored
 * in future, with interruption allowed.
 */
package app.fcm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Future;

/**
 * Downloads a notification's image (at most 1 MiB) and decodes it. future is the running download
 * and task its result; close cancels a download that is not wanted any more.
 */
public final class ImageDownloader {
    private static final int MAX_IMAGE_SIZE_BYTES = 1048576;

    public final URL url;
    public volatile Future future;
    public Task task;

    public ImageDownloader(URL url) {
        this.url = url;
    }

    public Bitmap blockingDownload() throws IOException {
        URLConnection connection = url.openConnection();
        // getContentLength is -1 when the server sends no length, so this early check passes then;
        // the size check inside the read loop still applies.
        if (connection.getContentLength() > MAX_IMAGE_SIZE_BYTES) {
            throw new IOException("Content-Length exceeds max size of " + MAX_IMAGE_SIZE_BYTES);
        }
        byte[] bytes;
        try (InputStream input = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                // The check runs after each chunk of up to 8192 bytes. If a chunk takes the total
                // to 1,050,000 bytes, the download stops there instead of reading the rest.
                if (out.size() > MAX_IMAGE_SIZE_BYTES) {
                    throw new IOException("Image exceeds max size of " + MAX_IMAGE_SIZE_BYTES);
                }
            }
            bytes = out.toByteArray();
        }
        // decodeByteArray returns null when the bytes are not an image it can decode; that case
        // becomes the IOException below.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + url);
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Successfully downloaded image: " + url);
        }
        return bitmap;
    }

    public void close() {
        // future is read once into a local, so a concurrent change between the null check and
        // cancel cannot cause a null dereference.
        Future running = future;
        if (running != null) {
            running.cancel(true);
        }
    }
}
