/*
 * Receives native ad load results for the reader home screen and ignores success. On error it
 * posts an AdRequestInfo to that activity's UI thread, holding the slot, context, code and
 * message.
 */
package ads.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

class ReaderHomeNativeLoadListener(
    val holder: NativeAdSlot,
    val context: Context,
    val activity: PdfReaderHomeActivity
) : PAGNativeAdLoadListener {

    override fun onAdLoaded(ad: PAGNativeAd?) {}

    override fun onError(errorCode: Int, message: String) {
        activity.runOnUiThread(AdRequestInfo(holder, context, errorCode, message))
    }
}
