/*
 * Downloads a URL into the destination file on an AsyncTask background thread and reports the
 * outcome to a DownloadManager2 listener. The connection uses 5 s timeouts and a fixed
 * browser-style User-Agent. A single 301, 302 or 303 redirect is followed by hand, with the
 * Set-Cookie value sent back as Cookie. The body is copied in 32 KB chunks, with progress posted
 * through notifyProgress when a length is known. The succeeded flag decides whether the body is
 * read at all, while the returned done flag is true only when end of stream was reached.
 * onCancelled and onPostExecute then hand the listener a state code.
 */
package org.telegram.messenger;

import android.os.AsyncTask;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

public final class FileDownloadTask extends AsyncTask<Void, Void, Boolean> {
   public RandomAccessFile outputFile = null;
   public final File destination;
   public final int fileType;
   public final DownloadManager2 listener;
   /**
    * Elapsed-realtime ms of the last posted progress; 0 means none has been posted, so the first
    * call always posts.
    */
   public long lastProgressTime;
   /**
    * Starts true and is cleared by the recognised connection errors below or by an unexpected HTTP
    * status.
    */
   public boolean succeeded = true;
   /**
    * Parsed from the length header when present; while it stays 0, no progress is reported during
    * reading.
    */
   public int totalBytes;
   public final String url;
   public final String userAgent;

   public FileDownloadTask(DownloadManager2 listener, String url, File destination, String userAgent, int fileType) {
      this.listener = listener;
      this.url = url;
      this.destination = destination;
      this.userAgent = userAgent;
      this.fileType = fileType;
   }

   // Progress is posted at most every 100 ms, except for the final update.
   public final void notifyProgress(long loaded, long total) {
      long now = SystemClock.elapsedRealtime();
      // Example: with lastProgressTime 1000, a call at 1050 is dropped and one at 1101 posts; a
      // call with loaded equal to total always posts.
      if (loaded == total || this.lastProgressTime == 0L || this.lastProgressTime < now - 100L) {
         this.lastProgressTime = now;
         // Progress is delivered on the global queue, not on the download thread.
         Utilities.globalQueue.postRunnable(new ProgressNotifyTask(this, loaded, total, 0));
      }

   }

   @Override
   public final Boolean doInBackground(Void... voids) {
      InputStream stream = null;
      boolean done = false;
      URLConnection connection = null;

      try {
         connection = new URL(this.url).openConnection();
         connection.addRequestProperty("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 10_0 like Mac OS X) AppleWebKit/602.1.38 (KHTML, like Gecko) Version/10.0 Mobile/14A5297c Safari/602.1");
         // Both limits are 5000 ms; exceeding either surfaces as SocketTimeoutException in the
         // catch below.
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         if (connection instanceof HttpURLConnection) {
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            httpConnection.setInstanceFollowRedirects(true);
            int responseCode = httpConnection.getResponseCode();
            // Only one hop is handled here. The replacement connection carries the cookie and the
            // same User-Agent, and it is the one connected and checked below.
            if (responseCode == 302 || responseCode == 301 || responseCode == 303) {
               String location = httpConnection.getHeaderField("Location");
               String cookie = httpConnection.getHeaderField("Set-Cookie");
               connection = (new URL(location)).openConnection();
               connection.setRequestProperty("Cookie", cookie);
               connection.addRequestProperty("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 10_0 like Mac OS X) AppleWebKit/602.1.38 (KHTML, like Gecko) Version/10.0 Mobile/14A5297c Safari/602.1");
            }
         }

         connection.connect();
         stream = connection.getInputStream();
         // The "rws" mode writes content and metadata synchronously. Writing starts at offset 0,
         // and an existing longer file is not truncated.
         this.outputFile = new RandomAccessFile(this.destination, "rws");
      } catch (Throwable e) {
         // Only these cases clear succeeded: a timeout while the network is reported online, an
         // unknown host, a reset connection, or a missing resource. Any other throwable is only
         // logged, and the code goes on with whatever stream was obtained, possibly null.
         if (e instanceof SocketTimeoutException) {
            if (ApplicationLoader.isNetworkOnline()) {
               this.succeeded = false;
            }
         } else if (e instanceof UnknownHostException) {
            this.succeeded = false;
         } else if (e instanceof SocketException) {
            if (e.getMessage() != null && e.getMessage().contains("ECONNRESET")) {
               this.succeeded = false;
            }
         } else if (e instanceof FileNotFoundException) {
            this.succeeded = false;
         }

         FileLog.e(e);
         if (!this.succeeded && stream != null) {
            try {
               stream.close();
            } catch (Throwable closeError) {
               FileLog.e(closeError);
            }
         }
      }

      // This block runs even after a caught exception as long as succeeded is still true; a null
      // stream just skips the copy loop.
      if (this.succeeded) {
         try {
            if (connection instanceof HttpURLConnection) {
               int responseCode = ((HttpURLConnection) connection).getResponseCode();
               // Statuses 200, 202 and 304 are accepted. Clearing succeeded here does not skip the
               // reading below, which sits in the same branch.
               if (responseCode != 200 && responseCode != 202 && responseCode != 304) {
                  this.succeeded = false;
               }
            }
         } catch (Exception e) {
            FileLog.e(e);
         }

         if (connection != null) {
            try {
               Map<String, List<String>> headerFields = connection.getHeaderFields();
               if (headerFields != null) {
                  List<String> values = headerFields.get("content-Length");
                  if (values != null && !values.isEmpty()) {
                     String value = values.get(0);
                     if (value != null) {
                        this.totalBytes = Utilities.parseInt(value);
                     }
                  }
               }
            } catch (Exception e) {
               FileLog.e(e);
            }
         }

         if (stream != null) {
            try {
               byte[] buffer = new byte[32768];
               int loaded = 0;

               // The loop stops on cancellation, end of stream, a zero-length read, or any
               // read/write error; only end of stream sets done.
               while (!this.isCancelled()) {
                  try {
                     int read = stream.read(buffer);
                     if (read > 0) {
                        this.outputFile.write(buffer, 0, read);
                        loaded += read;
                        if (this.totalBytes > 0) {
                           this.notifyProgress(loaded, this.totalBytes);
                        }
                     } else if (read == -1) {
                        done = true;
                        if (this.totalBytes != 0) {
                           // The final update passes total as loaded, so notifyProgress always
                           // posts it despite the 100 ms throttle.
                           this.notifyProgress(this.totalBytes, this.totalBytes);
                        }
                        break;
                     } else {
                        break;
                     }
                  } catch (Exception e) {
                     FileLog.e(e);
                     break;
                  }
               }
            } catch (Throwable e) {
               FileLog.e(e);
            }
         }

         try {
            // The file is closed and the field nulled whatever way the loop ended.
            if (this.outputFile != null) {
               this.outputFile.close();
               this.outputFile = null;
            }
         } catch (Throwable e) {
            FileLog.e(e);
         }

         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable e) {
               FileLog.e(e);
            }
         }
      }

      // false after a cancellation, an error or an unreadable stream; true only after reaching end
      // of stream.
      return done;
   }

   @Override
   public final void onCancelled() {
      // A cancelled task reports state 2, the same code as a finished read.
      this.listener.onTaskFinished(this, 2);
   }

   @Override
   public final void onPostExecute(Boolean result) {
      int state;
      // Example: true, meaning end of stream was reached, gives state 2; false gives state 1.
      if (result) {
         state = 2;
      } else {
         state = 1;
      }

      this.listener.onTaskFinished(this, state);
   }
}
