package app.callbacks3

import android.content.Context
import android.view.View
import app.ads.AdRequestState
import ads.admob.AdPaidReporter
import app.analytics2.TrackingHelper
import app.binding.ActivityBinding
import app.cache.CacheManager
import app.callbacks4.PageSettingFragment
import decrypt.FileEntry
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsCompat2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import ads.request.StringDecoder
import pdf.merge.MergeItem
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity

class CallbackAdapter(val host: Any, val payload: Any) : DecryptTask.DecryptListener,
    InsetsListener, OnPaidEventListener {

    override fun onPaidEvent(value: AdValue) {
        val request = payload as AdRequestState
            AdPaidReporter.reportPaidEvent(
                host as Context,
        value,
        request.adUnitId,
        request.responseInfo?.getResponseInfo()?.a(),
        request.requestId,
        request.placement
    )
    }

    override fun onDecrypted(result: ArrayList<*>) {
        val list = result as ArrayList<FileEntry>
        (host as PdfSearchActivity).apply {
            val items = payload as ArrayList<MergeItem>
            for (entry in list) {
                val itemSize = entry.file.size
                for (item in items) {
                    if (item.size == itemSize) {
                        item.name = entry.name
                        break
                    }
                }
            }
            TrackingHelper.logIfValid(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            CacheManager.getBookmarks().addAll(items)
            finish()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat2): WindowInsetsCompat2 {
        val compat = PageSettingFragment
        val statusBars = insets.getInsets(WindowInsetsCompat2.Type.statusBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat2.Type.navigationBars())
        val binding = payload as ActivityBinding
        host as PageSettingFragment
        compat.setViewHeight(statusBars.top, binding.statusBarView)
        compat.setViewHeight(navigationBars.bottom, binding.navigationBarView)
        return insets
    }

}
