package app.entity;

import java.io.Serializable;

/**
 * A folder record of the folders table (and the folder entry a FileItem wraps). The decompiled
 * callers read its columns under several names; each name they use is a field here.
 */
public class FileInfo implements Serializable {
    public long id;
    public long folderId;
    public String name;
    public String fileName;
    public String path;
    public long size;
    public long date;
    public long time;
    public long createdAt;
    public long modifiedAt;
    public long accessedAt;
    public long lastOpenedAt;
    public String dateDeleted;
    public int type;
    public int flags;
    public int color;
    public String label;
    public String note;
    public String tag;
    public String extra;
    public boolean isStarred;
    public boolean isLocked;
    public boolean isHidden;
    public boolean isDeleted;
    public int orderIndex;
    public int pageCount;
    public int lastPage;
    public int rotation;
    public int zoomLevel;
    public int scrollY;
    public int readCount;
    // Folder-tree values of a folder row (FileScanner): files counted, last scan/index, last change.
    public int count;
    public long scannedAt;
    public long indexedAt;
    public long updatedAt;
    // The record's state as FileStatusTask sets it (1: updated).
    public int status;
    public int iconCode;
    /** The name shown for the entry (FolderActionCall names a moved file by it). */
    public String displayName;

    public FileInfo() {
    }

    /** Where a folder's entries are counted from (FolderInternalActivity.endIndex gives its last). */
    public int startIndex;

    /** The folder's path, as FileItemAdapter's folder rows count and size it. */
    public String getFolderPath() { return path; }
}
