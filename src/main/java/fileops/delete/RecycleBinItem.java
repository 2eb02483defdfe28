package fileops.delete;

/**
 * One row of the recycle bin (RecycleBinDataBase): a file or folder moved into the bin, with the
 * path it came from (originalPath), where it now lies (filePath), its sidecar record (binPath), its
 * thumbnail in the bin (thumbPath) and the time after which it is cleared (expiresAt).
 */
public class RecycleBinItem {
    public long id;
    public String path;
    public String type;
    public String title;
    public String originalPath;
    public String fileName;
    public String filePath;
    public String displayName;
    public String suffix;
    public String ext;
    public String binPath;
    public String thumbPath;
    public String thumbnail;
    public String source;
    public String originId;
    public int originType;
    public int flags;
    public boolean pending;
    public boolean hidden;
    public boolean isFolder;
    public boolean shouldRefresh;
    public long createdTime;
    public long expiresAt;
    /** Entries lying directly inside a binned folder (FolderCountUpdater). */
    public int count;

    public RecycleBinItem() {
    }
}
