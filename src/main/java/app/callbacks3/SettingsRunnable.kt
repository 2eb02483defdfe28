package app.callbacks3

import android.content.Context
import app.host.HostActivity
import ads.request.StringDecoder
import lib.editor.pdfeditor.ReaderView
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.support.ToastUtil

/** Shared runnable; [kind] selects which task runs with [target] as context. */
class SettingsRunnable(val target: HostActivity, val kind: Int) : Runnable {
    override fun run() {
        val context: Context = target
        when (kind) {
         0 -> {
                val mode = AppPrefs.getInt(context, 1, StringDecoder.decodeString("", ""))
                val d = AppPrefs.getBoolean(context, StringDecoder.decodeString("", ""), false)
                val e = AppPrefs.getBoolean(context, StringDecoder.decodeString("", ""), true)
                val p = ReaderView.verticalScroll
                if (e) {
                    ReaderView.displayOption = AppPrefs.getInt(context, 0, StringDecoder.decodeString("", ""))
                } else {
                    ReaderView.displayOption = 3
                    AppPrefs.putBoolean(context, StringDecoder.decodeString("", ""), true)
                    AppPrefs.putInt(context, 3, StringDecoder.decodeString("", ""))
                }
                if (1 == mode && d) {
                    ReaderView.verticalScroll = false
                    ReaderView.horizontalScroll = true
                    ReaderView.displayFlag = false
                } else if (1 == mode) {
                    ReaderView.verticalScroll = false
                    ReaderView.horizontalScroll = true
                    ReaderView.displayFlag = true
                } else if (mode == 0 && d) {
                    ReaderView.verticalScroll = true
                    ReaderView.horizontalScroll = false
                    ReaderView.displayFlag = false
                } else if (mode == 0) {
                    ReaderView.verticalScroll = true
                    ReaderView.horizontalScroll = false
                    ReaderView.displayFlag = true
                } else {
                    ReaderView.verticalScroll = true
                    ReaderView.horizontalScroll = false
                    ReaderView.displayFlag = true
                }
            }
         else -> context.getString(2131952824).also { ToastUtil.showShortToast(context, it) }
        }
    }
}
