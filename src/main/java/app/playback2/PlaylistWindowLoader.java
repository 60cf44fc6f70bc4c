package app.playback2;

import android.os.Looper;

import app.dao.HistoryEntry;
import app.player2.TrackHistory;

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
   public final void enqueueLoad(ExoPlayer exoPlayer, String mediaId, boolean enqueue, long position, boolean playWhenReady) {
      executor.execute(new EnqueueLoadTask(this, mediaId, position, enqueue, exoPlayer, playWhenReady));
   }

   @Override
   public final void ensureLoaded(ExoPlayer exoPlayer, MediaItem timeline, Runnable enqueueTask) {
      int head = exoPlayer.getNextMediaItemIndex();
      if (head == -1) {
         executor.execute(new EnqueueAfterRemoveHeadTask(this, exoPlayer, timeline, enqueueTask));
      } else if (exoPlayer.getPreviousMediaItemIndex() == -1) {
         executor.execute(new EnqueueAfterRemoveTailTask(this, exoPlayer, timeline, enqueueTask));
      } else {
         enqueueTask.run();
      }

   }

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
      ArrayList<HistoryEntry> items = (ArrayList<HistoryEntry>) playlist.getTracks();
      int size = items.size();
      if (size == 0) {
         return windows;
      }
      for (int i = 0; i < count; i++) {
         if (step == 1) { // next
            nextIndex = index + step;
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

      if (itemCache == null) {
         TrackHistory playlist = this.playlist;
         List<HistoryEntry> entries = playlist.getTracks();
         ArrayList<HistoryEntry> tmp = (ArrayList<HistoryEntry>) entries;

         // A current item that left the bookmarks (index -1) keeps every entry in the pool.
         if (tmp.size() > 1 && headWindowIndex >= 0) {
            tmp.remove(headWindowIndex);
         }

         itemCache = new LazyList<>(
               entries,
               new PlayerListenerAdapter(playlist)
         );
      }

      ArrayList windows = new ArrayList<>();
      for (HistoryEntry item : (ArrayList<HistoryEntry>) itemCache.get(count)) {
         windows.add(pathTrack(item.category));
      }
      return windows;
   }


}
