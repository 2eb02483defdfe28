/*
 * Holds the search screen's state: a query kept in saved state, base results narrowed by filter
 * mode, results filtered by the query, search history stored as one separator-joined preference
 * string, and id selections. Results enter through updateResults, pass through filterByMode into
 * baseResults, and applyFilter then runs the query over them. setQuery is the other way in and
 * reruns the same filter. Several public fields are aliases of the same LiveData objects.
 */
package app.search;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cache.ListMode;
import app.pdf.actions.BasePdfActivity;
import app.pdffiles.FileItem;
import app.rate.RatePrefs;
import app.recycle.SubView;

import ads.request.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import pdf.reader.pdfviewer.pdfeditor.utils.FileFilterUtils;

public class SearchViewModel extends ViewModel {

    /**
     * A single worker with an unbounded queue runs submitted tasks one at a time, in submission
     * order.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    public boolean searchActive = false;
    public final MutableLiveData<ArrayList<FileItem>> baseResults = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FileItem>> filteredResults = new MutableLiveData<>();
    /**
     * Same object as filteredResults, so observers of either see every update; historyView,
     * suggestionsView, queryView and idListView alias their fields the same way.
     */
    public final MutableLiveData resultsView = filteredResults;
    public final MutableLiveData<ArrayList<String>> historyList = new MutableLiveData<>();
    public final MutableLiveData historyView = historyList;
    public final SavedStateHandle savedState;
    public final MutableLiveData<String> queryLiveData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FileItem>> suggestionsResults = new MutableLiveData<>();
    public final MutableLiveData suggestionsView = suggestionsResults;
    public final MutableLiveData queryView = queryLiveData;
    public final HashSet historyKeys = new HashSet();
    public final ArrayList<Long> selectedIds = new ArrayList<>();
    public final ArrayList<Long> tempIds = new ArrayList<>();
    public final MutableLiveData<Long> idLiveData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Long>> idListLiveData = new MutableLiveData<>();
    public final MutableLiveData idListView = idListLiveData;
    /**
     * filterType and filterMode are read only by updateResults, so they must be set before results
     * arrive to take effect.
     */
    public int filterType;
    public ListMode filterMode;


    /**
     * Only type 2 with mode FLAGGED or UNFLAGGED narrows the list; any other call returns the same
     * list object. The loop runs from the end, so order is reversed: [a flagged, b, c] with
     * UNFLAGGED gives [c, b] when no path is excluded. The static FileFilterUtils.enabled is set
     * false before any item is checked.
     */
    public static ArrayList<FileItem> filterByMode(ArrayList<FileItem> items, int type, ListMode mode) {
        if (type == 2) {
            if (mode == ListMode.UNFLAGGED || mode == ListMode.FLAGGED) {
                FileFilterUtils.enabled = false;
                ArrayList<FileItem> filtered = new ArrayList<>();
                for (int i = items.size() - 1; i >= 0; i--) {
                    FileItem fileItem = items.get(i);
                    if (fileItem != null) {
                        if (mode == ListMode.UNFLAGGED && !fileItem.flagged && !FileFilterUtils.Checker.isExcluded(ReaderApplication.getInstance(), fileItem.path)) {
                            filtered.add(fileItem);
                        }
                        if (mode == ListMode.FLAGGED && fileItem.flagged && !FileFilterUtils.Checker.isExcluded(ReaderApplication.getInstance(), fileItem.path)) {
                            filtered.add(fileItem);
                        }
                    }
                }
                return filtered;
            }
        }
        return items;
    }

    public SearchViewModel(SavedStateHandle handle) {
        this.savedState = handle;
        // reuse the saved live data for the query, creating it from the stored value when missing
        MutableLiveData<String> liveData = handle.getLiveData("key_search_value", "");
        // Copied once into the separate queryLiveData, so later changes must go through setQuery,
        // which writes both, to keep saved state in step.
        queryView.setValue(liveData.getValue());

        // A rejected task runs on the caller's thread, unless the executor has been shut down.
        executor.setRejectedExecutionHandler(new CallerRunsRejectionHandler());
    }

    /**
     * Does nothing until loadHistory has set a list. New queries go to the front; a repeated query
     * is neither added again nor moved, so [b, a] plus a stays [b, a].
     */
    public final void addToHistory(String query) {
        MutableLiveData history = historyList;
        ArrayList<String> list = (ArrayList) history.getValue();
        if (list != null && !list.contains(query)) {
            list.add(0, query);
            history.setValue(list);
        }
    }

    public final int getHistorySize() {
        MutableLiveData history = historyList;
        // Returns 0 before loadHistory has run.
        return history.getValue() == null ? 0 : ((ArrayList) history.getValue()).size();
    }

    /**
     * historyType 1 selects one preference key and any other value selects a second key. A read
     * failure leaves the text empty, so the history is empty.
     */
    public final void loadHistory(BasePdfActivity basePdfActivity, int historyType) {
        int version = RatePrefs.version;
        String savedHistory = "";
        if (historyType == 1) {
            try {
                savedHistory = AppPrefs.getPrefs(basePdfActivity).getString(StringDecoder.decodeString("WmVJXzBlKXkkbA1fPGUFciloPmgQcxpvHHk=", "nq05RSyC"), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                savedHistory = AppPrefs.getPrefs(basePdfActivity).getString(StringDecoder.decodeString("GGUTXwdlUnI7aA1oKnMXb0V5", "7Hsjt3cg"), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArrayList<String> history = new ArrayList<>();
        if (!TextUtils.isEmpty(savedHistory)) {
            // Splitting on the U+FFE5 separator drops blank pieces, so a, sep, sep, b gives [a,
            // b]. Text without the separator becomes a single entry.
            if (savedHistory.contains("\uffe5")) {
                String[] split = savedHistory.split("\uffe5");
                for (String entry : split) {
                    if (!TextUtils.isEmpty(entry) && !TextUtils.isEmpty(entry.trim())) {
                        history.add(entry);
                    }
                }
            } else {
                history.add(savedHistory);
            }
        }
        historyList.setValue(history);
    }

    public final void saveHistory(BasePdfActivity basePdfActivity, int historyType) {
        // Joins entries with the separator loadHistory splits on, with none after the last; a null
        // or empty list saves an empty string. An entry that contains the separator comes back as
        // several entries.
        StringBuilder sb = new StringBuilder();
        ArrayList<String> history = historyList.getValue();
        if (history != null && history.size() > 0) {
            int size = history.size();
            for (int i = 0; i < size; i++) {
                sb.append(history.get(i));
                if (i != size - 1) {
                    sb.append("\uffe5");
                }
            }
        }
        RatePrefs.savePreferenceString(basePdfActivity, historyType, sb.toString());
    }

    /**
     * An empty or missing query sets filteredResults to null, while a query with no base results
     * sets an empty list, so observers can tell no search from no matches. Otherwise SubView
     * filters the base list by the query and reports through the callback, and this method writes
     * nothing.
     */
    public final void applyFilter(SubView.Callback callback) {
        MutableLiveData query = queryLiveData;
        String text = query.getValue() == null ? "" : (String) query.getValue();
        if (!TextUtils.isEmpty(text)) {
            MutableLiveData base = baseResults;
            if (base.getValue() == null) {
                filteredResults.setValue(new ArrayList<>());
            } else {
                new SubView((ArrayList<FileItem>) base.getValue(), callback, searchActive).getFilter().filter(text);
            }
        } else {
            filteredResults.setValue(null);
        }
    }

    public final void updateResults(ArrayList<FileItem> results, PdfSearchActivity pdfSearchActivity) {
        // Narrows the results by the current filterType and filterMode, then refilters with the
        // current query, with the activity acting as the SubView callback.
        baseResults.setValue(filterByMode(results, filterType, filterMode));
        applyFilter(pdfSearchActivity);
    }

    public final void setQuery(String query, SubView.Callback callback) {
        queryLiveData.setValue(query);
        // Also written to savedState under the key the constructor reads, so the query survives
        // recreation.
        savedState.set("key_search_value", query);
        applyFilter(callback);
    }

    public final void resetSearching() {
        searchActive = false;
    }

    public final void setFilterType(int type) {
        filterType = type;
    }

    public final void setResults(ArrayList<FileItem> results) {
        filteredResults.setValue(results);
    }

    public final void setFilterMode(ListMode listMode) {
        filterMode = listMode;
    }

    /** The listed files that are picked (their ids in selectedIds). */
    public final ArrayList<FileItem> getSelectedFiles() {
        ArrayList<FileItem> picked = new ArrayList<>();
        ArrayList<FileItem> files = filteredResults.getValue();
        // Keeps the order of filteredResults, checking each file's id against selectedIds; a null
        // result list yields an empty list.
        if (files != null) for (FileItem item : files) if (selectedIds.contains(item.id)) picked.add(item);
        return picked;
    }

    /** This round's picks in a pick list (FileItemAdapter mode 1): ids to add, and ids picked before to drop. */
    public final HashSet<Long> addIds = new HashSet<>();
    public final HashSet<Long> removeIds = new HashSet<>();
}
