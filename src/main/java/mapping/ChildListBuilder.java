/*
 * Walks parent folders upward and inserts each at the front, so the result runs from the root down
 * to dir.
 */
package mapping;

import java.io.File;
import java.util.ArrayList;

import app.model.FileEntry;
import routes.FolderRef;

/**
 * Builds the breadcrumb of a folder: one FolderRef per folder from the disk root down to dir.
 */
public final class ChildListBuilder {

    public static ArrayList<FolderRef> build(String dir, FileEntry disk) {
        ArrayList<FolderRef> legs = new ArrayList<>();
        File file = new File(dir);
        if (disk == null) {
            legs.add(new FolderRef(file.getName(), file.getAbsolutePath()));
            return legs;
        }
        String root = new File(disk.getPath()).getAbsolutePath();
        // Walks up from dir; a folder outside the disk gets the root leg only.
        while (file != null && file.getAbsolutePath().startsWith(root + File.separator)) {
            legs.add(0, new FolderRef(file.getName(), file.getAbsolutePath()));
            file = file.getParentFile();
        }
        legs.add(0, new FolderRef(disk.getName(), root));
        return legs;
    }

    public static ArrayList<FolderRef> buildChildren(String dir, FileEntry disk) {
        return build(dir, disk);
    }
}
