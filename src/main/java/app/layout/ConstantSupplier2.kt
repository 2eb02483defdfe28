package app.layout

import android.os.Bundle
import android.widget.EditText
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzrj
import com.google.android.gms.measurement.internal.zzfx
import app.config.BuildFlags
import app.index.DocumentNode
import app.timeline.FrameMetrics
import navargs.NavArgs
import navconfig.NavConfig
import navitem.NavItem
import navtype.NavItemType
import regex.MatcherResult
import sources.SourceHandle
import sourcespec.SourceFactory
import java.util.regex.Matcher
import kotlin.math.abs
import kotlin.math.max

class ConstantSupplier2(@JvmField val kind: Int) : java.util.function.Supplier<Any?> {

    override fun get(): Any? = when (kind) {
        4 -> {
            zzfx.a
            zzoy.zzak().toInt()
        }
        5 -> {
            zzfx.a
            zzoy.zzS()
        }
        6 -> {
            zzfx.a
            zzoy.zzat()
        }
        7 -> {
            zzfx.a
            zzoy.zzu().toInt()
        }
        8 -> {
            zzfx.a
            zzoy.zzab()
        }
        9 -> {
            zzfx.a
            zzrj.zza()
        }
        else -> {
            zzfx.a
            zzov.zza()
        }
    }

    companion object {
        @JvmField
        val supplierFour: ConstantSupplier2 = ConstantSupplier2(4)

        @JvmField
        val supplierFive: ConstantSupplier2 = ConstantSupplier2(5)

        @JvmField
        val supplierSix: ConstantSupplier2 = ConstantSupplier2(6)

        @JvmField
        val supplierSeven: ConstantSupplier2 = ConstantSupplier2(7)

        @JvmField
        val supplierEight: ConstantSupplier2 = ConstantSupplier2(8)

        @JvmField
        val supplierNine: ConstantSupplier2 = ConstantSupplier2(9)

        @JvmField
        val supplierTen: ConstantSupplier2 = ConstantSupplier2(10)

        @JvmStatic
        fun findMatch(matcher: Matcher, charSequence: String): MatcherResult? {
            if (matcher.find(0)) {
                return MatcherResult(matcher, charSequence)
            }
            return null
        }

        @JvmStatic
        fun addFirstNavItem(list: ArrayList<Any?>, config: NavConfig) {
            val payload = NavArgs("")
            val layoutId = config.layoutId
            if (layoutId != 0) {
                (payload.bundle as Bundle).putInt("layout_id", layoutId)
            }
            list.add(NavItem(NavItemType.SECONDARY, "n", payload))
        }

        @JvmStatic
        fun addSecondNavItem(list: ArrayList<Any?>, config: NavConfig) {
            val payload = NavArgs("")
            val layoutId = config.layoutId
            if (layoutId != 0) {
                (payload.bundle as Bundle).putInt("layout_id", layoutId)
            }
            list.add(NavItem(NavItemType.PRIMARY, "n", payload))
        }

        @JvmStatic
        fun layoutChild(node: DocumentNode, child: LayoutChild, metrics: FrameMetrics, availableSize: Int) {
            val withoutPaddingSize = child.measuredSize(0)
            val withoutMarginSize = child.measuredSize(1)
            val effectiveStart = if (node.startIndex == 2) {
                0
            } else {
                metrics.start
            }
            val effectiveEnd = if (node.startIndex == 2) {
                metrics.end
            } else {
                metrics.end - metrics.trailing
            }
            val spacingStart = when (node.spacing) {
                3 -> effectiveEnd - withoutPaddingSize
                1, 4 -> effectiveStart
                5 -> effectiveEnd - withoutPaddingSize
                2 -> effectiveStart + (effectiveEnd - effectiveStart - withoutPaddingSize) / 2
                else -> effectiveStart + (node.count * BuildFlags.scale).toInt()
            }

            val bounds = computeBounds(node, metrics, availableSize)
            val crossStart = bounds[0]
            val crossEnd = bounds[1]
            val marginStart = when (node.margin) {
                3 -> crossEnd - withoutMarginSize
                1, 4 -> crossStart
                5 -> crossEnd - withoutMarginSize
                2 -> crossStart + (crossEnd - crossStart - withoutMarginSize) / 2
                else -> crossStart + (node.padding * BuildFlags.scale).toInt()
            }
            child.left = spacingStart
            child.top = marginStart
        }

        @JvmStatic
        fun measureChild(node: DocumentNode, metrics: FrameMetrics, availableSize: Int): Int {
            val bounds = computeBounds(node, metrics, availableSize)
            val crossStart = bounds[0]
            val crossEnd = bounds[1]
            return when (node.margin) {
                5, 1 -> max(0, crossEnd - crossStart)
                4 -> max(0, crossEnd - crossStart)
                2 -> max(0, crossEnd - crossStart)
                3 -> max(0, crossEnd - crossStart)
                else -> max(0, crossEnd - (crossStart + (node.padding * BuildFlags.scale).toInt()))
            }
        }

        // Returns the start and end of the cross axis as a two-element array.
        @JvmStatic
        fun computeBounds(node: DocumentNode, metrics: FrameMetrics, index: Int): IntArray {
            val start: Int
            val end: Int
            if (node.depth == 2) {
                start = 0
                end = metrics.total
            } else if (node.depth == 0) {
                start = index
                end = metrics.total - metrics.innerTrail
            } else {
                start = metrics.innerStart
                end = metrics.total - metrics.innerTrail
            }
            return intArrayOf(start, end)
        }

        // Picks the next step (one, two or three units) after the given value.
        @JvmStatic
        fun resolveSpacing(value: Float, unit: Float): Float {
            val twoUnits = 2.0f * unit
            val threeUnits = 3.0f * unit
            if (abs(unit - value) < 1.0E-3) {
                return twoUnits
            }
            if (abs(twoUnits - value) < 1.0E-3) {
                return threeUnits
            }
            if (abs(threeUnits - value) < 1.0E-3 || value < unit) {
                return unit
            }
            if (!(value > unit) || !(value < twoUnits)) {
                return threeUnits
            }
            return twoUnits
        }

        @JvmStatic
        fun hasInputType(editText: EditText): Boolean {
            return editText.inputType != 0
        }

        @JvmStatic
        fun createNamedSource(entry: SourceFactory.Config, fileName: String, volumeIndex: Int): SourceHandle {
            return SourceHandle(entry, fileName, volumeIndex)
        }

        @JvmStatic
        fun createSource(entry: SourceFactory.Config): SourceHandle {
            return SourceHandle(entry)
        }

        // Returns a new empty array of the same component type when the given one is too small,
        // otherwise marks the end at [size] with null and returns the given array.
        @JvmStatic
        fun resizeArray(size: Int, array: Array<Any?>): Array<Any?> {
            return if (array.size < size) {
                java.lang.reflect.Array.newInstance(
                    array.javaClass.componentType,
                    size
                ) as Array<Any?>
            } else {
                if (array.size > size) {
                    array[size] = null
                }
                array
            }
        }
    }
}
