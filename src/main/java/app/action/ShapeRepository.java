package app.action;

import android.content.Context;

import fileops.delete.RecycleBinItem;

import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase;

/**
 * The recycle-bin repository: one lazily created instance per process holding the bin database
 * (the decompiler merged the office shape drawing and WorkManager's SystemIdInfo DAO into this
 * class; those pieces stand apart in ShapeDrawing).
 */
public final class ShapeRepository {

    public static ShapeRepository instance;
    public Object context;
    public Object database;
    public Object lock;

    public ShapeRepository() {
    }

    /**
     * The null check has no synchronization, so two threads racing on first call can each build a
     * repository; the last assignment wins.
     */
    public static ShapeRepository getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            ShapeRepository repository = new ShapeRepository();
            // The lock guards the recycle-bin updates in countMatching, so callers on different
            // threads serialize their database writes.
            repository.lock = new Object();
            Context applicationContext2 = applicationContext.getApplicationContext();
            repository.context = applicationContext2;
            repository.database = RecycleBinDataBase.getInstance(applicationContext2);
            instance = repository;
        }
        return instance;
    }

    /**
     * With no positive id the entity is matched by path and deleted; otherwise it is updated by
     * id. A null or empty path with no id changes nothing and returns 0.
     */
    public int countMatching(RecycleBinItem entity) {
        int updated;
        synchronized (lock) {
            if (entity.id <= 0L) {
                String path = entity.path;
                if (path != null && !path.isEmpty()) {
                    return ((RecycleBinDataBase) database).recycleBinDao().deleteByPath(entity.path);
                }
                return 0;
            }
            updated = ((RecycleBinDataBase) database).recycleBinDao().update(entity);
        }
        return updated;
    }

    /** Deletes the bin row of an entry that has left the bin (by its path, as countMatching does). */
    public void renameStrings(RecycleBinItem entity) {
        synchronized (lock) {
            ((RecycleBinDataBase) database).recycleBinDao().deleteByPath(entity.path);
        }
    }
}
