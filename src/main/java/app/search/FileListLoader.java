/*
 * Filters sourceItems by a set of requested type codes and publishes the sorted matches through
 * resultLiveData. Every considered file also goes into selectedItems. Type 2 selects marked files
 * inside the base directory. Other codes select unmarked files whose detected type is requested.
 * When 2 is combined with other codes, those unmarked files must not lie in a subfolder of the
 * base directory. An empty or null set selects marked files in the base directory plus unmarked
 * files outside its subfolders.
 */
package app.search;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.pdffiles.FileItem;
import app.support.FileTypeUtil;
import viewmodel2.ViewModelBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;

public class FileListLoader extends ViewModelBase {

    public final MutableLiveData<ArrayList<FileItem>> resultLiveData = new MutableLiveData<>();
    public final ArrayList<FileItem> selectedItems = new ArrayList<>();
    public final ArrayList sourceItems = new ArrayList<>();

    public final void filterItems(LinkedHashSet set) {
        Set types;
        // A null set is treated as empty, which takes the no-filter branch below.
        if (set == null) {
            types = Collections.emptySet();
        } else {
            types = set;
        }
        boolean isEmpty = types.isEmpty();
        boolean contains = types.contains(2);
        Iterator it = types.iterator();
        // True when any non-null code other than 2 is present: {2} gives false, {2, 3} gives true.
        boolean hasOtherType = false;
        while (true) {
            if (!it.hasNext()) {
                hasOtherType = false;
                break;
            }
            Integer type = (Integer) it.next();
            if (type != null && type.intValue() != 2) {
                hasOtherType = true;
                break;
            }
        }
        String baseDir = FileUtils2.getBaseDir();
        ArrayList matches = new ArrayList();
        ArrayList items = this.sourceItems;
        // Rebuilt on each call, holding every item in state 1 with a path, whether it matched or
        // not.
        this.selectedItems.clear();
        MutableLiveData liveData = this.resultLiveData;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                FileItem fileItem = (FileItem) items.get(i);
                if (fileItem != null && fileItem.state == 1) {
                    boolean marked = fileItem.isMarked();
                    String path = fileItem.path;
                    if (path != null) {
                        String parent = new File(path).getParent();
                        // false only for files inside a subfolder of the base directory
                        boolean outsideSubfolder = baseDir == null || !path.startsWith(baseDir) || TextUtils.equals(parent, baseDir);
                        boolean markedInDir = marked && FileUtils2.isInDir(path, baseDir);
                        this.selectedItems.add(fileItem);
                        if (isEmpty) {
                            if (marked) {
                                if (markedInDir) {
                                    matches.add(fileItem);
                                }
                            } else if (outsideSubfolder) {
                                matches.add(fileItem);
                            }
                        } else if (marked) {
                            if (contains && markedInDir) {
                                matches.add(fileItem);
                            }
                        } else if (hasOtherType) {
                            int fileType = FileTypeUtil.getFileType(fileItem);
                            // -1 marks an undetected type and never matches. With {2, 3}, an
                            // unmarked type-3 file in a subfolder of the base directory is
                            // dropped, and with {3} alone it is kept.
                            if (fileType != -1 && types.contains(Integer.valueOf(fileType))) {
                                if (contains) {
                                    if (outsideSubfolder) {
                                        matches.add(fileItem);
                                    }
                                } else {
                                    matches.add(fileItem);
                                }
                            }
                        }
                    }
                }
            }
            if (matches.size() > 0) {
                // A comparator failure is printed and the matches are published unsorted.
                try {
                    Collections.sort(matches, new ItemComparator(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            liveData.setValue(matches);
            return;
        }
        // A null or empty source publishes an empty list, never null.
        liveData.setValue(new ArrayList());
    }
}
