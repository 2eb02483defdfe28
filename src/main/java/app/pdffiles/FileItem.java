package app.pdffiles;

import app.entity.FileInfo;

import java.io.File;
import java.io.Serializable;

/**
 * A PDF file (or folder) record of the file lists, the recent/favourite lists and the records
 * database. Callers read its columns under several names; each name they use is a
 * field here, but the favourite flag's ({@link #favorite}).
 */
public class FileItem implements Serializable {
    public long id;
    public String uid;
    public int type;
    public int status;
    public int state;
    public String name;
    public String displayName;
    public String title;
    public String author;
    public String subject;
    public long size;
    public String path;
    public String filePath;
    public String parentPath;
    public String originalPath;
    public String localPath;
    public String url;
    public String mimeType;
    public String md5;
    public String taskId;
    public String format;
    public String source;
    /** Index of the entry within its source (entities from one source differ by it). */
    public int sourceIndex;
    public int sourceType;
    public int docType;
    public String extra;
    public String thumbnail;
    public String password;
    public int progress;
    public int pageCount;
    public long duration;
    public int errorCode;
    public String errorMessage;
    public int version;
    public long ownerId;
    public long folderId;
    public FileInfo info;
    /** The bin row of an entry listed from the recycle bin (the all-files search's bin mode). */
    public fileops.delete.RecycleBinItem recycleRecord;

    public long createTime;
    public long updateTime;
    public long createdAt;
    public long modifiedAt;
    public long updatedAt;
    public long addedAt;
    /** The older recycle bin's columns (RecycleBinMigration reads them). */
    public long addedTime;
    public int recycleState;
    public long recycledTime;
    public long openedAt;
    public long lastOpenedAt;
    public long lastReadAt;
    public long lastModified;
    public long modifiedTime;
    public long lastOpenTime;
    public long openTime;
    public long openedTimestamp;
    public long deleteTime;
    public long scanTime;
    public long time;
    public long timestamp;
    public long length;

    public boolean selected;
    /** Set while the file has edits not yet written (the page manager clears it after a save). */
    public boolean unsaved;
    /** The file's favourite flag, 1 or 0 (the more menus toggle it; the favourites page and the rows' icon read it). */
    public int favorite;
    public boolean deleted;
    public boolean synced;
    public boolean flagged;
    public boolean highlight;
    public boolean locked;
    public boolean isLocked;
    public int lockState;
    public boolean isHidden;
    public int hiddenFlag;
    public boolean isArchived;
    public boolean encrypted;
    public boolean isEncrypted;
    public boolean hasPassword;
    public boolean needsPassword;
    public int loadState;
    public boolean isNew;
    public int isRecent;
    public boolean pinned;
    public int opened;
    public int openFlag;
    public int openCount;
    public int flags;
    public int color;

    public int lastPage;
    public int zoomLevel;
    public int rotation;
    public int viewMode;
    public int scrollX;
    public int scrollY;
    public int readCount;
    public int sortOrder;
    public String sortName;
    public long sortDate;
    public long sortSize;

    public String extraText1;
    public String extraText2;
    public String extraText3;
    public String extraText4;
    public boolean extraFlag1;
    public boolean extraFlag2;
    public boolean extraFlag3;
    public boolean extraFlag4;
    public int extraCount1;
    public int extraCount2;
    public int extraCount3;
    public int extraCount4;
    public long extraTime1;
    public long extraTime2;
    public long extraTime3;
    public long extraTime4;

    public int kind;
    public String label;
    public boolean starred;
    public int recentFlag;
    public long recentTime;
    public long statusTime;
    public long markTime;
    public boolean moveFlag;
    public String movedFrom;
    public String otherStrOne;
    public boolean isHighlight;
    public boolean highlighted;
    public boolean isPasswordProtected;
    /** Shown with the highlight background until the highlight times out (FileListAdapter). */
    public boolean isHighlighted;
    public int checkState;
    public String parentDir;
    public int fileType;
    public int pages;
    public long modified;
    public boolean recycled;
    public int position;
    public int storageType;
    public long parentId;
    public int itemType;
    public long dateAdded;
    public long dateModified;
    public long modifiedDate;
    public long creationDate;
    public long lastAccessed;
    public long lastOpened;
    public long lastUpdateAt;
    public long timeSpent;
    public long document;
    public String description;
    public String documentType;
    public String imagePath;
    public String keywords;
    public int downloadCount;
    public int foldersCount;
    public int likeCount;
    public int shareCount;
    public int viewCount;
    public boolean isAutoBackup;
    public boolean isBookmark;
    public boolean isCloudBackup;
    public boolean isLocal;
    /** Columns that the recycle bin copies back into a restored file's record. */
    public String content;
    public String fileSuffix;
    public String thumbPath;
    public boolean hidden;
    public String extension;
    public String originId;
    public int originType;

    public FileItem() {
    }

    /** A folder entry of the file list. */
    public FileItem(FileInfo folder) {
        applyInfo(folder);
    }

    /** A row of the recycle bin: listed with kind 1, which the home lists leave out. */
    public FileItem(fileops.delete.RecycleBinItem binItem) {
        this.id = binItem.id;
        this.path = binItem.path;
        this.name = binItem.displayName;
        this.kind = 1;
        this.mode = 3;
        this.recycleItem = binItem;
        // when it went to the bin (the bin rows' days left count from it)
        this.deleteTime = binItem.createdTime;
    }

    /** A bin row's file (mode 3), which RecycleTask purges rather than moves to the bin. */
    public int mode;
    public fileops.delete.RecycleBinItem recycleItem;
    /** The path a recycle operation reports back (DeleteResultInfo.message). */
    public String message;

    public boolean isRecycled() {
        return recycleItem != null;
    }

    /** When the file went to the bin (its bin row's time), else its own time. */
    public long getTimestamp() {
        return recycleItem != null ? recycleItem.createdTime : timestamp;
    }

    public void applyInfo(FileInfo folder) {
        this.info = folder;
        if (folder != null) {
            this.name = folder.name;
            this.path = folder.path;
        }
    }

    public File getFile() {
        return path == null ? null : new File(path);
    }

    public boolean exists() {
        return path != null && new File(path).exists();
    }

    public boolean isAvailable() {
        return exists();
    }

    /** A folder entry wraps a FileInfo; a file entry has none. */
    public boolean isDirectory() {
        return info != null;
    }

    public boolean isPdf() {
        return info == null && path != null && path.toLowerCase().endsWith(".pdf");
    }

    public boolean isHidden() {
        return isHidden || hiddenFlag != 0;
    }

    public boolean isMarked() {
        return flagged;
    }

    public boolean isPending() {
        return status == 0;
    }

    public long getDate() {
        return info != null ? info.date : lastModified;
    }

    public long getSize() {
        return size;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getPassword() {
        return password;
    }

    public String getThumbnailPath() {
        return thumbnail;
    }

    /** The record's MIME type, else the one its file name tells. */
    public String resolveMimeType() {
        if (mimeType != null || path == null) {
            return mimeType;
        }
        return java.net.URLConnection.guessContentTypeFromName(path);
    }

    public String getParentPath() {
        if (parentPath != null || path == null) {
            return parentPath;
        }
        return new File(path).getParent();
    }

    public boolean isFolder() {
        return isDirectory();
    }

    /** The FileInfo of a folder entry (null for a file). */
    public FileInfo getFileInfo() {
        return info;
    }

    public FileInfo getFolder() {
        return info;
    }

    public FileItem getEntity() {
        return this;
    }

    /** True when the file's name holds a character that a file name can't hold (StatusResolver's check). */
    public boolean isInvalid() {
        String fileName = fileName();
        return fileName != null && fileName.matches(".*[\\\\/:*?\"<>|].*");
    }

    public String fileName() {
        return name != null ? name : path == null ? null : new File(path).getName();
    }

    public String getOtherStrOne() {
        return otherStrOne;
    }

    public String passwordOrNull() {
        return password == null || password.isEmpty() ? null : password;
    }

    public long dateMillis() {
        return getDate();
    }

    public long computeDate() {
        return getDate();
    }

    /** A file outside the app's own folders (kind 3). */
    public boolean isExternal() {
        return kind == 3;
    }

    /** The media-store entry this file was staged under, when it was (the undo restore renames it). */
    public FileItem stagedEntry;

    public boolean isStagedEntry() {
        return stagedEntry != null;
    }

    public String loadDisplayName() {
        return displayName != null ? displayName : fileName();
    }

    /** When the favourite flag last changed (ClickDispatcher2 kind 10). */
    public long markedAt;

    /** Columns of the file's record that the record lookup by path (ChooseActivityFunction kind 1) reads. */
    public int fromCache;
    public long fileModifyTime;
    public int page;
    public int isEncrypt;
    public long addTime;
    public String uri;
    public String extraInfo;
    public boolean isConvert;
    public boolean isRead;
    public boolean isEdit;
    public boolean isAnnotation;
    public int fromType;
    public int openCost;
    public int scrollCost;
    public long selectCost;
    public long scrollStartTime;
    public long scrollEndTime;
    public long selectStartTime;
    public int selectEndTime;
    public long topChoseTime;

    /** The date the lists show, taken from a new scan of the file (TaskRunnable kind 5). */
    public void setDate(long date) {
        if (info != null) {
            info.date = date;
        } else {
            lastModified = date;
        }
    }

    /** The file's path, as the decrypt copy reads it (ActionRunnable kind 14). */
    public String getSourcePath() {
        return path;
    }

    /** The bin row of a file listed from the bin (FileItemAdapter's bin mode reads it by this name). */
    public fileops.delete.RecycleBinItem getRecycleBin() { return recycleItem; }

    /** A file listed for decrypting is its own entry (DecryptDialogListener reads DecryptTask.files' entries as entry.item). */
    public FileItem getItem() { return this; }
    /** The file opens in reflow mode (the office viewer's reflow tip asks; PreviewHandler). */
    public boolean reflowEnabled;
}
