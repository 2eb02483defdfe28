/*
 * Callback given a page and its index that opens PagePreviewFragment for that index in the
 * page_manager_fl_page_setting container, after passing a decoded tag to the adapter's pdfCore.
 */
package app.pagemanager

import ads.request.StringDecoder.AdHelpers
import android.os.Bundle
import app.cache.BitmapCache
import app.callbacks4.PagePreviewFragment
import app.pagesetting.PageManagerAdapter
import kotlin.jvm.functions.Function2
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

class PageSettingInvoker(
    @JvmField val adapter: PageManagerAdapter,
    @JvmField val activity: PDFPageManagerActivity
) : Function2<BitmapCache, Int, Unit> {
    override fun invoke(pageCache: BitmapCache, index: Int) {
        adapter.pdfCore?.addFunctions(AdHelpers.decodeString("QXJl", "6RbrxL08"))
        val supportFragmentManager = activity.supportFragmentManager
        try {
            // BackStackRecord (a_2) with its transition (f), add op (g) and commit (e), through FragmentTransaction's public calls.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setTransition(4099)
            val fragment: androidx.fragment.app.Fragment = PagePreviewFragment()
            val bundle = Bundle()
            // The index reaches the fragment only through its arguments, under a decoded key.
            bundle.putInt(AdHelpers.decodeString("CW9z", "roeLTutT"), index)
            fragment.arguments = bundle
            transaction.add(
                R.id.page_manager_fl_page_setting, fragment,
                AdHelpers.decodeString("YUR2UCNnL1AuYzhyKnYNZT1GE2EebQtudA==", "P0SkSizv")
            )
            // A plain commit throws IllegalStateException once the activity's state is saved; the
            // catch below turns that, like any other failure here, into a printed stack trace with
            // no preview shown.
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
