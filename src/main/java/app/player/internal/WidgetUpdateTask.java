/*
 * Runnable that waits briefly, logs the stored playback state, then has the service refresh its
 * widgets with a playing flag.
 */
package app.player.internal;

import app.crypto.StringTable;
import strings.StringDecoder;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

public final class WidgetUpdateTask implements Runnable {
  public final PlayerService service;
  public final int state;

  public WidgetUpdateTask(PlayerService service, int state) {
    this.service = service;
    this.state = state;
  }

  @Override
  public final void run() {
    // Sleeps on whatever thread runs this task, blocking it for 100 ms.
    SystemClock.sleep(100L);
    PlayerService.LOG.debug(StringDecoder.decode(-64772401736366L, StringTable.table), this.state);
    // Only STATE_PLAYING gives true; buffering, paused and every other state give false.
    service.updateWidgets(null, this.state == PlaybackStateCompat.STATE_PLAYING);
  }
}
