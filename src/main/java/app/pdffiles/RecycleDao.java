package app.pdffiles;

import java.util.List;

/**
 * The records that the app's older recycle bin kept in {@code AppDataBase}; RecycleBinMigration reads
 * them all to move them into the current bin. Like {@link RecordDao}, its Room implementation is not in
 * the tree, so no build of it runs.
 */
public interface RecycleDao {
    List<FileItem> getAll();
}
