package app.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.crypto.StringTable;
import app.predicates.AppPredicate;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/**
 * The storage broadcasts PlayerApplication subscribes to: the component's ReceiverFactory stream,
 * filtered as the application filters it.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageBroadcastsTest {

    private static Intent volumeEvent(String path) {
        Uri.Builder data = new Uri.Builder().scheme(StringDecoder.decode(-60730837510830L, StringTable.entries));
        if (path != null) {
            data.path(path);
        }
        return new Intent(StringDecoder.decode(-60095182351022L, StringTable.entries)).setData(data.build());
    }

    @Test
    public void volumeEventsReachTheSubscriberUntilItIsDisposed() {
        Application app = RuntimeEnvironment.getApplication();
        Provider<Context> context = () -> app;
        Observable<Intent> events = (Observable<Intent>) new ReceiverFactory(new StringKeyHolder(), context).get();
        List<String> paths = new ArrayList<>();
        Disposable subscription = events.filter(new AppPredicate(2, app)).subscribe(i -> paths.add(i.getData().getPath()));

        app.sendBroadcast(volumeEvent("/mnt/usb1"));
        app.sendBroadcast(volumeEvent(null));
        app.sendBroadcast(new Intent("other.action").setData(volumeEvent("/mnt/usb2").getData()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("/mnt/usb1"), paths);

        subscription.dispose();
        app.sendBroadcast(volumeEvent("/mnt/usb3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("/mnt/usb1"), paths);
    }
}
