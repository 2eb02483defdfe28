package app.support;

import android.text.TextUtils;

import app.model2.LayoutConfig;
import app.pdffiles.FileItem;
import app.sorting.SortComparator;
import ads.request.StringDecoder.TextFormatter;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class FileSorter {

    public static void sortByDate(LayoutConfig config, ArrayList list) {
        if (list.isEmpty() || config == null) return;
        boolean ascending = config.getRowCount() != 11;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            FileItem item = (FileItem) iterator.next();
            if (item != null) {
                item.sortDate = item.getDate();
            }
        }
        Collections.sort(list, new TimeComparator(ascending));
    }

    public static void sortByName(LayoutConfig config, ArrayList list) {
        if (list.isEmpty() || config == null) return;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            FileItem item = (FileItem) iterator.next();
            if (item != null) {
                String e = item.name;
                item.sortName = TextUtils.isEmpty(e) ? "" : e.toUpperCase(Locale.getDefault());
            }
        }
        Collections.sort(list, new NameComparator(config));
    }

    public static void sortBySize(LayoutConfig config, ArrayList list) {
        if (list.isEmpty() || config == null) return;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            FileItem item = (FileItem) iterator.next();
            if (item != null) {
                long size = item.size;
                if (item.isDirectory()) {
                    size = FileUtils2.getFolderSize(item.path);
                }
                item.sortSize = size;
            }
        }
        Collections.sort(list, new SortComparator(config, 1));
    }

    public static ArrayList<FileItem> filterByType(LayoutConfig config, ArrayList<FileItem> list, int type) {
        LinkedHashSet set = new LinkedHashSet();
        if (type != -1 && type != 0) {
            set.add(type);
        }
        return filterAndSort(config, list, set, type == -1);
    }

    public static ArrayList filterAndSort(LayoutConfig config, ArrayList list, LinkedHashSet set, boolean includeAll) {
        if (list.isEmpty()) return list;

        ArrayList result;
        if (includeAll) {
            result = new ArrayList(list);
        } else {
            Set typeSet = set;
            if (typeSet == null) typeSet = Collections.emptySet();
            boolean isEmpty = typeSet.isEmpty();
            boolean isContainsFolder = typeSet.contains(2);
            boolean isContainsOther = false;
            Iterator it = typeSet.iterator();
            while (true) {
                if (!it.hasNext()) break;
                Integer next = (Integer) it.next();
                if (next != null && next != 2) {
                    isContainsOther = true;
                    break;
                }
            }
            String folderRoot = FileUtils2.getRootPath();
            boolean hasFolderRoot = folderRoot != null;
            String folderRootPrefix = hasFolderRoot ? TextFormatter.builderOf(folderRoot).append(File.separator).toString() : null;
            int prefixLen = hasFolderRoot ? folderRootPrefix.length() : 0;
            boolean hasRootIndex = hasFolderRoot;

            result = new ArrayList(list.size());
            for (int i = 0; i < list.size(); i++) {
                FileItem fileItem = (FileItem) list.get(i);
                if (fileItem != null) {
                    String path = fileItem.path;
                    if (path != null) {
                        boolean isFolder = fileItem.isDirectory();
                        boolean isTopLevel = true;
                        if (hasFolderRoot && path.startsWith(folderRootPrefix) && path.indexOf(File.separatorChar, prefixLen) != -1) {
                            isTopLevel = false;
                        }
                        if (isFolder) {
                            if (hasRootIndex) {
                                if (isEmpty) {
                                    if (FileUtils2.isUnderRoot(path, folderRoot)) result.add(fileItem);
                                } else if (isContainsFolder) {
                                    if (FileUtils2.isUnderRoot(path, folderRoot)) result.add(fileItem);
                                }
                            }
                        } else if (isEmpty) {
                            if (isTopLevel) result.add(fileItem);
                        } else if (isContainsOther) {
                            int fileType = FileTypeUtil.getFileType(fileItem);
                            if (fileType != -1 && typeSet.contains(fileType)) {
                                if (isContainsFolder) {
                                    if (isTopLevel) result.add(fileItem);
                                } else {
                                    result.add(fileItem);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (result.isEmpty()) return result;
        ArrayList folders = new ArrayList();
        ArrayList files = new ArrayList();
        Iterator it = result.iterator();
        while (it.hasNext()) {
            FileItem fileItem = (FileItem) it.next();
            if (fileItem != null) {
                if (fileItem.isDirectory()) {
                    folders.add(fileItem);
                } else {
                    files.add(fileItem);
                }
            }
        }
        if (!folders.isEmpty() && config != null) {
            int sortKey = config.getColumnCount();
            if (sortKey == 1) sortByName(config, folders);
            else if (sortKey == 2) sortByDate(config, folders);
            else if (sortKey == 4) sortBySize(config, folders);
        }
        if (!files.isEmpty() && config != null) {
            int sortKey = config.getColumnCount();
            if (sortKey == 1) sortByName(config, files);
            else if (sortKey == 2) sortByDate(config, files);
            else if (sortKey == 4) sortBySize(config, files);
        }
        ArrayList combined = new ArrayList();
        combined.addAll(folders);
        combined.addAll(files);
        return combined;
    }
}
