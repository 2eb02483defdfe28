/*
 * Implements FolderDao by wrapping each database operation in a Callback and handing it to
 * DBUtil.performBlocking with the folder database. Reads pass the flags true then false, and
 * writes pass false then true. findByPath makes no direct database call; it filters the result of
 * getAllFolders in memory. The constructor builds the three binder fields once, all with variant 0
 * (the folder-row layout). The write callbacks reach those binders through this instance.
 */
package app.notes;

import java.util.ArrayList;
import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.db.FolderDataBase_Impl;
import androidx.room.util.DBUtil;
import ads.request.StringDecoder;
import app.entity.FileInfo;

/**
 * Each operation runs as a Callback through DBUtil.performBlocking on the folder
 * database.
 */
public final class FolderDaoImpl implements FolderDao {
    public final FolderDataBase_Impl __db;
    /**
     * Used by ReplaceFoldersTask for both replaceAll and insertAll.
     */
    public final FolderInsertBinder __insertAdapterOfFolderEntity;
    /**
     * Binds only the entity id; InsertFolderTask calls its handle method from update.
     */
    public final FolderIdDeleteBinder __updateAdapterOfFolderEntity;
    public final FolderUpdateBinder __updateAdapterOfFolderEntity_1;

    public FolderDaoImpl(FolderDataBase_Impl folderDataBase_Impl) {
        this.__db = folderDataBase_Impl;
        this.__insertAdapterOfFolderEntity = new FolderInsertBinder(0);
        this.__updateAdapterOfFolderEntity = new FolderIdDeleteBinder(0);
        this.__updateAdapterOfFolderEntity_1 = new FolderUpdateBinder(0);
    }

    @Override
    public final List<FileInfo> getAllFolders() {
        StringDecoder.decrypt("akUaRRZUcip4RgBPDiAFb1tkUHI8ZgZsNnM=", "rs9VURnT");
        NoteListLoader noteListLoader = new NoteListLoader(0);
        return (List) DBUtil.performBlocking(this.__db, true, false, noteListLoader);
    }

    @Override
    public final int update(FileInfo entity) {
        InsertFolderTask insertFolderTask = new InsertFolderTask(this, entity);
        // The callback's result is unboxed, so it must be a non-null Integer or this line throws
        // NullPointerException.
        return ((Integer) DBUtil.performBlocking(this.__db, false, true, insertFolderTask)).intValue();
    }

    @Override
    public final long insert(FileInfo entity) {
        ActionFunction actionFunction = new ActionFunction(0, this, entity);
        // The result must come back as a non-null Long to be unboxed here.
        return ((Long) DBUtil.performBlocking(this.__db, false, true, actionFunction)).longValue();
    }

    @Override
    public final void delete(FileInfo entity) {
        ClickActionFunction clickActionFunction = new ClickActionFunction(0, this, entity);
        DBUtil.performBlocking(this.__db, false, true, clickActionFunction);
    }

    @Override
    public final int countByName(String folderName) {
        StringDecoder.decrypt("dUV8RRZFakYVTyUgKW8IZC9yPmYQbAtzGVc9RTtFRnBQdFggfyA_", "9uifzI9S");
        ClickAction clickAction = new ClickAction(folderName, 0);
        // The read-style work still runs with the write flags false then true, and its result is
        // unboxed as an Integer.
        return ((Integer) DBUtil.performBlocking(this.__db, false, true, clickAction)).intValue();
    }

    @Override
    public final FileInfo getByName(String name) {
        StringDecoder.decrypt("YkV8RQFUaipnRjpPAiACbyZkBHImZgdsEnMVVzBFK0URcFF0KiB3ID8=", "w5xypTHO");
        DbQueryFunction dbQueryFunction = new DbQueryFunction(name, 0);
        return (FileInfo) DBUtil.performBlocking(this.__db, true, false, dbQueryFunction);
    }

    @Override
    public final List<FileInfo> getChildren(String name) {
        StringDecoder.decrypt("YkV8RQFUaipnRjpPAiACbyZkBHImZgdsKnNRVzxFIUURcFF0KiB3IHggJ1JvcAV0IiAtSTJFTj9vfA0gUy9WJw==", "Oqtslm0h");
        DispatchingFunction dispatchingFunction = new DispatchingFunction(name, 0);
        return (List) DBUtil.performBlocking(this.__db, true, false, dispatchingFunction);
    }

    @Override
    public final void replaceAll(ArrayList folders) {
        ReplaceFoldersTask replaceFoldersTask = new ReplaceFoldersTask(this, folders);
        DBUtil.performBlocking(this.__db, false, true, replaceFoldersTask);
    }

    @Override
    public final int deleteByName(String name) {
        StringDecoder.decrypt("dUV8RRZFakYVTyUgKW8IZC9yPmYQbAtzRVcuRQFFUXBQdFggfyB1IAhSSHAudAwgBkkqRVk_TnwZIEEvdic=", "efSqmXSn");
        // Kind 0 selects the statement branch that returns the changed-row count, which is what
        // lets the result be unboxed as an Integer.
        DeleteFolderByNameTask deleteFolderByNameTask = new DeleteFolderByNameTask(name, 0);
        return ((Integer) DBUtil.performBlocking(this.__db, false, true, deleteFolderByNameTask)).intValue();
    }

    @Override
    public final FileInfo findByPath(String path) {
        // Loads every folder and compares paths one at a time, so cost grows with the folder
        // count. The first match wins; with duplicate paths, later rows are never returned.
        for (FileInfo folder : getAllFolders()) {
            // equals is called on the argument, so a null path throws NullPointerException as soon
            // as any folder exists. With an empty table, every path returns null.
            if (path.equals(folder.path)) return folder;
        }
        return null;
    }

    @Override
    public final void insertAll(List<FileInfo> folders) {
        // Copies the list into a new ArrayList so it can go to ReplaceFoldersTask, which takes an
        // ArrayList. Later changes to the caller's list do not reach the task.
        DBUtil.performBlocking(this.__db, false, true, new ReplaceFoldersTask(this, new ArrayList(folders)));
    }
}
