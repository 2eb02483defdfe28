/*
 * Keeps the favourites view filtered by file type. allList holds every candidate, selectedTypes
 * holds the chosen types, and allFilters is the config handed to FileSorter. setSelectedTypes
 * replaces the selection and re-runs applyFilter at once. applyFilter writes filteredItems with
 * setValue, so both methods must be called on the main thread.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;

import viewmodel2.ViewModelBase;
import app.model2.LayoutConfig;
import app.pdffiles.FileItem;
import app.support.FileSorter;
import app.support.FileTypeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class HomeFilterViewModel extends ViewModelBase {
    public ArrayList<FileItem> allList = new ArrayList<>();
    public final MutableLiveData<LayoutConfig> allFilters =
        new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FileItem>> filteredItems = new MutableLiveData<>();
    public final LinkedHashSet<Integer> selectedTypes = new LinkedHashSet<>();

    /**
     * Only non-directory favourites (favorite 1) are kept. An empty selection means all types;
     * items whose type resolves to -1 never match a non-empty selection.
     */
    public final void applyFilter() {
        ArrayList<FileItem> matches = new ArrayList<>();
        Set<Integer> selectedSet = selectedTypes.isEmpty()
                ? Collections.emptySet()
                : new LinkedHashSet<>(selectedTypes);
        boolean isAll = selectedSet.isEmpty();
        for (FileItem fileItem : allList) {
            // For example, with the selection {3} a favourite of type 3 is kept, one of type 4 or
            // -1 is dropped, and a favourite directory is dropped whatever the selection.
            if (fileItem != null && fileItem.favorite == 1 && !fileItem.isDirectory()) {
                if (isAll) {
                    matches.add(fileItem);
                } else {
                    int fileType = FileTypeUtil.getFileType(fileItem);
                    if (fileType != -1 && selectedSet.contains(fileType)) {
                        matches.add(fileItem);
                    }
                }
            }
        }
        // The -1 and the current allFilters value, null if never set, are passed unchanged to
        // FileSorter.filterByType.
        filteredItems.setValue(FileSorter.filterByType(allFilters.getValue(), matches, -1));
    }

    public final void setSelectedTypes(LinkedHashSet<Integer> set) {
        selectedTypes.clear();
        if (set != null) {
            for (Integer type : set) {
                // Type 2 is never kept as a selected filter
                if (type != null && type != 2) {
                    selectedTypes.add(type);
                }
            }
        }
        // Re-filters at once: passing {1, 2, null} leaves selectedTypes as {1}, so filteredItems
        // holds only favourites of type 1.
        applyFilter();
    }
}
