package app.widget.pinshortcut

import androidx.core.content.ContextCompat
import ads.request.StringDecoder.AdHelpers
import app.analytics2.TrackingHelper
import app.data2.ReaderSettings
import androidx.appcompat.app.AppCompatActivity
import app.support.LogUtils2
import app.support.PdfStrings
import app.support.ToastUtil
import java.util.Objects
import kotlinx.coroutines.delay
import pdf.reader.pdfviewer.pdfeditor.R

class TryInstallIconContinuation(
    private val context: AppCompatActivity,
    private val onSuccess: InstallCallback,
    private val onFailure: () -> Unit
) {
    suspend fun invoke(result: InstallResult) {
        delay(50)
        AdHelpers.decode("", "")
        AdHelpers.decode("", "")
        Objects.toString(result)
        val tag = LogUtils2.TAG
        val prefix = PdfStrings.PREFIX
        val settings = ReaderSettings
        when (result) {
            InstallResult.Pinned -> {
                val iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_home_screen_success)
                ToastUtil.showIconToastWithOffset(context, context.getString(R.string.icon_install_success), iconDrawable, 0)
                onSuccess.invoke()
            }
            InstallResult.NotPinned -> {
                AdHelpers.decode("", "")
                AdHelpers.decode("", "")
                val failureDrawable = ContextCompat.getDrawable(context, R.drawable.ic_failed)
                ToastUtil.showIconToastWithOffset(context, context.getString(R.string.icon_install_failed), failureDrawable, 0)
                TrackingHelper.logIfValid(context, AdHelpers.decode("", ""), AdHelpers.decode("", ""))
            }
            InstallResult.Done -> {
                AdHelpers.decode("", "")
                AdHelpers.decode("", "")
                onFailure()
            }
        }
    }
}
