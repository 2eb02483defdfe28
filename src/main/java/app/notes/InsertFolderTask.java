/*
 * Callback that passes a SQLiteConnection and one FileInfo to the DAO's id-binding adapter.
 * FolderDaoImpl.update runs it and unboxes its result as an Integer.
 */
package app.notes;

import app.entity.FileInfo;
import app.function.Callback;
import androidx.sqlite.SQLiteConnection;

public final class InsertFolderTask implements Callback {
    public final FileInfo entity;
    public final FolderDaoImpl dao;

    public InsertFolderTask(FolderDaoImpl folderDaoImpl, FileInfo fileInfo) {
        this.dao = folderDaoImpl;
        this.entity = fileInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        FolderDaoImpl dao = this.dao;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // handle binds this entity and runs the statement on the given connection; its return
        // value passes straight back through performBlocking.
        return dao.__updateAdapterOfFolderEntity.handle(connection, this.entity);
    }
}
