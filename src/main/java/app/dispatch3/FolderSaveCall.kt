package app.dispatch3

import app.function.NoArgFunction
import com.inmobi.media.Kl
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

class FolderSaveCall(
    val mode: Int,
    val payload: Serializable?,
    val target: Any?,
    val argument: Any?
) : NoArgFunction {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                return Kl.a(target as XmlPullParser, argument as Kl, payload as ArrayList<*>)
            }
            else -> {
                val companion = FolderInternalActivity.Companion
                val activity = target as FolderInternalActivity
                if (activity.isAlive()) {
                    activity.hideLoading()
                    if ((argument as Ref.IntRef).element == 0) {
                        activity.showResult(0)
                    } else if ((payload as Ref.IntRef).element > 0) {
                        activity.showResult(1)
                        activity.refreshFiles()
                    } else {
                        activity.refreshFiles()
                    }
                    return Unit
                }
                return Unit
            }
        }
    }
}
