/*
 * Stops the given PlayerService each time an RxJava stream emits, ignoring the emitted value.
 */
package app.player.internal;

import io.reactivex.rxjava3.functions.Consumer;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

public final class StopServiceConsumer implements Consumer<Object> {
  public final PlayerService service;

  public StopServiceConsumer(PlayerService service) {
    this.service = service;
  }

  @Override
  public final void accept(Object object) {
    this.service.stopSelf();
  }
}
