package pdf.reader.pdfviewer.pdfeditor.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;

import app.pdffiles.DatabaseCallback;

/**
 * The Room implementation of {@link AppDataBase} (the class Room.databaseBuilder looks up by name):
 * its open delegate is DatabaseCallback. Its DAOs' Room code (RecordDao_Impl, RecycleDao_Impl) is
 * not in the tree and their table's SQL is hidden, so the class stays abstract: Room can't make one,
 * and PdfRepository's build of the records database fails as it did before this class was written.
 */
public abstract class AppDataBase_Impl extends AppDataBase {
    private static final String IDENTITY_HASH = "records_database_v1";

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new DatabaseCallback(this, IDENTITY_HASH, IDENTITY_HASH);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0));
    }

    @Override
    public void clearAllTables() {
        performClear(false);
    }

    /** Called by the open delegate once a connection is open (Room's step is protected: RecycleBinDataBase_Impl's form). */
    public void handleOpen(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
