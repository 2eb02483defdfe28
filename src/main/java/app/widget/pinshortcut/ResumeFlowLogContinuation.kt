/*
 * Unlike ResumeFlowAddContinuation, it appends the event to no list; it evaluates decode, toString
 * and tag expressions and discards their results.
 */
package app.widget.pinshortcut

import androidx.lifecycle.Lifecycle
import app.data2.ReaderSettings
import app.support.LogUtils2
import app.support.PdfStrings
import ads.request.StringDecoder
import java.util.Objects

internal fun ResumeFlowLogContinuation(item: Lifecycle.Event) {
    StringDecoder.decode("fWlWZSF5KWxl", "806l96Hv")
    StringDecoder.decode("GGYcZRsgCXIWcCA=", "sj81OP6i")
    Objects.toString(item)
    LogUtils2.TAG
    PdfStrings.tag
    ReaderSettings
}
