/*
 * Checks Route.selectedGroup(): the fourth constructor argument picks a tab by index, and an index
 * past the end, a negative index or a null tab list each give null.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The browser position the folder tasks read: the selected disk tab. */
public class RouteTest {

    @Test
    public void selectedGroupIsTheTabAtIndexOrNull() {
        List<DiskTab> tabs = Arrays.asList(new DiskTab("Internal", "/sdcard"), new DiskTab("USB", "/mnt/usb"));

        // With two tabs, index 1 is the second one, USB; index 2 is already past the end.
        assertEquals("USB", new Route(tabs, null, null, 1, -1).selectedGroup().name);
        assertNull(new Route(tabs, null, null, 2, -1).selectedGroup());
        assertNull(new Route(tabs, null, null, -1, -1).selectedGroup());
        assertNull(new Route(null, null, null, 0, -1).selectedGroup());
        // Tabs are found by their key: a renamed volume is still the same tab.
        assertEquals(1, tabs.indexOf(new DiskTab("Stick", "/mnt/usb")));
    }
}
