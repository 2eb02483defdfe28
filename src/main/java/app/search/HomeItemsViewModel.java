/*
 * Holds the home file list's state as LiveData: the full list, two filtered lists, counts, loading
 * and refresh flags, the sort mode and three sets of type selections. Setters write with setValue,
 * so they must run on the main thread. setAllItems and setVisibleItems update a count together
 * with the list they store. countItemsByType chooses one of the three lists by filterMode and
 * counts its items per type. files and loadState refer to the same objects as allItems and
 * filterMode, and selectionState refers to the same object as appliedTypes, so a write through
 * either name reaches the same observers.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model2.LayoutConfig;
import app.pdffiles.FileItem;
import app.support.FileTypeUtil;

import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class HomeItemsViewModel extends ViewModel {

    public final MutableLiveData<ArrayList<FileItem>> allItems = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FileItem>> firstFilterItems = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FileItem>> secondFilterItems = new MutableLiveData<>();
    public final MutableLiveData<Integer> itemCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> filterMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> empty = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public final MutableLiveData<Integer> sortMode = new MutableLiveData<>();
    public final MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FileItem>> visibleItems = new MutableLiveData<>();
    public final MutableLiveData<Integer> pageCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasItems = new MutableLiveData<>();
    public final MutableLiveData<LayoutConfig> filter = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasSelection = new MutableLiveData<>();


    public final ArrayList<FileItem> getAllItems() {
        // Never returns null. Before setAllItems is called, a fresh empty list comes back, so
        // adding to it changes nothing that is stored.
        return allItems.getValue() == null ? new ArrayList<>() : allItems.getValue();
    }

    public final int getFilterMode() {
        // Falls back to mode 0 while unset, so countItemsByType then counts the full list.
        return filterMode.getValue() == null ? 0 : filterMode.getValue();
    }

    public final HashMap<Integer, Integer> countItemsByType() {
        // Each of the six types starts at 0, so callers get every key even when the list is empty
        // or null.
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(2, 0);
        map.put(1, 0);
        map.put(3, 0);
        map.put(4, 0);
        map.put(5, 0);
        map.put(6, 0);

        // Mode 2 uses the full list but keeps only the favourites (favorite 1); mode 0 uses the full
        // list; mode 1 uses the first filtered list; any other mode uses the second.
        boolean filesOnly = getFilterMode() == 2;
        List<FileItem> items;
        if (filesOnly) {
            items = allItems.getValue();
        } else if (getFilterMode() == 0) {
            items = allItems.getValue();
        } else if (getFilterMode() == 1) {
            items = firstFilterItems.getValue();
        } else {
            items = secondFilterItems.getValue();
        }
        // A null or empty list returns the map with all counts at zero.
        if (items == null || items.isEmpty()) {
            return map;
        }
        // Read once before the loop. A directory is counted only if isInDirectory places its path
        // under this directory.
        String pdfDirectory = FileUtils2.getPdfDirectory();
        for (FileItem fileItem : items) {
            // Null entries are skipped in every mode. In mode 2, any item whose favorite is not 1
            // is skipped too.
            if (fileItem == null || filesOnly && fileItem.favorite != 1) {
                continue;
            }
            if (fileItem.isDirectory()) {
                // Directories are counted under type 2 only when not in files-only mode
                if (!filesOnly && FileUtils2.isInDirectory(fileItem.path, pdfDirectory)) {
                    map.put(2, map.get(2) + 1);
                    continue;
                }
                continue;
            }
            // A file whose lockState is anything other than 0 is left out of every count.
            if (fileItem.lockState != 0) continue;
            int fileType = FileTypeUtil.getFileType(fileItem);
            // Types outside the six keys are ignored. For example, in mode 0, two unlocked files
            // of type 3 and one of type 9 raise key 3 to 2 and add no key 9.
            if (!map.containsKey(fileType)) continue;
            map.put(fileType, map.get(fileType) + 1);
        }
        return map;
    }

    public final ArrayList<FileItem> getVisibleItems() {
        return visibleItems.getValue() == null ? new ArrayList<>() : visibleItems.getValue();
    }

    public final boolean getRefreshing() {
        // An unset value counts as false.
        return refreshing.getValue() != null && refreshing.getValue();
    }

    public final MutableLiveData<LinkedHashSet<Integer>> selectedTypes;
    public final MutableLiveData<LinkedHashSet<Integer>> pendingTypes;
    public final MutableLiveData<LinkedHashSet<Integer>> appliedTypes;

    public boolean initialized;

    // The names the recent page (SplitResultListFragment) reads these under.
    public final MutableLiveData<ArrayList<FileItem>> files = allItems;
    public final MutableLiveData<Integer> loadState = filterMode;
    public final MutableLiveData<LinkedHashSet<Integer>> selectionState;

    public final void setPageCount(int count) {
        pageCount.setValue(count);
    }

    public HomeItemsViewModel() {
        new MutableLiveData<>();
        selectedTypes = new MutableLiveData<>();
        pendingTypes = new MutableLiveData<>();
        appliedTypes = new MutableLiveData<>();
        // Assigned after appliedTypes is created, so both names point to the same LiveData object.
        selectionState = appliedTypes;
        initialized = false;
    }

    public final void setAllItems(ArrayList<FileItem> list) {
        allItems.setValue(list);
        // list must not be null. itemCount is set after allItems, so an allItems observer that
        // reads itemCount still sees the old size.
        itemCount.setValue(list.size());
    }

    public final void setSortMode(int sortMode) {
        this.sortMode.setValue(sortMode);
    }

    public final void setVisibleItems(ArrayList<FileItem> list) {
        // totalCount is set first, so an observer of visibleItems already sees the new size when
        // it reads totalCount.
        totalCount.setValue(list.size());
        visibleItems.setValue(list);
    }

    public final void setRefreshing(boolean value) {
        refreshing.setValue(value);
    }
}
