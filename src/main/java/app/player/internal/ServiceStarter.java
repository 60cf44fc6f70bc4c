package app.player.internal;

import app.crypto.StringTable;
import strings.StringDecoder;

import android.os.SystemClock;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

public final class ServiceStarter implements Runnable {
  public final PlayerService service;
  public final int state;

  public ServiceStarter(PlayerService service, int state) {
    this.service = service;
    this.state = state;
  }

  @Override
  public final void run() {
    PlayerService service = this.service;
    SystemClock.sleep(100L);
    PlayerService.LOG.debug(StringDecoder.decode(-64772401736366L, StringTable.table), (Integer) this.state);
    service.updateWidgets(null, this.state == 3);
  }
}
