/*
 * Checks the sweep in ExpiringCache. A put of "/usb" must set the running flag, and within the
 * polling budget the sweeper must remove the key from both the map and accessTimes. The finally
 * block clears running so the sweeper stops when the test ends.
 */
package app.library;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The folder-listing cache: a put starts the sweeper, which drops entries left unread past the TTL. */
@RunWith(RobolectricTestRunner.class)
public class ExpiringCacheTest {

    @Test
    public void sweeperStartedByThePutDropsIdleEntries() throws Exception {
        ExpiringCache<String, String> cache = new ExpiringCache<>();
        cache.put("/usb", "listing");
        assertTrue(cache.running.get());
        try {
            // The sweeper sleeps 10 s a round on the (simulated) clock, so it reaches the TTL quickly.
            for (int i = 0; i < 500 && cache.containsKey("/usb"); i++) {
                // At most 500 polls with 10 ms waits each, about five seconds of wall time, before
                // the assertion decides.
                Thread.sleep(10);
            }
            assertFalse(cache.containsKey("/usb"));
            assertFalse(cache.accessTimes.containsKey("/usb"));
        } finally {
            cache.running.set(false);
        }
    }
}
