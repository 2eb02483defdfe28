/*
 * Builds one tab of a file search page that lists the entries of a shared file list matching a
 * type code and the current keyword. The type code comes from the fragment arguments, and the view
 * model comes from the host activity, so the tabs share files, keyword, sort order, list mode and
 * selection. Observers on the files and the keyword both call performSearch. It filters the list
 * by type, sorts it, then passes the sorted list and keyword to FileSearchFilter, whose results go
 * to SearchResultCallback. performSearch returns early until the binding exists and the adapter is
 * set.
 */
package app.search2

import handlers.FragmentActionHandler
import touch.SearchTouchListener
import viewmodels.FileSearchViewModel
import adapters.FileListAdapter
import app.ui3.BaseBindingFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.views.ViewLookup
import callbacks.SearchResultCallback
import filters.FileSearchFilter
import java.util.ArrayList
import java.util.HashSet
import app.binding.FragmentSearchPageBinding
import app.cache.ListMode
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.myview.InterceptTouchFrameLayout
import pdf.reader.pdfviewer.pdfeditor.utils.WrapContentLinearLayoutManager
import ads.request.StringDecoder
import widgets.FileTypes
import app.support.SpacingItemDecoration

class SearchFragment : BaseBindingFragment<FragmentSearchPageBinding>() {

    companion object Keys {
        @JvmField
        val ARG_TYPE_KEY: String = StringDecoder.decode("J3JeXx1hCl8seSJl", "bXF9ihAR")
        @JvmField
        val LOCK = Any()

        /** A tab of the search showing the entries of type (0 all, 2 folders, else a file type). */
        @JvmStatic
        fun newInstance(type: Int): SearchFragment = SearchFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TYPE_KEY, type) }
        }
    }

    /**
     * Scoped to the activity, not this fragment, so every tab instance reads and writes the same
     * keyword, files and selected ids.
     */
    lateinit var viewModel: FileSearchViewModel
    lateinit var adapter: FileListAdapter
    /**
     * Stays 0, which keeps every entry, when the fragment was created without a type argument.
     */
    var filterType = 0

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentSearchPageBinding {
        val view = inflater.inflate(R.layout.fragment_search_page, group, false)
        // Each required child is looked up in turn; the id of the first missing one goes into the exception
        var id = R.id.intercept_fl
        val interceptLayout = ViewLookup.findChildViewById(R.id.intercept_fl, view) as InterceptTouchFrameLayout?
        if (interceptLayout != null) {
            id = R.id.no_content
            if ((ViewLookup.findChildViewById(R.id.no_content, view) as ImageView?) != null) {
                id = R.id.search_no_content
                val noContentLayout = ViewLookup.findChildViewById(R.id.search_no_content, view) as LinearLayout?
                if (noContentLayout != null) {
                    id = R.id.search_result_rv
                    val resultList = ViewLookup.findChildViewById(R.id.search_result_rv, view) as RecyclerView?
                    if (resultList != null) {
                        id = R.id.tv_emptycontent
                        if ((ViewLookup.findChildViewById(R.id.tv_emptycontent, view) as TextView?) != null) {
                            id = R.id.tv_x_items
                            val itemsText = ViewLookup.findChildViewById(R.id.tv_x_items, view) as TextView?
                            if (itemsText != null) {
                                // The no_content image and tv_emptycontent text are only checked
                                // for presence; the binding receives the root plus the other four
                                // views.
                                return FragmentSearchPageBinding(
                                    view as ConstraintLayout,
                                    interceptLayout,
                                    noContentLayout,
                                    resultList,
                                    itemsText
                                )
                            }
                        }
                    }
                }
            }
        }
        // id holds the last value assigned before a lookup failed, so it names the first missing
        // child; the exception message is the decoded prefix followed by that resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            StringDecoder.decode("fGlDcytuLSA1ZRl1JnIBZGp2CGUOIBlpQWgZSTM6IA==", "59wuKG1p") + resourceName
        )
    }

    override fun initViews(bundle: Bundle?) {
        filterType = arguments?.getInt(ARG_TYPE_KEY, 0) ?: 0
        val activity = requireActivity()
        // The key is the view model class, so repeated tabs get the instance already held in the
        // activity's store rather than a new one.
        viewModel = ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[FileSearchViewModel::class.java]
    }

    override fun setupListeners() {
        val context = requireContext()

        val layoutManager = WrapContentLinearLayoutManager(
            context = context,
            orientation = RecyclerView.VERTICAL,
            reverseLayout = false
        )

        binding!!.searchResultRv.also {
            it.layoutManager = layoutManager

            // The dimension is converted to pixels and truncated to an int, then used for the
            // first two spacing arguments, with the other two set to 0.
            val space = resources.getDimension(R.dimen.dp_6).toInt()
            val itemDecoration = SpacingItemDecoration(space, space, 0, 0)
            it.addItemDecoration(itemDecoration)

        }

        val listMode = viewModel.listMode
        // Throws ClassCastException if the host activity does not implement
        // FileListAdapter.Listener.
        val owner = (requireActivity() as FileListAdapter.Listener)

        adapter = FileListAdapter(
            context = context,
            listener = owner,
            listMode = listMode
        )
        adapter.sortType = viewModel.sortType

        // Returns the view model's set on every call, so the adapter sees selection changes made
        // from any tab.
        adapter.selectionProvider = object : FileListAdapter.SelectedIdsProvider {
            override fun getSelectedIds(): HashSet<Any> {
                return viewModel.mergeSelectIds
            }
        }

        binding!!.searchResultRv.setAdapter(adapter)

        binding!!.interceptFl.setTopTouchListener(SearchTouchListener(this))
    }

    override fun observeData() {
        // The emitted value is ignored; performSearch reads both files and keyword fresh, so a
        // change to either runs the whole filter again.
        viewModel.files.observe(viewLifecycleOwner, Observer { _ ->
            performSearch()
        })

        viewModel.keyword.observe(viewLifecycleOwner, Observer {
            performSearch()
        })

        // State changes go to FragmentActionHandler with this fragment and the code 7.
        viewModel.stateChanged.observe(viewLifecycleOwner, Observer(FragmentActionHandler(this, 7)))
    }

    fun performSearch() {
        // Observers can fire before setupListeners has created the adapter, and after the view is
        // gone; both cases do nothing.
        if (binding == null || !::adapter.isInitialized) return

        val keyword = viewModel.keyword.value ?: ""
        // A null keyword counts as empty: the adapter is cleared and the list, count text and
        // no-content panel are all hidden, with no filtering run.
        if (keyword.isEmpty()) {
           adapter.setData("", ArrayList())
            binding!!.searchResultRv.visibility = View.GONE
            binding!!.tvXItems.visibility = View.GONE
            binding!!.searchNoContent.visibility = View.GONE
            return
        }

        val filterItems = viewModel.files.value

        // In recycle bin mode an entry's recycle record, when present, decides both folder status
        // and file type instead of the entry itself.
        val isBin = viewModel.listMode == ListMode.RECYCLE_BIN
        val currentFilterType = filterType

        // Type 0 keeps every item, type 2 keeps folders only, any other type keeps files of that type
        val matchedItems = ArrayList(filterItems.orEmpty().filterNotNull().filter { mData ->
            val mDataBin = if (isBin) {
               mData.recycleRecord
            } else {
                null
            }

            // Example: in bin mode, a record whose type is "Folder" counts as a directory, so it
            // passes type 2 and fails every file type other than 0.
            val isDir = mDataBin?.let {
                TextUtils.equals(it.type, "Folder")
            } ?: mData.isDirectory()

            if (currentFilterType == 0) {
                return@filter true
            }

            if (currentFilterType == 2) {
                return@filter isDir
            }

            if (isDir) {
                return@filter false
            }

            // Bin entries map the record's type string to a type code, and other entries derive it
            // from the file; the entry is kept only when that code equals filterType.
            val mType =if (isBin && mDataBin != null) {
                FileTypes.typeFromString(mDataBin.type)
            } else {
                FileTypes.typeOfFile(mData)
            }
            filterType == mType
        })

        // Sorting happens before the keyword match, using the view model's sort type and list
        // mode.
        val filterList = FileSearchViewModel.sortFiles(matchedItems, viewModel.sortType, viewModel.listMode)

        val onSearchDataListener = SearchResultCallback(this, keyword)
        // The callback is bound to this fragment and the keyword it searched for; calling filter
        // with the keyword starts the keyword match over the sorted list.
        val filter = FileSearchFilter(filterList, onSearchDataListener, true)
        filter.filter.filter(keyword)
    }

    /**
     * A single-method interface, so a lambda can stand in for it where a listener is expected.
     */
    fun interface OnSearchClosedListener {
        fun onSearchClosed()
    }



}
