package app.widget.pinshortcut

import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/** Run when a file's shortcut is pinned (TryInstallIconContinuation): logs the request's event value. */
class InstallCallback(
    @JvmField val eventValue: String,
    @JvmField val installer: ShortcutInstaller2?
) : () -> Unit {
    override fun invoke() {
        TrackingHelper.logIfValid(ReaderApplication.getAppContext(), StringDecoder.decode("", ""), eventValue)
    }
}
