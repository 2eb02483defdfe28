package app.diskcache;

import java.io.File;

import app.billing.BillingSupportChecker;
import app.folder.FolderTree;

/** A file cache: the file kept under a key (null when none is), and a write of one under a key. */
public interface FileCache {
    File get(BillingSupportChecker key);

    void put(BillingSupportChecker key, FolderTree writer);
}
