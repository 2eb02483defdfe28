package pdf.reader.pdfviewer.pdfeditor.feature.folder.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;

import app.notes.FolderDao;
import app.notes.FolderDaoImpl;
import app.notes.FolderDbOpenDelegate;

/**
 * The Room implementation of {@link FolderDataBase} (the class Room.databaseBuilder looks up by
 * name): its open delegate is FolderDbOpenDelegate and its DAO FolderDaoImpl.
 */
public final class FolderDataBase_Impl extends FolderDataBase {
    private static final String IDENTITY_HASH = "folder_database_v1";
    private volatile FolderDaoImpl folderDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new FolderDbOpenDelegate(this, IDENTITY_HASH, IDENTITY_HASH);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0));
    }

    @Override
    public void clearAllTables() {
        performClear(false);
    }

    /** Called by the open delegate once a connection is open. */
    public void onConnectionOpened(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public FolderDao folderDao() {
        if (folderDao == null) {
            synchronized (this) {
                if (folderDao == null) {
                    folderDao = new FolderDaoImpl(this);
                }
            }
        }
        return folderDao;
    }
}
