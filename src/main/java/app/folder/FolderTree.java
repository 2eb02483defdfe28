package app.folder;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.entity.FileInfo;
import app.pdffiles.FileItem;

/**
 * The app's own folders (rows of the folder database) under one root, each with the files listed
 * in it; FileUtils2.getFolderTree builds it and FileScanner keeps its counts up to date.
 */
public final class FolderTree {
    public final String rootPath;
    public final Map<String, FileInfo> folders = new HashMap<>();
    public final Map<String, List<FileItem>> files = new HashMap<>();

    public FolderTree(String rootPath) {
        this.rootPath = rootPath;
    }

    public FileInfo getFolder(String path) {
        return path == null ? null : folders.get(path);
    }

    public void addFolder(FileInfo folder) {
        if (folder != null && !TextUtils.isEmpty(folder.path)) {
            folders.put(folder.path, folder);
        }
    }

    /** Every folder path but the root's. */
    public Set<String> getFolderPathsExceptRoot() {
        Set<String> paths = new HashSet<>(folders.keySet());
        paths.remove(rootPath);
        return paths;
    }

    /** Whether the path is a folder of the tree or a file listed in one. */
    public boolean contains(String path) {
        if (path == null) {
            return false;
        }
        if (folders.containsKey(path)) {
            return true;
        }
        List<FileItem> list = files.get(new File(path).getParent());
        if (list != null) {
            for (FileItem item : list) {
                if (path.equals(item.path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lists the file under the folder at folderPath (a file path stands for its parent folder). */
    public void addFile(String folderPath, FileItem item) {
        String key = folders.containsKey(folderPath) ? folderPath : new File(folderPath).getParent();
        if (key == null || item == null) {
            return;
        }
        List<FileItem> list = files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            files.put(key, list);
        }
        for (FileItem listed : list) {
            if (listed.path != null && listed.path.equals(item.path)) {
                return;
            }
        }
        list.add(item);
    }

    /** Takes the file out of the folder it is listed in. */
    public void removeFile(String path) {
        if (path == null) {
            return;
        }
        List<FileItem> list = files.get(new File(path).getParent());
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (path.equals(list.get(i).path)) {
                    list.remove(i);
                }
            }
        }
    }

    /** Takes the file out of the folder at folderPath. */
    public void removeFile(String folderPath, FileItem item) {
        if (item != null) {
            removeFile(item.path);
        }
    }

    /** Sets the count of the folder at path (or of a file's folder) to the files listed in it. */
    public void refreshCounts(String path) {
        FileInfo folder = getFolder(path);
        String key = path;
        if (folder == null && path != null) {
            key = new File(path).getParent();
            folder = getFolder(key);
        }
        if (folder != null) {
            List<FileItem> list = files.get(key);
            folder.count = list == null ? 0 : list.size();
        }
    }

    /** The files listed in the folder at folderPath and in the folders below it. */
    public List<FileItem> getFilesRecursive(String folderPath) {
        List<FileItem> found = new ArrayList<>();
        for (Map.Entry<String, List<FileItem>> entry : files.entrySet()) {
            if (entry.getKey().equals(folderPath) || entry.getKey().startsWith(folderPath + File.separator)) {
                found.addAll(entry.getValue());
            }
        }
        return found;
    }

    /** The folder at path, the folders below it and their files leave the tree (the watch's mode does not change that). */
    public void deleteFolder(String path, int mode) {
        folders.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + File.separator));
        files.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + File.separator));
    }

    public void removeEntry(FileInfo folder) {
        folders.remove(folder.path);
    }

    /** Takes the entry at childPath out of the listing of the folder at parentPath. */
    public void removeChild(String parentPath, String childPath) {
        List<FileItem> list = files.get(parentPath);
        if (list != null) {
            list.removeIf(item -> childPath.equals(item.path));
        }
        files.remove(childPath);
    }

    /** The folder moved from oldPath to newPath: its path and name follow. */
    public static void updatePath(FileInfo folder, String oldPath, String newPath) {
        folder.path = newPath;
        folder.name = new File(newPath).getName();
    }

    public void addEntry(FileInfo folder, String parentPath) {
        addFolder(folder);
    }

    /** Lists the folder under the folder at parentPath. */
    public void attachToParent(FileInfo folder, String parentPath) {
        FileItem item = new FileItem();
        item.path = folder.path;
        item.name = folder.name;
        addFile(parentPath, item);
    }

    public void notifyChanged(String path) {
        refreshCounts(path);
    }
}
