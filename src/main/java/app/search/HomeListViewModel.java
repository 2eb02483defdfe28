/*
 * Holds the home list's filter state and its background pipeline. The one executor runs passes in
 * the order they are submitted, requestCounter marks the newest request, and diffItems holds the
 * states that the next pass diffs against. Observers receive results through itemsLiveData and
 * through diffLiveData, which pairs each list with its DiffUtil result.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import viewmodel2.ViewModelBase;
import app.filelist.FileListAdapter;
import app.model2.LayoutConfig;
import app.pdffiles.FileItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class HomeListViewModel extends ViewModelBase {
    /**
     * Static, so every instance shares one worker thread and passes from all instances queue
     * behind each other.
     */
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor(new HomeFilterThreadFactory());

    public final MutableLiveData<LayoutConfig> filterLiveData =
            new MutableLiveData<>();

    public ArrayList<FileItem> items = new ArrayList<>();

    public final MutableLiveData<ArrayList<FileItem>> itemsLiveData = new MutableLiveData<>();
    public final MutableLiveData<FilterResult> diffLiveData = new MutableLiveData<>();

    /**
     * volatile because FilterDiffRunnable replaces it on the executor thread while other threads
     * may read it.
     */
    public volatile ArrayList<FileListAdapter.FileItemState> diffItems;

    public final AtomicLong requestCounter;

    public HomeListViewModel() {
        new ArrayList<>();
        diffItems = new ArrayList<>();
        requestCounter = new AtomicLong(0L);
    }

    public static final class FilterResult {
        public final ArrayList<FileItem> items;
        public final DiffUtil.DiffResult diffResult;

        public FilterResult(ArrayList<FileItem> items, DiffUtil.DiffResult diffResult) {
            this.items = items;
            this.diffResult = diffResult;
        }
    }
}
