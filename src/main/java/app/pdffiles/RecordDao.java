package app.pdffiles;

import java.util.List;

/**
 * Access to the file records of {@code AppDataBase} (one row a file the app knows). Its Room
 * implementation (AppDataBase_Impl and the DAO's queries) is not in the tree, and the table's SQL in
 * DatabaseCallback is hidden, so no build of this interface runs.
 */
public interface RecordDao {
    List<FileItem> getAll();

    List<FileItem> findByDirectory(String directory);

    List<FileItem> findUnassigned();

    List<FileItem> findByName(String name);

    FileItem findByPath(String path);

    long insert(FileItem record);

    void insertAll(List<FileItem> records);

    int update(FileItem record);

    void updateAll(List<FileItem> records);

    int updateByPath(String path);

    int deleteByPath(String path);
}
