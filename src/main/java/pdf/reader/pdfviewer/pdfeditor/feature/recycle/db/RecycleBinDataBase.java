package pdf.reader.pdfviewer.pdfeditor.feature.recycle.db;

import androidx.room.RoomDatabase;

import app.action.EntityDao;

/**
 * The recycle-bin database (Room): one table of bin rows, read and written through
 * {@link EntityDao}. ShapeRepository builds it once and keeps it in {@link #instance}.
 */
public abstract class RecycleBinDataBase extends RoomDatabase {
    public static final String databaseName = "recycle_bin_database";
    public static volatile RecycleBinDataBase instance;

    public abstract EntityDao recycleBinDao();

    /** The shared instance, built as app.action.ShapeRepository.getInstance builds it. */
    public static RecycleBinDataBase getInstance(android.content.Context context) {
        if (instance == null) {
            synchronized (RecycleBinDataBase.class) {
                if (instance == null) {
                    instance = androidx.room.Room.databaseBuilder(context.getApplicationContext(),
                            RecycleBinDataBase.class, databaseName).build();
                }
            }
        }
        return instance;
    }
}
