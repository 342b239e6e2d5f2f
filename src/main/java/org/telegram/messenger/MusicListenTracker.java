/*
 * Tracks how long one track was listened to, as a list of time segments kept sorted by start and
 * free of overlaps. addSegment inserts and merges segments. totalListenedMs sums their lengths.
 * sendReport sends the rounded seconds for the current document once at least 3 s have built up,
 * then clears the segments. stopListening reports before forgetting the document. The tracker
 * shares reportRunnable with the UI thread, where each report cancels any pending run.
 */
package org.telegram.messenger;

import android.util.Pair;

import java.util.ArrayList;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class MusicListenTracker {

   public final int accountId;
   public TLRPC.TL_inputDocument document;
   public long segmentStart = -9223372036854775807L;
   public final ArrayList segments = new ArrayList();
   public final CacheExpiryTask reportRunnable = new CacheExpiryTask(this, 29);


   public MusicListenTracker(int accountId) {
      this.accountId = accountId;
   }

   // Inserts the segment in start order and merges it with overlapping neighbours.
   public static void addSegment(MusicListenTracker tracker, long start, long end) {
      ArrayList segments = tracker.segments;

      int index;
      // Finds the first segment whose start is greater than start, so a segment with an equal
      // start goes after existing ones.
      for(index = 0; index < segments.size() && (Long)((Pair)segments.get(index)).first <= start; ++index) {
      }

      segments.add(index, new Pair(start, end));

      // Merging starts one before the insert point because the new segment may overlap its
      // predecessor. Example: [0,5],[10,20] plus [4,12] is inserted at index 1, then merged into
      // [0,12] and then [0,20]. Touching ends such as 5 and 5 also merge.
      int position = Math.max(0, index - 1);
      while (position < segments.size() - 1) {
         Pair current = (Pair)segments.get(position);
         Pair next = (Pair)segments.get(position + 1);
         if ((Long)current.second >= (Long)next.first) {
            segments.set(position, new Pair((Long)current.first, Math.max((Long)current.second, (Long)next.second)));
            segments.remove(position + 1);
         } else {
            ++position;
         }
      }

   }

   public final void stopListening() {
      if (this.document != null) {
         // Runs before document is cleared, since sendReport does nothing without a document.
         this.sendReport();
         this.document = null;
      }

   }

   public final long totalListenedMs() {
      ArrayList segments = this.segments;
      int size = segments.size();
      long total = 0L;

      for (int i = 0; i < size; ++i) {
         Pair segment = (Pair)segments.get(i);
         total += (Long)segment.second - (Long)segment.first;
      }

      return total;
   }

   public final void sendReport() {
      AndroidUtilities.cancelRunOnUIThread(this.reportRunnable);
      if (this.document != null) {
         // Below 3000 ms nothing is sent, and the segments and segmentStart are kept.
         if (this.totalListenedMs() >= 3000L) {
            TLRPC.TL_messages_reportMusicListen request = new TLRPC.TL_messages_reportMusicListen();
            request.id = this.document;
            // Milliseconds are rounded to whole seconds: 4499 gives 4, 4500 gives 5.
            request.listened_duration = (int)Math.round((double)this.totalListenedMs() / (double)1000.0F);
            ConnectionsManager.getInstance(this.accountId).sendRequest(request, null);
            this.segmentStart = -9223372036854775807L;
            this.segments.clear();
         }

      }
   }
}
