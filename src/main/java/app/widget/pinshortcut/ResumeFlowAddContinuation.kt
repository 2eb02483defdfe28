/*
 * Records a lifecycle event in the list that TimeoutFlowContinuation later searches for ON_PAUSE.
 */
package app.widget.pinshortcut

import androidx.lifecycle.Lifecycle
import app.data2.ReaderSettings
import app.support.LogUtils2
import app.support.PdfStrings
import ads.request.StringDecoder
import java.util.Objects

internal fun ResumeFlowAddContinuation(list: ArrayList<Lifecycle.Event>, item: Lifecycle.Event) {
    StringDecoder.decode("NWkOZQp5Dmxl", "nmiojGFR")
    StringDecoder.decode("FWU2b0VlVGQqbyIg", "bjwP7t3m")
    Objects.toString(item)
    LogUtils2.TAG
    PdfStrings.tag
    ReaderSettings
    // Duplicates are kept, since the timeout check only asks whether ON_PAUSE is present.
    list.add(item)
}
