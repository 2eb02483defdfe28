package app.dispatch3

import app.cache.ActionType
import app.function.NoArgFunction
import app.ui3.BaseActivity
import com.inmobi.media.Kl
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

class PendingCall : NoArgFunction {

    val mode: Int
    val target: Any?
    val source: Any?
    val firstValue: Serializable?
    val thirdValue: Serializable?
    val secondValue: Serializable?

    constructor(context: XmlPullParser, inflater: Kl, targetRef: ArrayList<*>, attrs: Ref.ObjectRef<*>, root: ArrayList<*>) {
        this.mode = 0
        this.target = context
        this.source = inflater
        this.firstValue = targetRef
        this.thirdValue = attrs
        this.secondValue = root
    }

    constructor(activity: PDFPreviewActivity, actionType: ActionType, picker: String, types: String, title: String) {
        this.mode = 1
        this.target = activity
        this.source = actionType
        this.firstValue = picker
        this.secondValue = types
        this.thirdValue = title
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val ref = thirdValue as Ref.ObjectRef<*>
                val wrappers = secondValue as ArrayList<*>
                val inflater = source as Kl
                val targetRef = firstValue as ArrayList<*>
                return Kl.a(target as XmlPullParser, inflater, targetRef, ref, wrappers)
            }
            else -> {
                val executor: ExecutorService = PDFPreviewActivity.EXECUTOR
                val activity: BaseActivity = target as PDFPreviewActivity
                val ordinal = (source as ActionType).ordinal
                val text = firstValue as String
                when (ordinal) {
                    0 -> activity.openDocumentPicker(text)
                    1 -> activity.openImagePicker(text)
                    2 -> activity.openFilePicker(text, secondValue as String, thirdValue as String)
                }
                return null
            }
        }
    }
}
