package media;

import app.model.FileEntry;

/** The first commit's other name for app.model.FileEntry (a disk or folder: name and path). */
public class DiskInfo extends FileEntry {
    public DiskInfo(String name, String path) {
        super(name, path);
    }
}
