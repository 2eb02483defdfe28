package app.print

import android.widget.Toast
import ads.request.AdHelpers
import app.cache.CacheManager
import app.pdffiles.FileItem
import app.support.ToastUtil
import loader.PdfOpenCallback
import pdf.merge.MergeItem

class MergeChooserCallback(
    private val chooser: ChooserAdapter,
    private val entity: FileItem,
    private val position: Int
) : PdfOpenCallback {

    override fun showError() {
        chooser.showLoading(false)

        val context = chooser.context
        ToastUtil.showCustomToast(context, context.getString(2131952822), Toast.LENGTH_LONG, 0)
    }

    override fun startLoading() {
        chooser.showLoading(true)
    }

    override fun onItemAdded(didShowToast: Boolean, showAd: Boolean) {
        chooser.selectedIds.add(entity.id)
        CacheManager.getBookmarks()
            .add(MergeItem(AdHelpers.copyInfo(entity)!!, didShowToast))

        chooser.listener.onCountChanged(chooser.selectedIds.size)
        chooser.notifyItemChanged(position, listOf(""))
        chooser.showLoading(false)
    }
}
