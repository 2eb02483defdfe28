/*
 * A set of static helpers used across the app. They build native ad units with extras bundles,
 * render and compare array slices, check byte ranges, find views by id beneath a ViewGroup, create
 * sets and unwrap Result values. The companion also holds three global Boolean flags that any
 * caller may read or write. The instance method fling always throws, so a subclass must override
 * it before it can be called.
 */
package app.util2

import ads.AdType as AdKind
import ads.layout.AdLayoutConfig
import ads.config.AdSource
import adunit.AdUnit
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import builders.MapBuilderResult
import app.collections.MapCapacity
import dialogs.RateDialog
import ads.extras.AdExtras
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet

open class CollectionUtils {
    open fun fling(rateDialog: RateDialog, velocityX: Float, velocityY: Float) {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var firstFlag = false

        @JvmField
        var secondFlag = false

        /** Whether a consent form waits to be shown (app.dialog4.ConsentPrompt); nothing in the tree sets it. */
        @JvmField
        var pendingFlag = false

        @JvmStatic
        fun addAdToList(
            adUnits: ArrayList<AdUnit>,
            adSource: AdSource,
            adUnitId: String,
            adLayoutConfig: AdLayoutConfig
        ) {
            // A null or empty source name adds nothing. Otherwise the bundle always gets
            // ban_video=false and ad_choices_position=1. It gets layout_id only when that id is
            // non-zero, and cover_width only when the width is positive.
            if (TextUtils.isEmpty(adSource.name as String?))
                return
            val adExtras = AdExtras(adSource.name as String)
            if (adLayoutConfig.layoutId != 0)
                (adExtras.bundle as Bundle).putInt("layout_id", adLayoutConfig.layoutId)
            val coverSize = adLayoutConfig.coverSize
            if ((coverSize != null) && (coverSize.width() > 0.0F))
                (adExtras.bundle as Bundle).putFloat("cover_width", adLayoutConfig.coverSize!!.width())
            (adExtras.bundle as Bundle).putBoolean("ban_video", false)
            (adExtras.bundle as Bundle).putInt("ad_choices_position", 1)
            adUnits.add(AdUnit(AdKind.NATIVE, adUnitId, adExtras))
        }

        @JvmStatic
        fun arrayToString(array: Array<Any?>, offset: Int, length: Int, collection: Collection<*>?): String {
            // The initial capacity allows 2 characters for the brackets plus 3 per element.
            val builder = StringBuilder(2 + length * 3)
            builder.append("[")
            for (i in 0..length - 1) {
                if (i > 0)
                    builder.append(", ")
                val element = array[i + offset]
                // An element that is the collection itself is printed as a label, so the
                // collection's own toString is never called from within its rendering.
                if (element === collection)
                    builder.append("(this Collection)")
                else
                    builder.append(element)
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun buildMap(result: MapBuilderResult<*, *>): MapBuilderResult<*, *> {
            // The backing map is checked and then frozen. An empty map returns the shared EMPTY
            // instance rather than the argument.
            result.backing.checkIsMutable()
            result.backing.isReadOnly = true
            if (result.backing.size > 0)
                return result
            return MapBuilderResult.EMPTY
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // OR-ing the two values is non-negative only when both are. Writing size - offset
            // avoids overflowing offset + byteCount. With size 10 and offset 4, byteCount 6 passes
            // and 7 throws.
            if (offset or byteCount >= 0L)
                if ((offset <= size) && (size - offset >= byteCount))
                    return
            throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
        }

        @JvmStatic
        fun fillNull(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // toIndex is exclusive. When fromIndex >= toIndex, the range is empty and nothing is
            // cleared.
            for (i in fromIndex..(toIndex - 1))
                array[i] = null
        }

        @JvmStatic
        fun findViewByIdRecursive(id: Int, view: View?): View? {
            // Only the children and their descendants are searched, so the root view never matches
            // its own id. Any non-ViewGroup, including null, yields null.
            if (view !is ViewGroup)
                return null
            var i = 0
            while (i < view.getChildCount()) {
                val childView = view.getChildAt(i).findViewById<View>(id)
                if (childView != null)
                    return childView
                i += 1
            }
            return null
        }

        @JvmStatic
        fun newHashSetOf(vararg elements: Any?): HashSet<Any?> {
            val hashSet = HashSet<Any?>(MapCapacity.forExpectedSize(elements.size))
            // Duplicate elements collapse into one entry.
            elements.toCollection(hashSet)
            return hashSet
        }

        @JvmStatic
        fun newLinkedHashSetOf(vararg elements: Any?): LinkedHashSet<Any?> {
            val linkedHashSet = LinkedHashSet<Any?>(MapCapacity.forExpectedSize(elements.size))
            elements.toCollection(linkedHashSet)
            return linkedHashSet
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> {
            return Collections.singleton(element)
        }

        @JvmStatic
        fun <T> setOf(vararg elements: T): Set<T> {
            // No elements give the empty set, and one element gives an immutable singleton. Two or
            // more give a mutable LinkedHashSet that keeps first-insertion order and drops
            // duplicates.
            when (elements.size) {
                0 -> return emptySet()
                1 -> return singletonSet(elements[0])
                else -> {
                    val linkedHashSet = LinkedHashSet<T>(MapCapacity.forExpectedSize(elements.size))
                    elements.toCollection(linkedHashSet)
                    return linkedHashSet
                }
            }
        }

        @JvmStatic
        fun sublistEquals(array: Array<Any?>, offset: Int, length: Int, list: List<*>): Boolean {
            // The array slice runs from offset to offset + length - 1 and is compared position by
            // position with equals. Any size mismatch returns false before any element is read.
            if (length != list.size)
                return false
            var i = 0
            while (i < length) {
                if (array[(i + offset)] != list.get(i))
                    return false
                i += 1
            }
            return true
        }

        @JvmStatic
        fun unwrapResult(value: Any?): Any? {
            // A failed Result is turned into a new failure built from its cause. Every other value
            // passes through unchanged.
            if (value is Result<*>)
                return value.exceptionOrNull()?.let { Result.failure<Any?>(it) } ?: value
            return value
        }
    }
}
