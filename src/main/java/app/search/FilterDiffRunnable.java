/*
 * Runs one filter-and-diff pass for HomeListViewModel off the main thread. It filters and sorts
 * the captured items with FileSorter, works out a DiffUtil result against the view model's last
 * published states, and posts both to LiveData. After each costly step the request id captured at
 * construction is checked against requestCounter, so a pass whose id no longer matches drops its
 * result without touching shared state.
 */
package app.search;

import androidx.recyclerview.widget.DiffUtil;

import app.filelist.FileListAdapter;
import app.model2.LayoutConfig;
import app.pdffiles.FileItem;
import app.support.FileSorter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;

public final class FilterDiffRunnable implements Runnable {
    public final HomeListViewModel viewModel;
    public final LayoutConfig filter;
    public final ArrayList items;
    public final LinkedHashSet selectedTypes;
    public final long requestId;

    public FilterDiffRunnable(HomeListViewModel viewModel, LayoutConfig filterLive, ArrayList<FileItem> itemsLive, LinkedHashSet<Integer> selectedTypes, long requestId) {
        this.viewModel = viewModel;
        this.filter = filterLive;
        this.items = itemsLive;
        this.selectedTypes = selectedTypes;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        HomeListViewModel viewModel = this.viewModel;
        LayoutConfig filterLive = this.filter;
        ArrayList<FileItem> itemsLive = this.items;
        LinkedHashSet<Integer> selectedTypes = this.selectedTypes;
        long requestId = this.requestId;
        ExecutorService executorService = HomeListViewModel.executor;
        ArrayList filteredItems = FileSorter.filterAndSort(filterLive, itemsLive, selectedTypes, false);
        // A newer request supersedes this one
        if (viewModel.requestCounter.get() != requestId) {
            return;
        }
        ArrayList<FileListAdapter.FileItemState> oldStates = viewModel.diffItems;
        // Detect moves is off (false), so the result reports inserts, removals and changes only,
        // which is cheaper for long lists.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(oldStates, filteredItems), false);
        // Checked again because calculateDiff can take long, and a request issued meanwhile must
        // win.
        if (viewModel.requestCounter.get() != requestId) {
            return;
        }
        new ArrayList(filteredItems);
        // Stored before posting, so the next pass diffs against this list rather than an older
        // one.
        viewModel.diffItems = FileListAdapter.FileItemState.Companion.fromFiles(filteredItems);
        // postValue is needed because this runs on the executor thread; the diff travels with its
        // own list so observers apply them together.
        viewModel.diffLiveData.postValue(new HomeListViewModel.FilterResult(filteredItems, diffResult));
        viewModel.itemsLiveData.postValue(filteredItems);
    }
}
