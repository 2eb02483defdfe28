package pdf.reader.pdfviewer.pdfeditor.db;

import androidx.room.RoomDatabase;

import app.pdffiles.RecordDao;

/**
 * The file-records database (Room): the files the app has found or opened, read and written through
 * {@link RecordDao}. PdfRepository builds it once and keeps it in {@link #instance}.
 */
public abstract class AppDataBase extends RoomDatabase {
    public static final String databaseName = "records_database";
    public static volatile AppDataBase instance;

    public abstract RecordDao recordDao();

    /** The records the app's older recycle bin kept in this database (RecycleBinMigration moves them out). */
    public abstract app.pdffiles.RecycleDao recycleDao();
}
