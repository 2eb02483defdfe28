package app.pdfviewer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.database.SQLException
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.function.Callback
import collection.SortedBuffer
import com.google.android.spw.ss.model.baseModel.SheetModel
import app.pdf.actions.BaseDocumentActivity
import kotlin.enums.EnumEntries
import events.EventEntry
import events.EventListener
import events.EventSource
import integrity.IntegrityChecker
import ltd.sd.decode.Decoder
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import search.ArrayUtils
import signature.SignatureCheck
import app.sqlite.SqlConnection
import ads.request.StringDecoder
import viewer.ViewListener
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException

/**
 * Shared view, context, collection and SQL helpers; the listener callbacks are no-ops.
 */
open class ViewUtils : Callback, EventListener, ViewListener {

    override fun invoke(obj: Any?): Any? = Unit

    override fun onEvent(source: EventSource?, first: Int, second: Int, text: String?) {}

    override fun onEntryEvent(entry: EventEntry?, first: Int, second: Int, third: Int, text: String?) {}

    /** A page scroll handle's drag: started, held still, let go (SlideHandleListener). */
    open fun onSlideStart() {}

    open fun onSlideIdle() {}

    open fun onSlideEnd() {}

    companion object {
        /** Pads [view] by [padding] on every side (PdfOptionClickListener kind 10: the colour swatches). */
        @JvmStatic
        fun applyPadding(padding: Int, view: android.view.View?) {
            view?.setPadding(padding, padding, padding, padding)
        }

        @JvmStatic
        fun executeSql(connection: SqlConnection, sql: String) {
            connection.prepare(sql).use { statement ->
                statement.hasRow()
            }
        }

        @JvmStatic
        fun SortedBuffer.initBuffers(elementCount: Int) {
            keys = IntArray(elementCount)
            values = arrayOfNulls(elementCount)
        }

        /**
         * Index of [maxDepth] among the entries whose key is [depth], or the
         * bitwise complement of the insertion point when it is missing.
         */
        @JvmStatic
        fun indexOfKeyInSorted(nodeValue: SortedBuffer, maxDepth: Any?, depth: Int): Int {
            val elementCount = nodeValue.size
            if (elementCount == 0) {
                return -1
            }
            val lookup: Int
            try {
                lookup = ArrayUtils.binarySearch(nodeValue.size, depth, nodeValue.keys)
            } catch (rethrowable: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }
            if (lookup < 0) {
                return lookup
            }
            if (maxDepth == nodeValue.values[lookup]) {
                return lookup
            }

            // Check duplicates
            var right = lookup + 1
            while (right < elementCount && nodeValue.keys[right] == depth) {
                if (maxDepth == nodeValue.values[right]) {
                    return right
                }
                right++
            }

            var left = lookup - 1
            while (left >= 0 && nodeValue.keys[left] == depth) {
                if (maxDepth == nodeValue.values[left]) {
                    return left
                }
                left--
            }
            return right.inv()
        }

        /** Whether [text] (a column index) lies in the sheet's current selection. */
        @JvmStatic
        fun isColumnSelected(text: Int, sheet: SheetModel): Boolean =
            when {
                sheet.getActiveCellType().toInt() == 1 -> true
                sheet.getActiveCellType().toInt() == 2 -> sheet.getActiveCellColumn().toInt() == text
                else -> {
                    val activeCell = sheet.getActiveCell()
                    if (activeCell != null && activeCell.getRangeAddressIndex() >= 0) {
                        val mergeRange = sheet.getMergeRange(activeCell.getRangeAddressIndex())
                        mergeRange.left <= text && mergeRange.right >= text
                    } else {
                        sheet.getActiveCellColumn().toInt() == text
                    }
                }
            }

        /** Whether [text] (a row index) lies in the sheet's current selection. */
        @JvmStatic
        fun isRowSelected(text: Int, sheet: SheetModel): Boolean =
            when {
                sheet.getActiveCellType().toInt() == 2 -> true
                sheet.getActiveCellType().toInt() == 1 -> sheet.getActiveCellRow().toInt() == text
                else -> {
                    val activeCell = sheet.getActiveCell()
                    if (activeCell != null && activeCell.getRangeAddressIndex() >= 0) {
                        val mergeRange = sheet.getMergeRange(activeCell.getRangeAddressIndex())
                        mergeRange.top <= text && mergeRange.bottom >= text
                    } else {
                        sheet.getActiveCellRow().toInt() == text
                    }
                }
            }

        @JvmStatic
        fun StringBuilder.appendValue(builder: Any?, cache: ((Any?) -> CharSequence?)?) {
            val result: CharSequence?
            if (cache != null) {
                result = cache.invoke(builder)
            } else if (builder == null || builder is CharSequence) {
                result = builder as? CharSequence
            } else if (builder is Char) {
                result = builder.toString()
            } else {
                result = builder.toString()
            }
            append(result)
        }

        @JvmStatic
        fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E>
        {
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            return kotlin.enums.enumEntries(entries)
        }

        /**
         * Unwraps [context] to its Activity, also through the wrapper class that
         * holds the activity in a weak reference; null when none is found or it is finishing.
         */
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            if (context == null) return null

            var current: Context? = context
            val visited = ArrayList<Context>()
            var activity: Activity?

            while (true) {
                if (current is ContextWrapper) {
                    if (current is Activity) {
                        activity = current
                        break
                    }
                    activity = if (current.javaClass.name == StringDecoder.decode(
                            "",
                            ""
                        )
                    ) {
                        try {
                            val field = current.javaClass.getDeclaredField(
                                StringDecoder.decode("", "")
                            )
                            field.isAccessible = true
                            (field.get(current) as WeakReference<*>).get() as Activity?
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                    if (activity != null) {
                        break
                    }
                    visited.add(current)
                    current = current.baseContext
                    if (current != null && !visited.contains(current)) {
                        continue
                    }
                }
                activity = null
                break
            }

            if (!isActivityAlive(activity)) {
                return null
            }
            return activity
        }

        @JvmStatic
        fun isActivityAlive(activity: Activity?): Boolean {
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }

        /** [isActivityAlive] under the callers' other names. */
        @JvmStatic
        fun isAlive(activity: Activity?): Boolean = isActivityAlive(activity)

        @JvmStatic
        fun isActivityValid(activity: Activity?): Boolean = isActivityAlive(activity)

        @JvmStatic
        fun throwSqlError(code: Int, message: String?) {
            val builder = StringBuilder()
            builder.append("Error code: " + code)
            if (message != null) {
                builder.append(", message: " + message)
            }

            val errorText = builder.toString()

            throw SQLException(errorText)
        }

        /** The owner's lifecycle scope (the name the callers use for [getLifecycleScope]). */
        @JvmStatic
        fun getOrCreateScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.getLifecycleScope()

        @JvmStatic
        fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.getLifecycleScope()

        @JvmStatic
        fun LifecycleOwner.getLifecycleScope(): LifecycleCoroutineScope = lifecycle.coroutineScope

        @JvmStatic
        fun Context.dpToPx(value: Float): Int =
            (resources.displayMetrics.density * value + 0.5f).toInt()

        @JvmStatic
        fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

        @JvmStatic
        fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

        @JvmStatic
        fun String.hasFileExtension(): Boolean {
            var ext = MimeTypeMap.getFileExtensionFromUrl(this)
            if (TextUtils.isEmpty(ext)) {
                ext = if (this.contains(StringDecoder.decode("", ""))) {
                    this.substring(this.lastIndexOf(StringDecoder.decode("", "")) + 1, this.length)
                } else {
                    ""
                }
            }
            return ext.equals(StringDecoder.decode("", ""), ignoreCase = true)
        }

        @JvmStatic
        fun checkNotNullEntry(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            } else if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        /**
         * Compares part of the app's signature with the expected value when the
         * decoder is enabled and aborts on a mismatch; otherwise hands the activity
         * to the application.
         */
        @JvmStatic
        fun verifyDecoder(activity: app.ui3.BaseActivity) {
            if (Decoder.enabled) {
                SignatureCheck.check(activity)
                try {
                    val key = IntegrityChecker.readSignature(activity).substring(1172, 1203)
                    val keyBytes = key.toByteArray(Charsets.UTF_8)
                    val expectedKey = "f28930b4826cbc5cd35cf9cf3b300d0".toByteArray(Charsets.UTF_8)

                    if (System.currentTimeMillis() % 2 == 0L) {
                        // Compares only a random-length prefix.
                        val limit = IntegrityChecker.random.nextInt(keyBytes.size / 2)
                        var i = 0
                        var result: Int
                        while (true) {
                            if (i > limit) {
                                result = 0x8000000
                                break
                            }
                            if (keyBytes[i] != expectedKey[i]) {
                                result = 16
                                break
                            }
                            i++
                        }
                        if ((result xor 0x8000000) != 0) {
                            IntegrityChecker.abort()
                        }
                        return
                    }

                    if (!expectedKey.contentEquals(keyBytes)) {
                        IntegrityChecker.abort()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    IntegrityChecker.abort()
                }
            } else {
                ReaderApplication.registerActivity(activity)
            }
        }
    }
}
