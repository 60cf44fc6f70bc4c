package app.playback2;

import app.player.QueueRetryTask;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.q_2;

import java.io.File;

public final class PreloadTask implements Runnable {

   public final j_2 player;

   public final BaseQueueHandler owner;

   public final Runnable onDone;

   public PreloadTask(BaseQueueHandler owner, k_2 player, QueueRetryTask onDone) {
      this.owner = owner;
      this.player = player;
      this.onDone = onDone;
   }

   @Override
   public void run() {

      BaseQueueHandler owner = this.owner;

      owner.getClass();

      j_2 player = this.player;

      int current = player.M();

      q_2 timeline = player.x();

      // Drop the entries after the current one whose files are missing.
      int right = 1 + current;

      while (right < player.X()) {

         if (!new File(player.B(right).e).exists()) {
            player.W(right);
         }
         else {
            ++right;
         }
      }

      Runnable onDone = this.onDone;

      if (timeline != null) {
         owner.runWhenReady(player, timeline, onDone);
      }
      else {
         onDone.run();
      }

   }
}
