/*
 * Handles each broadcast intent it is given in two steps. It logs the intent's action and data at
 * info level, then fetches the disk scanner from the application's component and asks it to scan
 * again.
 */
package app.events;

import android.content.Intent;

import com.fenleno.car.mp3carplayer.PlayerApplication;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reacts to a storage volume being mounted or removed: the disk list is scanned again, so the
 * browser and the player see the volumes that are there now.
 */
public final class EventConsumer implements Consumer<Intent> {
    private static final Logger logger = LoggerFactory.getLogger(EventConsumer.class);

    public final PlayerApplication application;

    public EventConsumer(PlayerApplication application) {
        this.application = application;
    }

    @Override
    public void accept(Intent intent) {
        logger.info("Storage event {} {}", intent.getAction(), intent.getData());
        // The scanner is obtained from its provider on every event, not kept in a field.
        application.appComponent.diskScannerProvider.get().scanDisks();
    }
}
