/*
 * Callback that inserts every element of a list as a folder row, using the DAO's insert binder on
 * the connection that performBlocking passes in. Both replaceAll and insertAll in FolderDaoImpl
 * run it.
 */
package app.notes;

import app.function.Callback;
import androidx.sqlite.SQLiteConnection;
import java.util.ArrayList;

public final class ReplaceFoldersTask implements Callback {
    public final ArrayList folders;
    public final FolderDaoImpl dao;

    public ReplaceFoldersTask(FolderDaoImpl folderDaoImpl, ArrayList folders) {
        this.dao = folderDaoImpl;
        this.folders = folders;
    }

    @Override
    public final Object invoke(Object obj) {
        FolderDaoImpl dao = this.dao;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // The raw list is cast to Iterable<Object>, so each element must be a FileInfo or the
        // binder's cast fails. An empty list inserts nothing.
        dao.__insertAdapterOfFolderEntity.insert(connection, (Iterable<Object>) this.folders);
        return null;
    }
}
