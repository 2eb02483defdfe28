/*
 * Gives Room the open, change-tracking and DAO hooks of the signature database. The open delegate
 * is version 1, creates, drops and migrates nothing, and accepts any schema it finds. Its only
 * work is in onOpen, which starts the invalidation tracker on the connection. The DAO is built on
 * first request and then shared by every caller.
 */
package pdf.reader.pdfviewer.pdfeditor.db.sign;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;

import db.entity.SignPathDao;
import db.entity.SignPathDaoImpl;

/**
 * The Room implementation of {@link SignPathDataBase} (the class Room.databaseBuilder looks up by
 * name): its DAO is SignPathDaoImpl. The table's schema is a hidden string in the code, so its open
 * delegate creates nothing.
 */
public final class SignPathDataBase_Impl extends SignPathDataBase {
    private static final String IDENTITY_HASH = "sign_path_database_v1";
    private volatile SignPathDaoImpl signPathDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The same identity hash is passed for both hash arguments, with schema version 1.
        return new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            @Override
            public void createAllTables(SQLiteConnection connection) {
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Validation returns valid without reading the connection, so a schema on disk is
                // never compared.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With both maps empty, no table or view is registered, so the tracker has nothing to
        // watch.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0));
    }

    @Override
    public void clearAllTables() {
        performClear(false);
    }

    @Override
    public SignPathDao signPathDao() {
        // Double-checked locking on the volatile field builds at most one SignPathDaoImpl per
        // database, even when threads race here.
        if (signPathDao == null) {
            synchronized (this) {
                if (signPathDao == null) {
                    signPathDao = new SignPathDaoImpl(this);
                }
            }
        }
        return signPathDao;
    }
}
