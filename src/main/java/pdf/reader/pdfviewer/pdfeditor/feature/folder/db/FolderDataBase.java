package pdf.reader.pdfviewer.pdfeditor.feature.folder.db;

import androidx.room.RoomDatabase;

import app.notes.FolderDao;

/**
 * The folder database (Room): one table of folder rows, read and written through {@link FolderDao}.
 * FolderRepository builds it once and keeps it in {@link #instance}.
 */
public abstract class FolderDataBase extends RoomDatabase {
    public static final String databaseName = "folder_database";
    public static volatile FolderDataBase instance;

    public abstract FolderDao folderDao();
}
