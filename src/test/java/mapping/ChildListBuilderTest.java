/*
 * Checks that ChildListBuilder.build gives only the root step, both for the disk root itself and
 * for a path on another disk.
 */
package mapping;

import static org.junit.Assert.assertEquals;

import app.model.FileEntry;
import routes.FolderRef;

import java.io.File;
import java.util.List;

import org.junit.Test;

/** The disk browser's breadcrumb: one step per folder from the disk root down to the folder shown. */
public class ChildListBuilderTest {
    private final String root = new File("/mnt/usb").getAbsolutePath();
    private final FileEntry disk = new FileEntry("USB", root);

    @Test
    public void theRootItselfOrAFolderOffTheDiskIsTheRootStepOnly() {
        assertEquals(1, ChildListBuilder.build(root, disk).size());
        // /mnt/usb2 begins with the root's text yet is another disk; the single step still points
        // at root.
        List<FolderRef> other = ChildListBuilder.build("/mnt/usb2/Music", disk);
        assertEquals(1, other.size());
        assertEquals(root, other.get(0).path);
    }
}
