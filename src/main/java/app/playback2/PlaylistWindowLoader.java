/*
 * Supplies tracks around the current item, drawn from a TrackHistory. enqueueLoad and ensureLoaded
 * only schedule tasks on the inherited executor, and ensureLoaded picks a task by which end of the
 * player's list has been reached. getNextWindows and getPreviousWindows return up to 10 and 5
 * tracks, either by walking the playlist circularly or, with useCache, from a LazyList built once
 * and kept in itemCache.
 */
package app.playback2;

import android.os.Looper;

import app.dao.HistoryEntry;
import app.player2.TrackHistory;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistWindowLoader extends BaseQueueHandler {

   public final boolean useCache;
   public final TrackHistory playlist;

   public LazyList<HistoryEntry> itemCache;

   public PlaylistWindowLoader(TrackHistory playlist, boolean useCache, Looper looper) {
      super(looper);
      this.playlist = playlist;
      this.useCache = useCache;
   }

   @Override
   public final void enqueueLoad(ExoPlayer player, String mediaId, boolean enqueue, long position, boolean playWhenReady) {
      executor.execute(new EnqueueLoadTask(this, mediaId, position, enqueue, player, playWhenReady));
   }

   @Override
   public final void ensureLoaded(ExoPlayer player, MediaItem currentItem, Runnable callback) {
      // No next item queues EnqueueAfterRemoveHeadTask, and no previous item queues
      // EnqueueAfterRemoveTailTask; with both neighbours the callback runs at once on the calling
      // thread. A single-item list has neither and takes the first branch.
      if (player.getNextMediaItemIndex() == C.INDEX_UNSET) {
         executor.execute(new EnqueueAfterRemoveHeadTask(this, player, currentItem, callback));
      } else if (player.getPreviousMediaItemIndex() == C.INDEX_UNSET) {
         executor.execute(new EnqueueAfterRemoveTailTask(this, player, currentItem, callback));
      } else {
         callback.run();
      }

   }

   /**
    * Compares mediaId with each entry's category and returns the first match, or -1 when none
    * matches.
    */
   public final int indexOfMediaId(String mediaId) {
      List<HistoryEntry> mediaItems = playlist.getTracks();
      for (int i = 0; i < mediaItems.size(); i++) {
         if (mediaItems.get(i).category.equals(mediaId)) {
            return i;
         }
      }
      return -1;
   }

   public final ArrayList getNextWindows(int index) {
      return !useCache ? getFallbackWindows(index, 1, 10)
            : getWindows(index, 10);
   }

   public final ArrayList getPreviousWindows(int index) {

      return !useCache ? getFallbackWindows(index, -1, 5)
            : getWindows(index, 5);
   }

   // Walks the playlist circularly from index, one step at a time.
   private ArrayList getFallbackWindows(int index, int step, int count) {
      int previousIndex;
      int nextIndex;
      ArrayList windows = new ArrayList<>();
      List<HistoryEntry> items = playlist.getTracks();
      int size = items.size();
      if (size == 0) {
         return windows;
      }
      for (int i = 0; i < count; i++) {
         if (step == 1) { // next
            nextIndex = index + step;
            // Example with size 4, index 3, step 1, count 3: this yields indexes 0, 1 and 2. With
            // step -1 from index 0 the next is -1 + 4 = 3, and the start entry only reappears
            // after a full lap.
            index = nextIndex % size;
         } else {  // previous
            previousIndex = index + step;
            index = previousIndex < 0 ? previousIndex + size : previousIndex;
         }
         HistoryEntry item = items.get(index);

         windows.add(pathTrack(item.category));
      }

      return windows;
   }

   public final ArrayList getWindows(int headWindowIndex, int count) {

      // The cache is built on the first call only, so headWindowIndex counts only then, and later
      // calls in either direction draw from the same LazyList.
      if (itemCache == null) {
         TrackHistory playlist = this.playlist;
         List<HistoryEntry> entries = playlist.getTracks();

         // A current item that left the bookmarks (index -1) keeps every entry in the pool.
         if (entries.size() > 1 && headWindowIndex >= 0) {
            entries.remove(headWindowIndex);
         }

         itemCache = new LazyList<>(
               entries,
               new PlayerListenerAdapter(playlist)
         );
      }

      ArrayList windows = new ArrayList<>();
      for (HistoryEntry item : itemCache.get(count)) {
         windows.add(pathTrack(item.category));
      }
      return windows;
   }


}
