/*
 * run skips the work when a cached thumbnail already exists or the source is missing. Otherwise it
 * decodes an image or a video frame, shrinks it and writes a JPEG named q_<dc_id>_<id>.jpg. Each
 * early exit and any Throwable go through notifyResult, which posts SwitchTask 19 with the media's
 * file name to the owner's queue. A written thumbnail instead posts an UpdatesApplier with the
 * drawable and copies of the request's lists to the UI thread.
 */
package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Background runnable that builds a JPEG thumbnail for a local file, stores it in the cache
 * directory and hands the resulting drawable on.
 */
public final class ThumbTask implements Runnable, ResultNotifier {

    public final DownloadManager2 owner;
    public final int mediaType;
    public final File file;
    public final ThumbRequest request;

    public ThumbTask(DownloadManager2 owner, int mediaType, File file, ThumbRequest request) {
        this.owner = owner;
        this.mediaType = mediaType;
        this.file = file;
        this.request = request;
    }

    public final void notifyResult() {
        String fileName = FileHelper.getFileName(null, this.request.media);
        owner.queue.postRunnable(new SwitchTask(19, this, fileName));
    }

    @Override
    public final void run() {
        File file = this.file;
        ThumbRequest request = this.request;
        try {
            String key = "q_" + request.media.dc_id + "_" + request.media.id;
            File thumbFile = new File(FileHelper.getDirectory(4), key + ".jpg");
            if (thumbFile.exists() || !file.exists()) {
                notifyResult();
                return;
            }

            // Full size uses the longer display side; otherwise it uses a quarter of the shorter
            // side, capped at 180. A 1080x1920 display gives 1920 for full size, or min(180, 270)
            // = 180 otherwise.
            int size = request.fullSize ? Math.max(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y) : Math.min(180, Math.min(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y) / 4);
            Bitmap bitmap = null;
            // Type 0 decodes as an image, 2 as a video frame, and 3 by file extension; any other
            // type, or an unmatched extension, leaves bitmap null.
            if (this.mediaType == 0) {
                String filePath = file.toString();
                bitmap = DownloadManager2.loadBitmap(filePath, null, size, size, false);
            } else if (this.mediaType == 2) {
                String videoPath = file.toString();
                int decimate = !request.fullSize ? 1 : 2;
                bitmap = VideoFrameExtractor.createThumbnail(decimate, videoPath);
            } else if (this.mediaType == 3) {
                String fileName = file.toString().toLowerCase();
                if (fileName.endsWith("mp4")) {
                    String videoPath = file.toString();
                    int decimate = !request.fullSize ? 1 : 2;
                    bitmap = VideoFrameExtractor.createThumbnail(decimate, videoPath);
                } else if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".gif")) {
                    bitmap = DownloadManager2.loadBitmap(file.toString(), null, size, size, false);
                }
            }
            if (bitmap == null) {
                notifyResult();
                return;
            }

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (w == 0 || h == 0) {
                notifyResult();
                return;
            }
            float scaleX = (float) w / (float) size;
            float scaleY = (float) h / (float) size;
            // The smaller ratio brings the shorter side down to size: a 1000x500 bitmap with size
            // 180 gives a scale of about 2.78 and a result of about 360x180. Bitmaps already
            // within size are never enlarged.
            float scale = Math.min(scaleX, scaleY);
            if (scale > 1) {
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float) w / scale), (int) ((float) h / scale), true);
                // createScaledBitmap can return the same instance, and recycling it then would
                // free the bitmap that is still in use.
                if (newBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = newBitmap;
                }
            }
            FileOutputStream stream = new FileOutputStream(thumbFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, request.fullSize ? 83 : 60, stream);
            // A failed close is only logged; the drawable is still delivered.
            try {
                stream.close();
            } catch (Exception e) {
                FileLog.e(e);
            }

            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            // The lists are copied before the UI-thread hand-off, so later changes to the
            // request's lists do not reach the update.
            ArrayList params = new ArrayList<>(request.params);
            ArrayList callbacks = new ArrayList<>(request.callbacks);
            AndroidUtilities.runOnUIThread(new UpdatesApplier(this, key, params, drawable, callbacks, 4));
        } catch (Throwable th) {
            FileLog.e(th);
            notifyResult();
        }
    }

}
