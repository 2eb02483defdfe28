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

    /** Set by the file-move jobs (FileMoveAction); no other name holds the size. */
    public long fileSize;
    /** Read back from a bin record by RecoverDataCoroutine; no other name holds these. */
    public long modifyTime;
    public boolean dir;
    public boolean image;
    public String originalName;
    public String childrenPath;
    /**
     * The binned folder's parent folder id and sort order, which RestoreFolderCoroutine gives back
     * to the restored folder's record; no bin job in the tree stores them yet (0).
     */
    public long parentId;
    public int sortOrder;

    public RecycleBinItem() {
    }

    // The bin jobs (FileMoveAction, FolderMoveAction, RecoverDataCoroutine) name the row's fields
    // in a further set of names; these point them at the fields above.
    public String getFlag() { return originalPath; }
    public void setFlag(String value) { originalPath = value; }
    public String getEntryName() { return fileName; }
    public void setEntryName(String value) { fileName = value; }
    public String getDirPath() { return filePath; }
    public void setDirPath(String value) { filePath = value; }
    public String getFileSuffix() { return suffix; }
    public void setFileSuffix(String value) { suffix = value; }
    public String getExtension() { return type; }
    public void setExtension(String value) { type = value; }
    public String getFileType() { return type; }
    public void setFileType(String value) { type = value; }
    public long getTime() { return createdTime; }
    public void setTime(long value) { createdTime = value; }
    public long getExpirationTime() { return expiresAt; }
    public void setExpirationTime(long value) { expiresAt = value; }
    public String getEntryFile() { return binPath; }
    public void setEntryFile(String value) { binPath = value; }
    public String getMetaFilePath() { return binPath; }
    public void setMetaFilePath(String value) { binPath = value; }
    public int getChildCount() { return count; }
    public void setChildCount(int value) { count = value; }
    public boolean isDir() { return dir; }
    public void setDir(boolean value) { dir = value; }
    public boolean isImage() { return image; }
    public void setImage(boolean value) { image = value; }

    /**
     * The rest of the bin table's columns, as the bin DAO's statements (RecycleBinInsertAdapter,
     * ListByOwnerQuery, ListEntitiesQuery) bind and read them.
     */
    public String size;
    public String createdAt;
    public long modifiedDate;
    public long trashedDate;
    public String originalDir;
    public boolean deleteFile;
    public int deleteFolderCount;
    public String extra;
    public boolean keyBackColor;
    public String newFileName;
    public boolean chooseFolderToggled;
    public int numberFile;
    public int level;
    public long readingBookMark;
    public String metadataTitle;
    public String metadataLabel;
    public String metadataDate;
    public String totalPage;
    public int encryptedType;
    public int maxPageUpdate;
    public int currentPage;
    public int saveState;
    public boolean existPassword;
    public boolean enableRecovery;
    public boolean replacePdfSettings;
    public boolean readingPdfSettings;

    /** A row the bin's folder purge passes over (DeleteFolderFromRecycleBinCoroutine); no job sets it yet. */
    public boolean isIgnored;
    /** Further columns of one bin row that the single-row query (app.action.ActionHandler kind 0) reads. */
    public String name, uri, mime, oriId, json, tag, passwordHash, cloudAccountId;
    public long deletedAt, deviceId, lockoutUntil, lastUnlockedAt;
    public boolean isLocked, cloudBackupEnabled, biometricEnabled;
    public int lockType, failedAttempts, totalUnlocks;
    public String escapedGridEnabled, escapedListEnabled, escapedHelpSupport, escapedGridSavedAt;
    public int escapedListMode, escapedShowTime, escapedTimePosition, escapedShowAnimation;
    public boolean escapedHideStatus, escapedHideRotation, escapedKeepScreen, escapedPageNumber;

    /** The row's kind (its type: the folder mark or the file's extension), as FileItemAdapter reads it. */
    public String getKind() { return type; }
}
