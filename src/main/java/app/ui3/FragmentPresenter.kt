package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: inflates [getLayoutId], then binds its views, sets up its list and
 * its observers, in that order.
 */
abstract class FragmentPresenter : Fragment() {

    abstract fun getLayoutId(): Int

    /** Binds the views of the inflated layout. */
    abstract fun onViewCreated(view: View)

    abstract fun setupObservers()

    abstract fun setupRecyclerView()

    /**
     * A numbered request of the page to its host (the tools page sends 262, 265 and 266 from its
     * extract-images, last and folders cards): the home screen opens the screen asked for.
     */
    open fun startRequest(requestCode: Int, data: Bundle?) {
        (activity as? pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity)?.startRequest(requestCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
        setupRecyclerView()
        setupObservers()
    }

    /** A picker's result for the page (ComponentRegistrar2 hands it over with the picker's kind); a page that opens a picker takes it. */
    open fun onPickerResult(result: results.ResultData, type: app.cache.ActionType) {
    }
}
