/*
 * Dispatches one deferred action per integer code: invoke casts the stored target to the class its
 * branch expects and returns whatever that branch yields, so a code paired with a target of
 * another class fails with ClassCastException. Code 0 hands a PdfPreviewTask to the UI thread of a
 * PDFConvertPreviewActivity, code 1 inflates the adjust-image layout and binds its views, codes 2
 * and 3 build adapters, codes 4 to 8 pass the target to a static method of its own class, code 9
 * sets a flag, code 10 picks an index, and every other code resolves a PdfPageHost view model.
 * Nothing is cached between calls, so each invoke repeats its branch's work, for example inflating
 * a fresh layout for code 1.
 */
package app.ui.tasks

import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityAdjustImageBinding
import app.binding.ViewModelResolver
import app.function.NoArgFunction
import app.print.MergeAdapter
import app.dialog2.FeatureCollectDialog
import app.dialog2.ToolsPageFragment
import app.views.ViewLookup.findViewByIdRecursive
import ads.request.StringDecoder
import com.inmobi.media.Ql
import com.inmobi.media.X5_2
import com.inmobi.media.gi
import com.inmobi.media.lj
import com.inmobi.media.we_2
import java.util.concurrent.ThreadLocalRandom
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageBigPicPreviewActivity
import ui.convert.adapter.ImgPreviewHelper
import app.imagestore.PdfPageHost

// Runs one of several deferred actions, selected by [type], on [target].
internal class DeferredTask2(
    val target: Any,
    val type: Int
) : NoArgFunction {

    /**
     * Every branch is an expression whose last value becomes the result; branches with nothing to
     * return yield Unit, and code 1 leaves only by returning the binding from inside its lookups
     * or by throwing.
     */
    override fun invoke(): Any? = when (type) {
        0 -> {
            // The companion is read and discarded; the read is a static field access, which on the
            // JVM initialises the activity class if that has not happened yet. The same pattern
            // opens codes 1, 2, 3 and the fallback branch.
            PDFConvertPreviewActivity.Companion
            val self = target as PDFConvertPreviewActivity
            // runOnUiThread runs the task at once when already on the main thread and otherwise
            // posts it, so the task may not have run when invoke returns Unit.
            self.runOnUiThread(PdfPreviewTask(self, 0))
        }
        1 -> {
            ImageAdjustActivity.Companion
            val self = target as ImageAdjustActivity
            // Inflated with no parent and attachToRoot false, so the view stays detached and the
            // root's layout_ attributes are not turned into layout params; the root is later cast
            // to ConstraintLayout, which fails if the layout's root is another type.
            val inflatedView = self.layoutInflater.inflate(R.layout.activity_adjust_image, null, false)
            // Id of the view currently looked up, reported if it is missing
            var missingId = R.id.back_iv
            (findViewByIdRecursive(R.id.back_iv, inflatedView) as AppCompatImageView?)?.let { backIv ->
                missingId = R.id.crop_guide_vs
                (findViewByIdRecursive(R.id.crop_guide_vs, inflatedView) as ViewStub?)?.let { cropGuideVs ->
                    missingId = R.id.crop_iv
                    // This lookup is only checked for presence and its view is not passed to the
                    // binding; a missing one still stops the chain and is reported like the
                    // others.
                    if ((findViewByIdRecursive(R.id.crop_iv, inflatedView) as AppCompatImageView?) != null) {
                        // missingId is always set just before the lookup it names, so when a
                        // lookup fails the variable holds exactly that id. For example, if
                        // crop_layout is absent, the chain stops right after this assignment and
                        // the exception names crop_layout.
                        missingId = R.id.crop_layout
                        (findViewByIdRecursive(R.id.crop_layout, inflatedView) as LinearLayout?)?.let { cropLayout ->
                            missingId = R.id.crop_tools_vs
                            (findViewByIdRecursive(R.id.crop_tools_vs, inflatedView) as ViewStub?)?.let { cropToolsVs ->
                                missingId = R.id.crop_tv
                                // Eight of the 29 lookups, this one included, are presence-only
                                // checks; the other 21 views plus the root make up the binding's
                                // 22 constructor arguments.
                                if ((findViewByIdRecursive(R.id.crop_tv, inflatedView) as TextView?) != null) {
                                    missingId = R.id.current_num_info_tv
                                    (findViewByIdRecursive(R.id.current_num_info_tv, inflatedView) as TextView?)?.let { currentNumInfoTv ->
                                        missingId = R.id.filter_space
                                        (findViewByIdRecursive(R.id.filter_space, inflatedView) as Space?)?.let { filterSpace ->
                                            missingId = R.id.filters_iv
                                            if ((findViewByIdRecursive(R.id.filters_iv, inflatedView) as AppCompatImageView?) != null) {
                                                missingId = R.id.filters_layout
                                                (findViewByIdRecursive(R.id.filters_layout, inflatedView) as LinearLayout?)?.let { filtersLayout ->
                                                    missingId = R.id.filters_tools_vs
                                                    (findViewByIdRecursive(R.id.filters_tools_vs, inflatedView) as ViewStub?)?.let { filtersToolsVs ->
                                                        missingId = R.id.filters_tv
                                                        if ((findViewByIdRecursive(R.id.filters_tv, inflatedView) as TextView?) != null) {
                                                            missingId = R.id.index_layout
                                                            (findViewByIdRecursive(R.id.index_layout, inflatedView) as LinearLayout?)?.let { indexLayout ->
                                                                missingId = R.id.left_iv
                                                                if ((findViewByIdRecursive(R.id.left_iv, inflatedView) as AppCompatImageView?) != null) {
                                                                    missingId = R.id.left_layout
                                                                    (findViewByIdRecursive(R.id.left_layout, inflatedView) as LinearLayout?)?.let { leftLayout ->
                                                                        missingId = R.id.left_tv
                                                                        if ((findViewByIdRecursive(R.id.left_tv, inflatedView) as TextView?) != null) {
                                                                            missingId = R.id.next_iv
                                                                            (findViewByIdRecursive(R.id.next_iv, inflatedView) as AppCompatImageView?)?.let { nextIv ->
                                                                                missingId = R.id.preview_tools
                                                                                (findViewByIdRecursive(R.id.preview_tools, inflatedView) as ConstraintLayout?)?.let { previewTools ->
                                                                                    missingId = R.id.previous_iv
                                                                                    (findViewByIdRecursive(R.id.previous_iv, inflatedView) as AppCompatImageView?)?.let { previousIv ->
                                                                                        missingId = R.id.retake_iv
                                                                                        if ((findViewByIdRecursive(R.id.retake_iv, inflatedView) as AppCompatImageView?) != null) {
                                                                                            missingId = R.id.retake_layout
                                                                                            (findViewByIdRecursive(R.id.retake_layout, inflatedView) as LinearLayout?)?.let { retakeLayout ->
                                                                                                missingId = R.id.retake_tv
                                                                                                if ((findViewByIdRecursive(R.id.retake_tv, inflatedView) as TextView?) != null) {
                                                                                                    // Each as cast on a found view throws
                                                                                                    // ClassCastException if the layout declares an
                                                                                                    // incompatible type there, as for save_iv read as an
                                                                                                    // AppCompatTextView; only a missing view reaches the
                                                                                                    // NullPointerException below.
                                                                                                    missingId = R.id.save_iv
                                                                                                    (findViewByIdRecursive(R.id.save_iv, inflatedView) as AppCompatTextView?)?.let { saveIv ->
                                                                                                        missingId = R.id.swipe_guide_vs
                                                                                                        (findViewByIdRecursive(R.id.swipe_guide_vs, inflatedView) as ViewStub?)?.let { swipeGuideVs ->
                                                                                                            missingId = R.id.tools_close_iv
                                                                                                            (findViewByIdRecursive(R.id.tools_close_iv, inflatedView) as AppCompatImageView?)?.let { toolsCloseIv ->
                                                                                                                missingId = R.id.tools_confirm_iv
                                                                                                                (findViewByIdRecursive(R.id.tools_confirm_iv, inflatedView) as AppCompatImageView?)?.let { toolsConfirmIv ->
                                                                                                                    missingId = R.id.tools_layout
                                                                                                                    (findViewByIdRecursive(R.id.tools_layout, inflatedView) as FrameLayout?)?.let { toolsLayout ->
                                                                                                                        missingId = R.id.top_tools
                                                                                                                        (findViewByIdRecursive(R.id.top_tools, inflatedView) as FrameLayout?)?.let { topTools ->
                                                                                                                            missingId = R.id.view_pager
                                                                                                                            (findViewByIdRecursive(R.id.view_pager, inflatedView) as ViewPager2?)?.let { viewPager ->
                                                                                                                                return ActivityAdjustImageBinding(
                                                                                                                                    inflatedView as ConstraintLayout,
                                                                                                                                    backIv,
                                                                                                                                    cropGuideVs,
                                                                                                                                    cropLayout,
                                                                                                                                    cropToolsVs,
                                                                                                                                    currentNumInfoTv,
                                                                                                                                    filterSpace,
                                                                                                                                    filtersLayout,
                                                                                                                                    filtersToolsVs,
                                                                                                                                    indexLayout,
                                                                                                                                    leftLayout,
                                                                                                                                    nextIv,
                                                                                                                                    previewTools,
                                                                                                                                    previousIv,
                                                                                                                                    retakeLayout,
                                                                                                                                    saveIv,
                                                                                                                                    swipeGuideVs,
                                                                                                                                    toolsCloseIv,
                                                                                                                                    toolsConfirmIv,
                                                                                                                                    toolsLayout,
                                                                                                                                    topTools,
                                                                                                                                    viewPager
                                                                                                                                )
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, because the successful path returns from
            // invoke out of the inline let blocks. getResourceName gives the full
            // package:type/entry name of the id recorded last.
            val resourceName = inflatedView.resources.getResourceName(missingId)
            // The message is a prefix produced by StringDecoder from the two literals, followed by
            // that resource name.
            throw NullPointerException(StringDecoder.decode("NGkbcwBuCiALZR11InIgZFZ2D2UVIA1pLmhxSS46IA==", "CbLzZQj8") + resourceName)
        }
        2 -> {
            MergePdfActivity.Companion
            val self = target as MergePdfActivity
            // The activity is passed for both constructor parameters; the adapter is returned to
            // the caller, not attached here.
            MergeAdapter(self, self)
        }
        3 -> {
            Pdf2ImageBigPicPreviewActivity.Companion
            val self = target as Pdf2ImageBigPicPreviewActivity
            // The adapter is built from the image list as it is at that moment: the screen's image
            // pager (the call named it ImageAdapter with a new PageListener, which ImgPreviewHelper has no use for).
            ImgPreviewHelper(self.getImageList())
        }
        // Codes 4 to 8 each pass the target to a static method of the target's own class and
        // return that method's result unchanged.
        4 -> Ql.c(target as Ql)
        5 -> X5_2.a(target as X5_2)
        6 -> gi.b(target as gi)
        7 -> lj.c(target as lj)
        8 -> we_2.c(target as we_2)
        9 -> {
            (target as ToolsPageFragment).isTracking = true
            // An assignment is a statement, not an expression, so Unit is given explicitly as the
            // branch's value.
            Unit
        }
        10 -> {
            val dialog = target as FeatureCollectDialog
            // A negative pendingIndex means none is set; then one of 0, 1 or 2 is drawn, since
            // nextInt excludes its upper bound. For example, -1 yields a random value in 0..2
            // while 4 is returned as is; the drawn value is not stored back, so two calls may
            // differ.
            if (dialog.pendingIndex < 0) ThreadLocalRandom.current().nextInt(0, 3) else dialog.pendingIndex
        }
        else -> {
            // Any code not listed above, negative ones included, lands here.
            PDFPageManagerActivity.Companion
            val self = target as PDFPageManagerActivity
            // The resolver gets the activity's own store, default factory and creation extras, so
            // the view model is kept in this activity's store.
            val resolver = ViewModelResolver(self.viewModelStore, self.defaultViewModelProviderFactory, self.defaultViewModelCreationExtras)
            val modelClass = PdfPageHost::class
            // qualifiedName is null for local and anonymous classes, which leaves no name to build
            // the key from.
            val viewModelName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key follows the prefix-plus-qualified-name format that ViewModelProvider uses
            // for its default key.
            resolver.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModelName)
        }
    }
}
