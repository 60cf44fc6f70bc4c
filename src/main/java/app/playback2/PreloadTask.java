/*
 * Removes entries after the current item whose mediaId is not an existing file. It then hands off
 * to owner.ensureLoaded, or runs onDone directly when there is no current item.
 */
package app.playback2;

import app.player.QueueRetryTask;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;

public final class PreloadTask implements Runnable {

   public final ExoPlayer player;

   public final BaseQueueHandler owner;

   public final Runnable onDone;

   public PreloadTask(BaseQueueHandler owner, ExoPlayer player, QueueRetryTask onDone) {
      this.owner = owner;
      this.player = player;
      this.onDone = onDone;
   }

   @Override
   public void run() {

      owner.getClass();

      int current = player.getCurrentMediaItemIndex();

      MediaItem currentItem = player.getCurrentMediaItem();

      // Drop the entries after the current one whose files are missing.
      int right = 1 + current;

      // right only advances when an item is kept, because a removal shifts the next item into the
      // same index; the count is read again on each pass for the same reason.
      while (right < player.getMediaItemCount()) {

         if (!new File(player.getMediaItemAt(right).mediaId).exists()) {
            player.removeMediaItem(right);
         }
         else {
            ++right;
         }
      }

      if (currentItem != null) {
         owner.ensureLoaded(player, currentItem, onDone);
      }
      else {
         onDone.run();
      }

   }
}
