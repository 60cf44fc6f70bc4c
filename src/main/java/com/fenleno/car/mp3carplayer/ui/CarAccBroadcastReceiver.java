/*
 * Broadcast receiver that turns any of four accepted actions into a foreground start of
 * PlayerService. That start carries one fixed action taken from the decoded string table. Other
 * actions are logged and dropped.
 */
package com.fenleno.car.mp3carplayer.ui;

import strings.StringDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.crypto.StringTable;

public class CarAccBroadcastReceiver extends BroadcastReceiver {

    public static final Logger logger;

    static {
        // Decodes five table entries before the logger is created; the return values are
        // discarded.
        StringTable.decode(-84378927442606L);
        StringTable.decode(-84439056984750L);
        StringTable.decode(-84524956330670L);
        StringTable.decode(-84606560709294L);
        StringTable.decode(-84765474499246L);
        logger = LoggerFactory.getLogger(CarAccBroadcastReceiver.class);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // A null action would make the equals chain below throw, so it is rejected first.
        if (intent.getAction() == null) {
            return;
        }

        String[] table = StringTable.TABLE;
        logger.info(StringDecoder.decode(-83708912544430L, table), intent.getAction());

        String action = intent.getAction();
        if (action.equals(StringDecoder.decode(-83786221955758L, table))
                || action.equals(StringDecoder.decode(-83872121301678L, table))
                || action.equals(StringDecoder.decode(-83953725680302L, table))
                || action.equals(StringDecoder.decode(-84112639470254L, table))) {

            Intent carConnectedIntent = new Intent(context, PlayerService.class).setAction(StringDecoder.decode(-84258668358318L, table));
            // startForegroundService obliges the started service to call startForeground soon
            // afterwards; that duty lies with PlayerService, not with this receiver.
            context.startForegroundService(carConnectedIntent);
        }
    }
}
