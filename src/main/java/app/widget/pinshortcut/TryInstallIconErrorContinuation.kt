package app.widget.pinshortcut

import ads.request.StringDecoder.AdHelpers
import app.data2.ReaderSettings
import app.support.LogUtils2
import app.support.PdfStrings
import java.util.Objects

class TryInstallIconErrorContinuation {
    suspend fun invoke(error: Throwable) {
        AdHelpers.decode("", "")
        AdHelpers.decode("", "")
        Objects.toString(error)
        val tag = LogUtils2.TAG
        val prefix = PdfStrings.PREFIX
        val cfg = ReaderSettings
    }
}
