package app.player.internal;

import functions.SimpleConsumer;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

public final class StopServiceConsumer implements SimpleConsumer {
  public final PlayerService service;

  public StopServiceConsumer(PlayerService service) {
    this.service = service;
  }

  @Override
  public final void accept(Object object) {
    this.service.stopSelf();
  }
}
