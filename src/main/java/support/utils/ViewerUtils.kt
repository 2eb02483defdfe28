package support.utils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.sqlite.SqlConnection
import pdf.reader.pdfviewer.pdfeditor.R
import java.io.File
import java.util.Collections

open class ViewerUtils : T3.b_2, i4.a_2, n8.a_2 {

    companion object {
        @JvmField
        var instance: ViewerUtils? = null

        /** The payload a row is redrawn with (notifyItemChanged), named by [name]. */
        @JvmStatic
        fun createPayload(name: String): Any = name

        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
        fun createBucket(): kotlin.collections.builders.ListBuilder<Any?> {
            return kotlin.collections.builders.ListBuilder<Any?>()
        }

        /** Number of rows changed by the last statement on [connection]. */
        @JvmStatic
        fun countChanges(connection: SqlConnection): Int {
            val changes = connection.prepare("SELECT changes()").use { statement ->
                statement.step()
                statement.getLong(0)
            }
            return changes.toInt()
        }

        @JvmStatic
        fun isTitleOrBodyType(type: String?): Boolean {
            return "title" == type || "ctrTitle" == type || "subTitle" == type || "body" == type
        }

        @JvmStatic
        fun singletonList2(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun setLifecycleOwner(view: View, owner: LifecycleOwner?) {
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }
    }

    override fun a(d: X5.a_2) {
        T3.k_2.d = d
        @Suppress("UNCHECKED_CAST")
        for (pending in T3.k_2.c as ArrayList<T3.d_2?>) {
            pending!!
        }
    }

    override fun b(stackTraceElementArr: Array<StackTraceElement>): Array<StackTraceElement> {
        val lastIndexByElement = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(stackTraceElementArr.size)
        var repeatCount = 1
        var trimmedCount = 0
        var index = 0
        while (index < stackTraceElementArr.size) {
            val element = stackTraceElementArr[index]
            val previousIndex = lastIndexByElement[element]
            var lastHandled = index
            var isRepeat = false
            if (previousIndex != null) {
                val distance = index - previousIndex
                if (index + distance <= stackTraceElementArr.size) {
                    var offset = 0
                    while (offset < distance && stackTraceElementArr[previousIndex + offset] == stackTraceElementArr[index + offset]) {
                        offset++
                    }
                    if (offset >= distance) {
                        // The sequence since the previous occurrence repeats; copy it only while fewer than ten repeats were kept
                        if (repeatCount < 10) {
                            System.arraycopy(stackTraceElementArr, index, trimmed, trimmedCount, distance)
                            trimmedCount += distance
                            repeatCount++
                        }
                        lastHandled = distance - 1 + index
                        isRepeat = true
                    }
                }
            }
            if (!isRepeat) {
                trimmed[trimmedCount] = stackTraceElementArr[index]
                trimmedCount++
                repeatCount = 1
            }
            lastIndexByElement[element] = index
            index = lastHandled + 1
        }
        val result = arrayOfNulls<StackTraceElement>(trimmedCount)
        System.arraycopy(trimmed, 0, result, 0, trimmedCount)
        if (trimmedCount < stackTraceElementArr.size) {
            @Suppress("UNCHECKED_CAST")
            return result as Array<StackTraceElement>
        }
        return stackTraceElementArr
    }

    // True for files last modified more than three days ago
    override fun c(file: File): Boolean {
        return System.currentTimeMillis() - file.lastModified() > 259200000L
    }
}
