/*
 * Declares the folder-table operations that FolderDaoImpl carries out: reads by name, path and
 * parent, single-row writes, and bulk inserts of folder rows.
 */
package app.notes;

import java.util.ArrayList;
import java.util.List;

import app.entity.FileInfo;

public interface FolderDao {
    List<FileInfo> getAllFolders();

    int update(FileInfo entity);

    long insert(FileInfo entity);

    void delete(FileInfo entity);

    int countByName(String folderName);

    FileInfo getByName(String name);

    List<FileInfo> getChildren(String name);

    /**
     * Takes a raw ArrayList; the implementation inserts each element as a folder row, so every
     * element must be a FileInfo.
     */
    void replaceAll(ArrayList folders);

    int deleteByName(String name);

    FileInfo findByPath(String path);

    void insertAll(List<FileInfo> folders);
}
