package pdf.reader.pdfviewer.pdfeditor.feature.recycle.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;

import app.action.EntityDao;
import app.action.RecycleBinDaoImpl;
import app.action.RecycleBinDatabaseCallback;

/**
 * The Room implementation of {@link RecycleBinDataBase} (the class Room.databaseBuilder looks up by
 * name): its open delegate is RecycleBinDatabaseCallback and its DAO RecycleBinDaoImpl.
 */
public final class RecycleBinDataBase_Impl extends RecycleBinDataBase {
    private static final String IDENTITY_HASH = "recycle_bin_database_v1";
    /** Read by the open delegate as the database opens. */
    public static int openState;
    private volatile RecycleBinDaoImpl recycleBinDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new RecycleBinDatabaseCallback(this, IDENTITY_HASH, IDENTITY_HASH);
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
    public void handleOpen(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public EntityDao recycleBinDao() {
        if (recycleBinDao == null) {
            synchronized (this) {
                if (recycleBinDao == null) {
                    recycleBinDao = new RecycleBinDaoImpl(this);
                }
            }
        }
        return recycleBinDao;
    }
}
