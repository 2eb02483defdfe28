/*
 * Turns a note's shape type and bounding Rect into drawable outlines, and also holds several
 * unrelated static helpers and a Supplier whose integer kind picks what get() returns. createShape
 * reads the note's params and converts them to pixel sizes against the rect, or uses fixed
 * fractions of the rect when the params are missing or incomplete. It then either hands the note
 * to a PathShapes builder, traces the outline inline with moveTo, lineTo and arcTo, or, when the
 * note has no shape, leaves the work to DefaultShapes. Most types return one path object, while
 * the curved arrows 102 to 105 return a two-element list: one piece for the plain curved band and
 * one for the band that ends in the head. The companion's preset instances differ only in kind,
 * which get() switches on at every call. The list helpers, the path-pair formatter and the shake
 * animator share no state with the shape code or with each other.
 */
package app.pdfviewer

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Matrix
import android.graphics.Rect
import android.view.View

import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpw
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.internal.measurement.zzra
import com.google.android.gms.measurement.internal.zzfx

import app.functional.ItemMatcher
import app.geometry.GeometryX
import app.nodes.ActionNode
import app.shapes.DefaultShapes
import app.shapes.PathShapes
// The path steps are GeometryX's, called here under the name AppHelpers.
import app.geometry.GeometryX as AppHelpers
import ads.request.StringDecoder.TextFormatter
import app.theme2.PdfObject

import suppliers.Supplier
import collections.CollectionUtils

import java.io.File
import java.util.NoSuchElementException

import org.json.JSONException
import org.json.JSONObject

import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Each instance carries only kind, fixed at construction, and get() switches on it. Kinds 4
 * through 10 have their own branches. Every other value, including the 1 set by the string
 * constructor and the 11 of flagFallback, takes the final branch.
 */
class ShapeFactory(val kind: Int) : Supplier<Any?> {
    /**
     * Delegates to the primary constructor with kind 1 before the body runs, so get() on the
     * result takes the final branch whatever the JSON holds. Malformed JSON makes the JSONObject
     * constructor throw JSONException, which is printed and swallowed, so a badly formed string
     * still yields an instance.
     */
    constructor(placement: String?) : this(1) {
        try {
            val topObject = JSONObject(placement)
            topObject.optString("placement_id")
            topObject.optString("ad_format")
            topObject.optString("platform_name")
            topObject.optString("platform_placement_id")
            topObject.optString("bid_payload")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Evaluates to true on every read. flag is the non-null Boolean false, so equals(null) on it
     * is false, and each of the three negated tests is true.
     */
    val isEnabled: Boolean
        get() {
            val flag: Boolean = false
            return !flag.equals(null) && !flag.equals(null) && !flag.equals(null)
        }

    companion object {
        @JvmField
        val flagPrimary = ShapeFactory(4)
        @JvmField
        val flagCollectionM = ShapeFactory(5)
        @JvmField
        val flagCollectionAv = ShapeFactory(6)
        @JvmField
        val flagCollectionG = ShapeFactory(7)
        @JvmField
        val flagCountX = ShapeFactory(8)
        @JvmField
        val flagCountV = ShapeFactory(9)
        @JvmField
        val flagCollectionRa = ShapeFactory(10)
        @JvmField
        val flagFallback = ShapeFactory(11)

        /**
         * Joins a file, an optional second file and an optional message into one line, and leaves
         * out each null part together with its separator. For example, a.txt, b.txt and "denied"
         * give "a.txt -> b.txt: denied", while a.txt with both other arguments null gives just
         * "a.txt". Each File is rendered with toString, which is its path as given.
         */
        @JvmStatic
        fun describePathPair(file: File, target: File?, message: String?): String {
            val text = StringBuilder(file.toString())
            if (target != null) {
                text.append(" -> $target")
            }
            if (message != null) {
                text.append(": " + message)
            }
            return text.toString()
        }

        // Builds the outline for the note's shape type; compound shapes come back as a list of paths.
        @JvmStatic
        fun createShape(note: ActionNode, rect: Rect): Any? {
            // Only notes with hasShape set reach the type switch. A listed type returns from
            // inside its branch. An unlisted type returns a new, empty PdfObject and does not fall
            // through to DefaultShapes.
            if (note.hasShape) {
                PathShapes.newPath().reset()
                // params holds the type's adjustment values. Each inline branch uses them only
                // when the array has exactly the length it expects and no null entry; otherwise it
                // falls back to its own fixed fractions of the rect.
                val params = note.params
                val type = note.shapeType
                // The single-line cases pass the note and rect to the matching PathShapes builder.
                // Types 90, 101, 102 to 105, 99 and 182 are traced inline below.
                when (type) {
                    13 -> return PathShapes.shape13(note, rect)
                    15 -> return PathShapes.shape15(note, rect)
                    55 -> return PathShapes.shape55(note, rect)
                    83 -> return PathShapes.shape83(note, rect)
                    93 -> return PathShapes.shape93(note, rect)
                    94 -> return PathShapes.shape94(note, rect)
                    66 -> return PathShapes.shape66(note, rect)
                    67 -> return PathShapes.shape67(note, rect)
                    68 -> return PathShapes.shape68(note, rect)
                    69 -> return PathShapes.shape69(note, rect)
                    70 -> return PathShapes.shape70(note, rect)
                    76 -> return PathShapes.shape76(note, rect)
                    77 -> return PathShapes.shape77(note, rect)
                    78 -> return PathShapes.shape78(note, rect)
                    79 -> return PathShapes.shape79(note, rect)
                    80 -> return PathShapes.shape80(note, rect)
                    81 -> return PathShapes.shape81(note, rect)
                    89 -> return PathShapes.shape89(note, rect)
                    91 -> return PathShapes.shape91(note, rect)
                    // An L-shaped outline: a horizontal bar along the bottom edge turns up into a
                    // vertical stem near the right edge, which ends in an upward head. All three
                    // sizes are measured against the shorter side, so the proportions hold in a
                    // rect that is not square.
                    90 -> {
                        var path = PathShapes.newPath()
                        var stemWidth: Int
                        var headHalfWidth: Int
                        var headLength: Int
                        val minSide = Math.min(rect.width(), rect.height())
                        // Three complete params are each scaled against minSide by
                        // AppHelpers.scaleRound. Anything else, including a null array, gives a
                        // quarter of minSide for all three sizes.
                        if (params != null && params.size == 3 && params[0] != null && params[1] != null && params[2] != null) {
                            stemWidth = AppHelpers.scaleRound(params[0]!!, minSide.toFloat())
                            headHalfWidth = AppHelpers.scaleRound(params[1]!!, minSide.toFloat())
                            headLength = AppHelpers.scaleRound(params[2]!!, minSide.toFloat())
                        } else {
                            // Worked default on a 100x100 rect: every size is 25. The bottom bar
                            // spans y 75 to 100, and the stem runs from x 63 to 87 because
                            // stemWidth / 2 truncates 12.5 to 12. The head base sits at y 25 from
                            // x 50 to 100, and the tip is at (75, 0).
                            stemWidth = Math.round(minSide * 0.25f)
                            headHalfWidth = Math.round(minSide * 0.25f)
                            headLength = Math.round(minSide * 0.25f)
                        }
                        path.moveTo(rect.left.toFloat(), rect.bottom.toFloat())
                        // The outline runs from the bottom-left along a bar of height stemWidth. The
                        // stem is stemWidth wide and centred headHalfWidth in from the right edge,
                        // with a head of width 2*headHalfWidth that reaches up to the top.
                        path.lineTo(rect.left.toFloat(), (rect.bottom - stemWidth).toFloat())
                        path.lineTo(
                            (rect.right - headHalfWidth - stemWidth / 2).toFloat(),
                            (rect.bottom - stemWidth).toFloat()
                        )
                        path.lineTo(
                            (rect.right - headHalfWidth - stemWidth / 2).toFloat(),
                            (rect.top + headLength).toFloat()
                        )
                        // Goes out to the head's left barb, then to the tip, then to the right
                        // barb. The tip lines up with the stem's centre because both are placed at
                        // rect.right - headHalfWidth.
                        path.lineTo(
                            (rect.right - headHalfWidth * 2).toFloat(),
                            (rect.top + headLength).toFloat()
                        )
                        path.lineTo((rect.right - headHalfWidth).toFloat(), rect.top.toFloat())
                        path.lineTo(rect.right.toFloat(), (rect.top + headLength).toFloat())
                        path.lineTo(
                            (rect.right - headHalfWidth + stemWidth / 2).toFloat(),
                            (rect.top + headLength).toFloat()
                        )
                        // Runs down the stem's right edge to the bottom. close() then draws the
                        // bottom edge back to the starting corner.
                        path.lineTo(
                            (rect.right - headHalfWidth + stemWidth / 2).toFloat(),
                            rect.bottom.toFloat()
                        )
                        path.close()
                        return path
                    }
                    // A U-turn outline: a leg goes up the left side, a bar crosses the top with
                    // outer corners rounded by cornerRadius, and a leg comes down the right side
                    // and ends in a downward head whose tip sits j below the top.
                    101 -> {
                        var path = PathShapes.newPath()
                        var rectf = PathShapes.newRectF()
                        var stemWidth = 0
                        var headHalfWidth = 0
                        var headLength = 0
                        var cornerRadius = 0
                        // j starts as the shorter side, which the first four params are scaled
                        // against. It is then reused as the depth of the head tip below rect.top,
                        // and that depth is scaled against the rect height instead.
                        var j = Math.min(rect.width(), rect.height())
                        if (params != null && params.size == 5 && params[0] != null && params[1] != null && params[2] != null && params[3] != null && params[4] != null) {
                            stemWidth = AppHelpers.scaleRound(params[0]!!, j.toFloat())
                            headHalfWidth = AppHelpers.scaleRound(params[1]!!, j.toFloat())
                            headLength = AppHelpers.scaleRound(params[2]!!, j.toFloat())
                            cornerRadius = AppHelpers.scaleRound(params[3]!!, j.toFloat())
                            j = AppHelpers.scaleRound(params[4]!!, rect.height().toFloat())
                            // The clamps run in order, and a later one can undo an earlier one.
                            // First the stem is cut to the head's full width. Next the tip is
                            // pushed down so the corner and the head both fit above it, then
                            // pulled back to the rect bottom with headLength shrunk to match.
                            // Last, headLength is cut so the head base stays at least stemWidth
                            // below the top. Example: cornerRadius 30, headLength 40 and j 60 give
                            // j = 70; a rect height of 50 then makes j 50 and headLength 20; and
                            // 50 - 20 = 30 is not below a stemWidth of 25, so headLength stays 20.
                            if (stemWidth > headHalfWidth * 2) stemWidth = headHalfWidth * 2
                            if (cornerRadius + headLength >= j) j = cornerRadius + headLength
                            if (j > rect.height()) {
                                // When the depth is cut to the rect height, the head length
                                // shrinks to fit so that cornerRadius + headLength still equals j.
                                j = rect.height()
                                headLength = j - cornerRadius
                            }
                            if (j - headLength < stemWidth) headLength = j - stemWidth
                        } else {
                            // Worked default on a 100x100 rect: stemWidth, headHalfWidth and
                            // headLength are 25, cornerRadius is 44 (43.75 rounded) and the tip
                            // depth is 75. The legs span x 0 to 25 and x 63 to 87, the top bar
                            // spans y 0 to 25, the head base is at y 50 and the tip is at (75,
                            // 75).
                            stemWidth = Math.round(j * 0.25f)
                            headHalfWidth = Math.round(j * 0.25f)
                            headLength = Math.round(j * 0.25f)
                            cornerRadius = Math.round(j * 0.4375f)
                            j = Math.round(rect.height() * 0.75f)
                        }
                        // The outer edge runs up the left side, round the top-left corner, along
                        // the top and round the top-right corner. Each arcTo box is 2 *
                        // cornerRadius square, so each arc's radius is cornerRadius.
                        path.moveTo(rect.left.toFloat(), rect.bottom.toFloat())
                        path.lineTo(rect.left.toFloat(), (rect.top + cornerRadius).toFloat())
                        rectf.set(
                            rect.left.toFloat(),
                            rect.top.toFloat(),
                            (rect.left + cornerRadius * 2).toFloat(),
                            (rect.top + cornerRadius * 2).toFloat()
                        )
                        path.arcTo(rectf, 180f, 90f)
                        path.lineTo(
                            (rect.right - headHalfWidth + stemWidth / 2 - cornerRadius).toFloat(),
                            rect.top.toFloat()
                        )
                        rectf.set(
                            (rect.right - headHalfWidth + stemWidth / 2 - cornerRadius * 2).toFloat(),
                            rect.top.toFloat(),
                            (rect.right - headHalfWidth + stemWidth / 2).toFloat(),
                            (rect.top + cornerRadius * 2).toFloat()
                        )
                        path.arcTo(rectf, 270f, 90f)
                        // Goes down the right leg's outer edge to the head base, out to
                        // rect.right, on to the tip, back out to the left barb, and in to the
                        // leg's inner edge.
                        path.lineTo(
                            (rect.right - headHalfWidth + stemWidth / 2).toFloat(),
                            (rect.top + j - headLength).toFloat()
                        )
                        path.lineTo(rect.right.toFloat(), (rect.top + j - headLength).toFloat())
                        path.lineTo(
                            (rect.right - headHalfWidth).toFloat(),
                            (rect.top + j).toFloat()
                        )
                        path.lineTo(
                            (rect.right - headHalfWidth * 2).toFloat(),
                            (rect.top + j - headLength).toFloat()
                        )
                        path.lineTo(
                            (rect.right - headHalfWidth - stemWidth / 2).toFloat(),
                            (rect.top + j - headLength).toFloat()
                        )
                        // The inner corners are rounded only when cornerRadius is at least
                        // stemWidth. Their radius is cornerRadius - stemWidth, which shares its
                        // centre with the outer arcs; with the defaults that is 44 - 25 = 19. A
                        // smaller cornerRadius would give a negative radius, so the else branch
                        // uses square inner corners instead.
                        if (cornerRadius >= stemWidth) {
                            path.lineTo(
                                (rect.right - headHalfWidth - stemWidth / 2).toFloat(),
                                (rect.top + cornerRadius).toFloat()
                            )
                            rectf.set(
                                (rect.right - headHalfWidth - stemWidth / 2 - (cornerRadius - stemWidth) * 2).toFloat(),
                                (rect.top + stemWidth).toFloat(),
                                (rect.right - headHalfWidth - stemWidth / 2).toFloat(),
                                (rect.top + stemWidth + (cornerRadius - stemWidth) * 2).toFloat()
                            )
                            // The inner arcs use a sweep of -90, which is anticlockwise, because
                            // the inner edge is traced in the opposite direction to the outer
                            // edge.
                            path.arcTo(rectf, 0f, -90f)
                            path.lineTo(
                                (rect.right - headHalfWidth + stemWidth / 2 - cornerRadius).toFloat(),
                                (rect.top + stemWidth).toFloat()
                            )
                            path.lineTo((rect.left + cornerRadius).toFloat(), (rect.top + stemWidth).toFloat())
                            rectf.set(
                                (rect.left + stemWidth).toFloat(),
                                (rect.top + stemWidth).toFloat(),
                                (rect.left + stemWidth + (cornerRadius - stemWidth) * 2).toFloat(),
                                (rect.top + stemWidth + (cornerRadius - stemWidth) * 2).toFloat()
                            )
                            path.arcTo(rectf, 270f, -90f)
                            path.lineTo((rect.left + stemWidth).toFloat(), (rect.top + cornerRadius).toFloat())
                        } else {
                            path.lineTo(
                                (rect.right - headHalfWidth - stemWidth / 2).toFloat(),
                                (rect.top + stemWidth).toFloat()
                            )
                            path.lineTo((rect.left + stemWidth).toFloat(), (rect.top + stemWidth).toFloat())
                        }
                        // Runs down the left leg's inner edge. close() then joins back to the
                        // start at the bottom-left corner, which draws the leg's bottom edge.
                        path.lineTo((rect.left + stemWidth).toFloat(), rect.bottom.toFloat())
                        path.close()
                        return path
                    }
                    // A curved right arrow made of two closed paths. The first is a quarter band
                    // from the top-right corner round to the left side. The second continues from
                    // the left side down and ends in a head pointing right. The band follows the
                    // left half of an ellipse twice the rect's width, so the ellipse's centre x is
                    // rect.right. An identical ellipse shifted down by stemWidth gives the band's
                    // other edge.
                    102 -> {
                        var rectf = PathShapes.newRectF()
                        val list: MutableList<PdfObject> = ArrayList(2)
                        var headWidth = 0
                        var headLength = 0
                        var stemWidth = 0
                        val additionals = note.params
                        var path = PdfObject()
                        val minSide = Math.min(rect.width(), rect.height())
                        if (additionals != null && additionals.size == 3 && additionals[0] != null && additionals[1] != null && additionals[2] != null) {
                            stemWidth = AppHelpers.scaleRound(additionals[0]!!, minSide.toFloat())
                            headWidth = AppHelpers.scaleRound(additionals[1]!!, minSide.toFloat())
                            headLength = AppHelpers.scaleRound(additionals[2]!!, minSide.toFloat())
                        } else {
                            stemWidth = Math.round(minSide * 0.25f)
                            headWidth = Math.round(minSide * 0.5f)
                            headLength = Math.round(minSide * 0.25f)
                        }
                        val wi = rect.width() * 2
                        // hi is chosen so that the band's centreline, midway between the two
                        // ellipses, bottoms out at rect.bottom - headWidth / 2. That is the tip's
                        // height, and it leaves half a head width below the centreline inside the
                        // rect.
                        val hi = rect.bottom - headWidth / 2 - stemWidth / 2 - rect.top
                        // First piece: from the upper ellipse's top point (rect.right, rect.top),
                        // anticlockwise to its leftmost point, down by stemWidth, then clockwise
                        // along the lower ellipse back up to (rect.right, rect.top + stemWidth).
                        path.moveTo(rect.right.toFloat(), rect.top.toFloat())
                        rectf.set(
                            rect.left.toFloat(),
                            rect.top.toFloat(),
                            (rect.left + wi).toFloat(),
                            (rect.top + hi).toFloat()
                        )
                        path.arcTo(rectf, 270f, -90f)
                        path.lineTo(rect.left.toFloat(), (rect.top + hi / 2 + stemWidth).toFloat())
                        rectf.set(
                            rect.left.toFloat(),
                            (rect.top + stemWidth).toFloat(),
                            (rect.left + wi).toFloat(),
                            (rect.top + hi + stemWidth).toFloat()
                        )
                        path.arcTo(rectf, 180f, 90f)
                        path.close()
                        // The list keeps insertion order: index 0 holds the quarter band and index
                        // 1 holds the band with the head.
                        list.add(path)
                        // A fresh object is needed here because the list now holds the first one;
                        // drawing on it further would change that element.
                        path = PdfObject()
                        // The second piece starts where the first piece's outer curve turned, at
                        // the upper ellipse's leftmost point, and follows that ellipse down toward
                        // the head.
                        path.moveTo(rect.left.toFloat(), (rect.top + hi / 2).toFloat())
                        // This is the ellipse equation y = b*sqrt(1 - x^2/a^2), with b = hi/2, a =
                        // wi/2 and x = headLength. For example, hi = 100, wi = 200 and headLength =
                        // 25 give y = 50*sqrt(1 - 625/10000), about 48.4.
                        val height = Math.sqrt(
                            Math.pow(
                                (hi / 2).toDouble(),
                                2.0
                            ) * (Math.pow(
                                (wi / 2).toDouble(),
                                2.0
                            ) - Math.pow(headLength.toDouble(), 2.0)) / Math.pow(
                                (wi / 2).toDouble(),
                                2.0
                            )
                        )
                        // sweepDegrees is the angle at the ellipse centre, measured from the
                        // leftward axis, of the point where the curve meets the head base. With
                        // the defaults on a 100x100 rect, hi is 63, height is about 30.0, and
                        // atan(30.0 / 25) is about 50.2 degrees, which truncates to 50.
                        val sweepDegrees = (Math.atan(height / headLength) * 180.0 / Math.PI).toInt()
                        rectf.set(
                            rect.left.toFloat(),
                            rect.top.toFloat(),
                            (rect.left + wi).toFloat(),
                            (rect.top + hi).toFloat()
                        )
                        path.arcTo(rectf, 180f, (-sweepDegrees).toFloat())
                        // Moves the arc's end onto the exact head base, so that rounding the angle
                        // to whole degrees leaves no gap. If headLength is 0 the division gives 90
                        // degrees.
                        path.setLastPoint(
                            (rect.right - headLength).toFloat(),
                            (rect.top + hi / 2 + height.toInt()).toFloat()
                        )
                        // The head's base line sits at x = rect.right - headLength. It is
                        // headWidth tall and centred stemWidth / 2 below the upper curve, which is
                        // the middle of the band. The tip is at (rect.right, rect.bottom -
                        // headWidth / 2). With the defaults on 100x100, the base runs from y 48 to
                        // 98 at x 75 and the tip is at (100, 75).
                        path.lineTo(
                            (rect.right - headLength).toFloat(),
                            (rect.top + hi / 2 + height.toInt() + stemWidth / 2 - headWidth / 2).toFloat()
                        )
                        path.lineTo(rect.right.toFloat(), (rect.bottom - headWidth / 2).toFloat())
                        path.lineTo(
                            (rect.right - headLength).toFloat(),
                            (rect.top + hi / 2 + height.toInt() + stemWidth / 2 + headWidth / 2).toFloat()
                        )
                        path.lineTo(
                            (rect.right - headLength).toFloat(),
                            (rect.top + hi / 2 + height.toInt() + stemWidth).toFloat()
                        )
                        // Goes back along the lower ellipse from the head's inner corner to the
                        // ellipse's leftmost point, a clockwise sweep equal to the one taken on
                        // the upper curve. close() then joins up the left side by stemWidth.
                        rectf.set(
                            rect.left.toFloat(),
                            (rect.top + stemWidth).toFloat(),
                            (rect.left + wi).toFloat(),
                            (rect.top + hi + stemWidth).toFloat()
                        )
                        path.arcTo(rectf, (180 - sweepDegrees).toFloat(), sweepDegrees.toFloat())
                        path.close()
                        list.add(path)
                        return list
                    }
                    // The mirror image of 102 about the vertical axis: a curved left arrow. The
                    // ellipse box now extends wi to the left of rect.right, so its centre x is
                    // rect.left, and the head points left with its tip at rect.left. The list
                    // order is the reverse of 102: the piece with the head is added first and the
                    // plain quarter band second.
                    103 -> {
                        var rectf = PathShapes.newRectF()
                        val list: MutableList<PdfObject> = ArrayList(2)
                        var headWidth = 0
                        var headLength = 0
                        var stemWidth = 0
                        val additionals = note.params
                        var path = PdfObject()
                        val minSide = Math.min(rect.width(), rect.height())
                        if (additionals != null && additionals.size == 3 && additionals[0] != null && additionals[1] != null && additionals[2] != null) {
                            stemWidth = AppHelpers.scaleRound(additionals[0]!!, minSide.toFloat())
                            headWidth = AppHelpers.scaleRound(additionals[1]!!, minSide.toFloat())
                            headLength = AppHelpers.scaleRound(additionals[2]!!, minSide.toFloat())
                        } else {
                            stemWidth = Math.round(minSide * 0.25f)
                            headWidth = Math.round(minSide * 0.5f)
                            headLength = Math.round(minSide * 0.25f)
                        }
                        val wi = rect.width() * 2
                        val hi = rect.bottom - headWidth / 2 - stemWidth / 2 - rect.top
                        path.moveTo(rect.right.toFloat(), (rect.top + hi / 2).toFloat())
                        val height = Math.sqrt(
                            Math.pow(
                                (hi / 2).toDouble(),
                                2.0
                            ) * (Math.pow(
                                (wi / 2).toDouble(),
                                2.0
                            ) - Math.pow(headLength.toDouble(), 2.0)) / Math.pow(
                                (wi / 2).toDouble(),
                                2.0
                            )
                        )
                        val sweepDegrees = (Math.atan(height / headLength) * 180.0 / Math.PI).toInt()
                        rectf.set(
                            (rect.right - wi).toFloat(),
                            rect.top.toFloat(),
                            rect.right.toFloat(),
                            (rect.top + hi).toFloat()
                        )
                        // Starts at the ellipse's rightmost point and sweeps clockwise (a positive
                        // sweep), downward toward the head base at rect.left + headLength.
                        path.arcTo(rectf, 0f, sweepDegrees.toFloat())
                        path.setLastPoint(
                            (rect.left + headLength).toFloat(),
                            (rect.top + hi / 2 + height.toInt()).toFloat()
                        )
                        path.lineTo(
                            (rect.left + headLength).toFloat(),
                            (rect.top + hi / 2 + height.toInt() + stemWidth / 2 - headWidth / 2).toFloat()
                        )
                        path.lineTo(rect.left.toFloat(), (rect.bottom - headWidth / 2).toFloat())
                        path.lineTo(
                            (rect.left + headLength).toFloat(),
                            (rect.top + hi / 2 + height.toInt() + stemWidth / 2 + headWidth / 2).toFloat()
                        )
                        path.lineTo(
                            (rect.left + headLength).toFloat(),
                            (rect.top + hi / 2 + height.toInt() + stemWidth).toFloat()
                        )
                        rectf.set(
                            (rect.right - wi).toFloat(),
                            (rect.top + stemWidth).toFloat(),
                            rect.right.toFloat(),
                            (rect.top + hi + stemWidth).toFloat()
                        )
                        path.arcTo(rectf, sweepDegrees.toFloat(), (-sweepDegrees).toFloat())
                        path.close()
                        list.add(path)
                        path = PdfObject()
                        // Second piece: the quarter band from the top-left corner, clockwise round
                        // to the upper ellipse's rightmost point at mid-height, down by stemWidth,
                        // then back anticlockwise along the lower ellipse to (rect.left, rect.top
                        // + stemWidth).
                        path.moveTo(rect.left.toFloat(), rect.top.toFloat())
                        rectf.set(
                            (rect.right - wi).toFloat(),
                            rect.top.toFloat(),
                            rect.right.toFloat(),
                            (rect.top + hi).toFloat()
                        )
                        path.arcTo(rectf, 270f, 90f)
                        path.lineTo(
                            rect.right.toFloat(),
                            (rect.top + hi / 2 + stemWidth).toFloat()
                        )
                        rectf.set(
                            (rect.right - wi).toFloat(),
                            (rect.top + stemWidth).toFloat(),
                            rect.right.toFloat(),
                            (rect.top + hi + stemWidth).toFloat()
                        )
                        path.arcTo(rectf, 0f, -90f)
                        path.close()
                        list.add(path)
                        return list
                    }
                    // A curved up arrow. The band follows the lower half of an ellipse whose box
                    // spans hi above and below rect.top. Its centre is therefore (rect.left + ti,
                    // rect.top), and its lowest point reaches rect.bottom. The second edge is the
                    // same ellipse shifted right by stemWidth, and the head points up at x =
                    // rect.right - headWidth / 2.
                    104 -> {
                        var rectf = PathShapes.newRectF()
                        val list: MutableList<PdfObject> = ArrayList(2)
                        var headWidth = 0
                        var headLength = 0
                        var stemWidth = 0
                        val additionals = note.params
                        var path = PdfObject()
                        val minSide = Math.min(rect.width(), rect.height())
                        if (additionals != null && additionals.size == 3 && additionals[0] != null && additionals[1] != null && additionals[2] != null) {
                            stemWidth = AppHelpers.scaleRound(additionals[0]!!, minSide.toFloat())
                            headWidth = AppHelpers.scaleRound(additionals[1]!!, minSide.toFloat())
                            headLength = AppHelpers.scaleRound(additionals[2]!!, minSide.toFloat())
                        } else {
                            stemWidth = Math.round(minSide * 0.25f)
                            headWidth = Math.round(minSide * 0.5f)
                            headLength = Math.round(minSide * 0.25f)
                        }
                        val wi = rect.width()
                        val hi = rect.height()
                        // ti is half the usable width once the head and stem are taken off. For
                        // example, wi = 100, headWidth = 50 and stemWidth = 25 give
                        // (100 - 25 - 12) / 2 = 31.
                        val ti = (wi - headWidth / 2 - stemWidth / 2) / 2
                        // The first piece starts at the ellipse's bottom point and sweeps
                        // anticlockwise toward the head. Here height is a horizontal offset, and
                        // sweepDegrees is measured from the downward axis.
                        path.moveTo((rect.left + ti).toFloat(), rect.bottom.toFloat())
                        // This uses the same ellipse relation as 102, solved for x at the head
                        // depth headLength.
                        val height = Math.sqrt(
                            Math.pow(
                                ti.toDouble(),
                                2.0
                            ) * (Math.pow(
                                hi.toDouble(),
                                2.0
                            ) - Math.pow(headLength.toDouble(), 2.0)) / Math.pow(hi.toDouble(), 2.0)
                        )
                        // With the defaults on a 100x100 rect, ti is 31, hi is 100 and headLength
                        // is 25. height is then 31 * sqrt(0.9375), about 30.0, and the sweep
                        // truncates from about 50.2 degrees to 50. The head base runs at y 25 from
                        // about x 48 to 98, and the tip is at (75, 0).
                        val sweepDegrees = (Math.atan(height / headLength) * 180.0 / Math.PI).toInt()
                        rectf.set(
                            rect.left.toFloat(),
                            (rect.top - hi).toFloat(),
                            (rect.left + ti * 2).toFloat(),
                            (rect.top + hi).toFloat()
                        )
                        path.arcTo(rectf, 90f, (-sweepDegrees).toFloat())
                        path.setLastPoint(
                            (rect.left + ti + height.toFloat()).toFloat(),
                            (rect.top + headLength).toFloat()
                        )
                        path.lineTo(
                            (rect.left + ti + height.toFloat() + stemWidth / 2 - headWidth / 2).toFloat(),
                            (rect.top + headLength).toFloat()
                        )
                        path.lineTo((rect.right - headWidth / 2).toFloat(), rect.top.toFloat())
                        path.lineTo(
                            (rect.left + ti + height.toFloat() + stemWidth / 2 + headWidth / 2).toFloat(),
                            (rect.top + headLength).toFloat()
                        )
                        path.lineTo(
                            (rect.left + ti + height.toFloat() + stemWidth).toFloat(),
                            (rect.top + headLength).toFloat()
                        )
                        // Goes back along the shifted ellipse from the head's inner corner down to
                        // its bottom point at rect.left + ti + stemWidth. close() then joins
                        // across the band's bottom.
                        rectf.set(
                            (rect.left + stemWidth).toFloat(),
                            (rect.top - hi).toFloat(),
                            (rect.left + ti * 2 + stemWidth).toFloat(),
                            (rect.top + hi).toFloat()
                        )
                        path.arcTo(
                            rectf,
                            (90 - sweepDegrees).toFloat(),
                            sweepDegrees.toFloat()
                        )
                        path.close()
                        list.add(path)
                        path = PdfObject()
                        // Second piece: from the top-left corner, which is the ellipse's leftmost
                        // point, down to the ellipse's bottom point, across by stemWidth, then
                        // back up the shifted ellipse to (rect.left + stemWidth, rect.top).
                        path.moveTo(rect.left.toFloat(), rect.top.toFloat())
                        rectf.set(
                            rect.left.toFloat(),
                            (rect.top - hi).toFloat(),
                            (rect.left + ti * 2).toFloat(),
                            (rect.top + hi).toFloat()
                        )
                        path.arcTo(rectf, 180f, -90f)
                        path.lineTo((rect.left + ti + stemWidth).toFloat(), rect.bottom.toFloat())
                        rectf.set(
                            (rect.left + stemWidth).toFloat(),
                            (rect.top - hi).toFloat(),
                            (rect.left + ti * 2 + stemWidth).toFloat(),
                            (rect.top + hi).toFloat()
                        )
                        path.arcTo(rectf, 90f, 90f)
                        path.close()
                        list.add(path)
                        return list
                    }
                    // A curved down arrow, the vertical mirror image of 104. The ellipse box runs
                    // from rect.top down by 2 * hi, so its centre is (rect.left + ti, rect.bottom)
                    // and the band follows its upper half. As in 102, the plain band comes first
                    // in the list and the piece with the head comes second; the tip is at
                    // (rect.right - headWidth / 2, rect.bottom).
                    105 -> {
                        var rectf = PathShapes.newRectF()
                        val list: MutableList<PdfObject> = ArrayList(2)
                        var headWidth = 0
                        var headLength = 0
                        var stemWidth = 0
                        val additionals = note.params
                        var path = PdfObject()
                        val minSide = Math.min(rect.width(), rect.height())
                        if (additionals != null && additionals.size == 3 && additionals[0] != null && additionals[1] != null && additionals[2] != null) {
                            stemWidth = AppHelpers.scaleRound(additionals[0]!!, minSide.toFloat())
                            headWidth = AppHelpers.scaleRound(additionals[1]!!, minSide.toFloat())
                            headLength = AppHelpers.scaleRound(additionals[2]!!, minSide.toFloat())
                        } else {
                            stemWidth = Math.round(minSide * 0.25f)
                            headWidth = Math.round(minSide * 0.5f)
                            headLength = Math.round(minSide * 0.25f)
                        }
                        val wi = rect.width()
                        val hi = rect.height()
                        val ti = (wi - headWidth / 2 - stemWidth / 2) / 2
                        // First piece: from the bottom-left corner, clockwise up to the ellipse's
                        // top point, across by stemWidth, then back down the shifted ellipse to
                        // (rect.left + stemWidth, rect.bottom).
                        path.moveTo(rect.left.toFloat(), rect.bottom.toFloat())
                        rectf.set(
                            rect.left.toFloat(),
                            rect.top.toFloat(),
                            (rect.left + ti * 2).toFloat(),
                            (rect.top + hi * 2).toFloat()
                        )
                        path.arcTo(rectf, 180f, 90f)
                        path.lineTo((rect.left + ti + stemWidth).toFloat(), rect.top.toFloat())
                        rectf.set(
                            (rect.left + stemWidth).toFloat(),
                            rect.top.toFloat(),
                            (rect.left + ti * 2 + stemWidth).toFloat(),
                            (rect.top + hi * 2).toFloat()
                        )
                        path.arcTo(rectf, 270f, -90f)
                        path.close()
                        list.add(path)
                        path = PdfObject()
                        // The second piece starts at the top point and sweeps clockwise toward the
                        // head. As in 104, height is the horizontal offset of the point that lies
                        // headLength above rect.bottom.
                        path.moveTo((rect.left + ti).toFloat(), rect.top.toFloat())
                        val height = Math.sqrt(
                            Math.pow(
                                ti.toDouble(),
                                2.0
                            ) * (Math.pow(
                                hi.toDouble(),
                                2.0
                            ) - Math.pow(headLength.toDouble(), 2.0)) / Math.pow(hi.toDouble(), 2.0)
                        )
                        val sweepDegrees = (Math.atan(height / headLength) * 180.0 / Math.PI).toInt()
                        rectf.set(
                            rect.left.toFloat(),
                            rect.top.toFloat(),
                            (rect.left + ti * 2).toFloat(),
                            (rect.top + hi * 2).toFloat()
                        )
                        path.arcTo(rectf, 270f, sweepDegrees.toFloat())
                        path.setLastPoint(
                            (rect.left + ti + height.toFloat()).toFloat(),
                            (rect.bottom - headLength).toFloat()
                        )
                        path.lineTo(
                            (rect.left + ti + height.toFloat() + stemWidth / 2 - headWidth / 2).toFloat(),
                            (rect.bottom - headLength).toFloat()
                        )
                        path.lineTo((rect.right - headWidth / 2).toFloat(), rect.bottom.toFloat())
                        path.lineTo(
                            (rect.left + ti + height.toFloat() + stemWidth / 2 + headWidth / 2).toFloat(),
                            (rect.bottom - headLength).toFloat()
                        )
                        path.lineTo(
                            (rect.left + ti + height.toFloat() + stemWidth).toFloat(),
                            (rect.bottom - headLength).toFloat()
                        )
                        rectf.set(
                            (rect.left + stemWidth).toFloat(),
                            rect.top.toFloat(),
                            (rect.left + ti * 2 + stemWidth).toFloat(),
                            (rect.top + hi * 2).toFloat()
                        )
                        path.arcTo(
                            rectf,
                            (270 + sweepDegrees).toFloat(),
                            (-sweepDegrees).toFloat()
                        )
                        path.close()
                        list.add(path)
                        return list
                    }
                    // A circular arrow: a band of width bandWidth follows a circle from startAngle
                    // and ends in a head at endAngle. Every coordinate is built in a 100x100 box
                    // and mapped onto the rect at the end, so sizes are scaled against 100 rather
                    // than the rect. The three angles are read through scaleRound with 1.6666666.
                    99 -> {
                        var path = PathShapes.newPath()
                        var rectf = PathShapes.newRectF()
                        var bandWidth = 0
                        var headHalfWidth = 0
                        var headAngle = 0
                        var endAngle = 0
                        var startAngle = 0
                        if (params != null && params.size == 5 && params[0] != null && params[1] != null && params[2] != null && params[3] != null && params[4] != null) {
                            bandWidth = AppHelpers.scaleRound(params[0]!!, 100.0f)
                            headAngle = AppHelpers.scaleRound(params[1]!!, 1.6666666f)
                            endAngle = AppHelpers.scaleRound(params[2]!!, 1.6666666f)
                            startAngle = AppHelpers.scaleRound(params[3]!!, 1.6666666f)
                            headHalfWidth = AppHelpers.scaleRound(params[4]!!, 100.0f)
                        } else {
                            // Defaults: bandWidth and headHalfWidth are 13 (12.5 rounded half up),
                            // the head spans 20 degrees, and the band runs from 180 to 340
                            // degrees.
                            bandWidth = Math.round(100 * 0.125f)
                            headHalfWidth = Math.round(100 * 0.125f)
                            headAngle = 20
                            endAngle = 340
                            startAngle = 180
                        }
                        // The outline is laid out in a 100x100 box centred on the origin, then scaled to the rect.
                        val vx = 50 - headHalfWidth
                        // vx is the radius of the band's centreline, 50 - 13 = 37 with the
                        // defaults. The end point on that circle is (ey, ex): ey takes the cosine
                        // and so is the x coordinate, while ex takes the sine and is the y. The
                        // head base lies on the line through that point with slope tan(headAngle +
                        // endAngle), and bi is that line's y intercept.
                        val ex = vx * Math.sin(endAngle.toDouble() * Math.PI / 180)
                        val ey = vx * Math.cos(endAngle.toDouble() * Math.PI / 180)
                        val slope = Math.tan((headAngle + endAngle) * Math.PI / 180)
                        val bi = ex - slope * ey
                        // This is the x offset of a point at distance headHalfWidth along that line,
                        // from headHalfWidth^2 = x^2 * (1 + slope^2).
                        var ai = Math.sqrt(Math.pow(headHalfWidth.toDouble(), 2.0) / (Math.pow(slope, 2.0) + 1))
                        // dj is the same kind of x offset for half the band width, so ey + dj and
                        // ey - dj are the x values where the base line crosses the band's outer
                        // and inner circles.
                        val dji = bandWidth / 2
                        var dj = Math.sqrt(Math.pow(dji.toDouble(), 2.0) / (Math.pow(
                            slope,
                            2.0
                        ) + 1))
                        // For end angles strictly between 90 and 270, ey is negative. Both offsets
                        // change sign there, so that ey + dj and ey + ai move further from the
                        // centre in x rather than toward it.
                        if (endAngle > 90 && endAngle < 270) {
                            ai *= -1
                            dj *= -1
                        }
                        // outerX and innerX are where the base line meets the outer and inner
                        // edges. PathShapes.angle turns each of these points into the angle that
                        // ends the outer arc and the angle that starts the inner arc.
                        val outerX = ey + dj
                        val outerEndAngle = PathShapes.angle(outerX, slope * outerX + bi)
                        val innerX = ey - dj
                        val innerStartAngle = PathShapes.angle(innerX, slope * innerX + bi)
                        // The outer circle's box runs from -(vx + dji) to vx + dji on both axes.
                        // With the defaults its radius is 43, which is 37 + 6, since 13 / 2
                        // truncates to 6.
                        rectf.set(
                            (headHalfWidth - dji - 50).toFloat(),
                            (headHalfWidth - dji - 50).toFloat(),
                            (vx + dji).toFloat(),
                            (vx + dji).toFloat()
                        )
                        // Adding 360 before taking the remainder turns a negative difference, down
                        // to -360, into the equivalent clockwise sweep. For example, an end of 340
                        // and a start of 180 give 160, while an end of 10 gives 190.
                        path.arcTo(
                            rectf,
                            startAngle.toFloat(),
                            (outerEndAngle - startAngle + 360.0).toFloat() % 360f
                        )
                        // Goes out along the base line to the outer barb, then to the tip, which
                        // lies on the centreline circle at angle headAngle + endAngle, then back
                        // to the inner barb.
                        path.lineTo(
                            (ey + ai).toFloat(),
                            ((ey + ai) * slope + bi).toFloat()
                        )
                        path.lineTo((vx * Math.cos((headAngle + endAngle) * Math.PI / 180)).toFloat(), (vx * Math.sin((headAngle + endAngle) * Math.PI / 180)).toFloat())
                        path.lineTo(
                            (ey - ai).toFloat(),
                            ((ey - ai) * slope + bi).toFloat()
                        )
                        // The inner circle's box has radius vx - dji, which is 31 with the
                        // defaults.
                        rectf.set(
                            (headHalfWidth + dji - 50).toFloat(),
                            (headHalfWidth + dji - 50).toFloat(),
                            (vx - dji).toFloat(),
                            (vx - dji).toFloat()
                        )
                        // Kotlin's % keeps the sign of the dividend, so subtracting 360 first
                        // makes this sweep zero or negative. The inner edge is therefore traced
                        // anticlockwise from the head back to startAngle, the reverse of the outer
                        // arc.
                        path.arcTo(rectf, innerStartAngle.toFloat(), (startAngle - innerStartAngle - 360.0).toFloat() % 360f)
                        path.close()
                        // Scaling comes before the offset. The shape is centred on the origin, so
                        // scaling about the origin keeps it centred, and the offset then moves
                        // that centre to the rect's centre; offsetting first would let the scale
                        // stretch the offset as well. For a 200x100 rect at the origin, the outer
                        // circle becomes an ellipse with radii 86 and 43, centred at (100, 50).
                        val matrix = Matrix()
                        matrix.postScale(rect.width().toFloat() / 100, rect.height().toFloat() / 100)
                        path.transform(matrix)
                        path.offset(rect.centerX().toFloat(), rect.centerY().toFloat())
                        return path
                    }
                    // A horizontal bar near the bottom carries heads pointing left and right, and
                    // a third head's points are worked out from rect.centerX() and rect.top by the
                    // calls below. headHalfWidth is the half-width of every head, and
                    // stemHalfWidth is the half-thickness of the stems.
                    182 -> {
                        var path = PathShapes.newPath()
                        var stemHalfWidth = 0
                        var headHalfWidth = 0
                        var headLength = 0
                        var minSide = Math.min(rect.width(), rect.height())
                        if (params != null && params.size == 3 && params[0] != null && params[1] != null && params[2] != null) {
                            // Only the stem value is computed inline, as minSide * params[0] / 2
                            // rounded, which makes it a half-thickness. The other two values go
                            // through AppHelpers.scaleRound.
                            stemHalfWidth = Math.round(minSide * params[0]!!.toFloat() / 2)
                            headHalfWidth = AppHelpers.scaleRound(params[1]!!, minSide.toFloat())
                            headLength = AppHelpers.scaleRound(params[2]!!, minSide.toFloat())
                            // The stem half-width may not pass headHalfWidth, and the head may not
                            // overflow the rect width or height.
                            if (stemHalfWidth > headHalfWidth) stemHalfWidth = headHalfWidth
                            // The width check resets headLength to minSide / 2 - headHalfWidth,
                            // and the height check then runs on that result, so both checks can
                            // fire. Example: a 100x60 rect with headHalfWidth 20 and headLength 90
                            // fails the width check (110 > 100), so headLength becomes 30 - 20 =
                            // 10; since 10 + 40 = 50 fits within 60, it stays 10.
                            if (headHalfWidth + headLength > rect.width()) headLength = minSide / 2 - headHalfWidth
                            if (headLength + 2 * headHalfWidth > rect.height()) headLength = rect.height() - 2 * headHalfWidth
                        } else {
                            // Defaults: the head half-width and the head length are 0.225 of the
                            // shorter side, and the stem half-thickness is half that. On a 100x100
                            // rect that is about 23, 23 and 11.
                            stemHalfWidth = Math.round(minSide * 0.225f / 2)
                            headHalfWidth = Math.round(minSide * 0.225f)
                            headLength = Math.round(minSide * 0.225f)
                        }
                        // Starts on the bar's lower edge where it meets the left head, then traces
                        // that head: lower barb, tip at (rect.left, rect.bottom - headHalfWidth),
                        // upper barb. This puts the bar's centreline headHalfWidth above
                        // rect.bottom.
                        path.moveTo(
                            (rect.left + headLength).toFloat(),
                            (rect.bottom - headHalfWidth + stemHalfWidth).toFloat()
                        )
                        path.lineTo((rect.left + headLength).toFloat(), rect.bottom.toFloat())
                        path.lineTo(rect.left.toFloat(), (rect.bottom - headHalfWidth).toFloat())
                        path.lineTo((rect.left + headLength).toFloat(), (rect.bottom - 2 * headHalfWidth).toFloat())
                        // The x of this point comes from three nested AppHelpers.lineToCenter
                        // calls, each given the path, a point, the rect and a half-width. The
                        // innermost call starts from the bar's upper edge at the left head, and
                        // each outer call takes the previous result as its x.
                        path.lineTo(
                            AppHelpers.lineToCenter(
                                path,
                                AppHelpers.lineToCenter(
                                    path,
                                    AppHelpers.lineToCenter(
                                        path,
                                        (rect.left + headLength).toFloat(),
                                        (rect.bottom - headHalfWidth - stemHalfWidth).toFloat(),
                                        rect,
                                        stemHalfWidth
                                    ).toFloat(),
                                    (rect.bottom - headHalfWidth - stemHalfWidth).toFloat(),
                                    rect,
                                    stemHalfWidth
                                ).toFloat(),
                                (rect.top + headLength).toFloat(),
                                rect,
                                headHalfWidth
                            ).toFloat(),
                            (rect.top + headLength).toFloat()
                        )
                        // The same pattern, using GeometryX.lineToNext: it starts from the
                        // top-centre point (rect.centerX(), rect.top) with headHalfWidth, then
                        // uses stemHalfWidth twice. The resulting x is paired with the y of the
                        // bar's upper edge, which is where the right side of the outline begins.
                        path.lineTo(
                            GeometryX.lineToNext(
                                path,
                                GeometryX.lineToNext(
                                    path,
                                    GeometryX.lineToNext(
                                        path,
                                        rect.centerX().toFloat(),
                                        rect.top.toFloat(),
                                        rect,
                                        headHalfWidth
                                    ).toFloat(),
                                    (rect.top + headLength).toFloat(),
                                    rect,
                                    stemHalfWidth
                                ).toFloat(),
                                (rect.top + headLength).toFloat(),
                                rect,
                                stemHalfWidth
                            ).toFloat(),
                            (rect.bottom - headHalfWidth - stemHalfWidth).toFloat()
                        )
                        // The right head mirrors the left: along the bar's upper edge to x =
                        // rect.right - headLength, then the upper barb, the tip at (rect.right,
                        // rect.bottom - headHalfWidth), the lower barb, and the bar's lower edge.
                        // close() then runs the bar's underside back to the start.
                        path.lineTo((rect.right - headLength).toFloat(), (rect.bottom - headHalfWidth - stemHalfWidth).toFloat())
                        path.lineTo((rect.right - headLength).toFloat(), (rect.bottom - 2 * headHalfWidth).toFloat())
                        path.lineTo(rect.right.toFloat(), (rect.bottom - headHalfWidth).toFloat())
                        path.lineTo((rect.right - headLength).toFloat(), rect.bottom.toFloat())
                        path.lineTo(
                            (rect.right - headLength).toFloat(),
                            (rect.bottom - headHalfWidth + stemHalfWidth).toFloat()
                        )
                        path.close()
                        return path
                    }
                    else -> return PdfObject()
                }
            }
            // Notes without a shape skip the type switch entirely and get their outline from
            // DefaultShapes.build.
            return DefaultShapes.build(note, rect)
        }

        /**
         * Returns the final element. A List is checked for emptiness and then passed to
         * TextFormatter.getFromEnd with 1; any other Iterable is walked to its end. Empty input
         * raises NoSuchElementException either way: explicitly for a List, and from the first
         * iterator.next() otherwise.
         */
        @JvmStatic
        fun <T> getLastElement(iterable: Iterable<T>): Any? {
            if (iterable is List<*>) {
                val list = iterable as List<T>
                return if (list.isEmpty()) throw NoSuchElementException() else TextFormatter.getFromEnd(
                    1,
                    list
                )
            }
            val iterator = iterable.iterator()
            var element: T
            do {
                element = iterator.next()
            } while (iterator.hasNext())
            return element
        }

        /**
         * Returns the only element, or throws. An empty list makes the first iterator.next() throw
         * NoSuchElementException. With more than one element, the message lists the first element
         * and up to four more, then ", ..." if any remain. For example, [1, 2, 3, 4, 5, 6] gives
         * "expected one element but was: <1, 2, 3, 4, 5, ...>" and [1, 2] gives "expected one
         * element but was: <1, 2>".
         */
        @JvmStatic
        fun <T> getSingleElement(list: List<T>): Any? {
            val iterator = list.iterator()
            val element = iterator.next()
            if (iterator.hasNext()) {
                val stringBuilder = StringBuilder()
                stringBuilder.append("expected one element but was: <")
                stringBuilder.append(element)
                // Runs four passes, each guarded by hasNext, so the message shows at most five
                // elements in total.
                for (i in 0..3) {
                    if (iterator.hasNext()) {
                        stringBuilder.append(", ")
                        stringBuilder.append(iterator.next())
                    }
                }
                if (iterator.hasNext()) {
                    stringBuilder.append(", ...")
                }
                stringBuilder.append('>')
                throw IllegalArgumentException(stringBuilder.toString())
            }
            return element
        }

        /**
         * Builds, but does not start, a 500 ms horizontal shake of the view. translationX swings
         * between -offset and +offset at fractions 0.1 to 0.9, spaced 0.16 apart, for three full
         * swings, then returns to 0. offset is R.dimen.dp_5 converted to whole pixels by
         * getDimensionPixelOffset, which truncates. The caller must call start() on the result.
         */
        @JvmStatic
        fun createShakeAnimator(view: View): ObjectAnimator {
            val offset = view.resources.getDimensionPixelOffset(R.dimen.dp_5)
            return ObjectAnimator.ofPropertyValuesHolder(view, *arrayOf<PropertyValuesHolder>(
                PropertyValuesHolder.ofKeyframe(
                    View.TRANSLATION_X,
                    *arrayOf(Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.1f, (-offset).toFloat()), Keyframe.ofFloat(0.26f, offset.toFloat()), Keyframe.ofFloat(0.42f, (-offset).toFloat()), Keyframe.ofFloat(0.58f, offset.toFloat()), Keyframe.ofFloat(0.74f, (-offset).toFloat()), Keyframe.ofFloat(0.9f, offset.toFloat()), Keyframe.ofFloat(1.0f, 0.0f))
                )
            )
            ).apply {
                duration = 500
            }
        }

        /**
         * Removes the elements after endIndex that match, then removes every element from
         * startIndex up to, but not including, endIndex. Example: [a, b, c, d, e, f] with
         * startIndex 1, endIndex 3 and a matcher that accepts only e becomes [a, b, c, d, f] after
         * the first loop and [a, d, f] after the second.
         */
        @JvmStatic
        fun <T> removeMatchingInRange(list: MutableList<T>, matcher: ItemMatcher, startIndex: Int, endIndex: Int) {
            // Walks down from the last index, so a removal never shifts an element that is still
            // to be visited.
            for (i in list.size - 1 downTo endIndex + 1) {
                if (matcher.apply(list[i])) list.removeAt(i)
            }
            // Removes every index from endIndex - 1 down to startIndex without consulting the
            // matcher; the element at endIndex is neither removed nor tested. Running this after
            // the tail pass keeps these indices valid, because removals above endIndex shift
            // nothing below it. Requires 0 <= startIndex and endIndex <= list.size; otherwise
            // removeAt throws IndexOutOfBoundsException.
            for (j in endIndex - 1 downTo startIndex) list.removeAt(j)
        }

        /**
         * Returns the list's elements, in iteration order, as an Array<Any?> created by
         * toTypedArray.
         */
        @JvmStatic
        fun <T> toArrayCopy(list: List<T>): Array<Any?> {
            val collection = if (list is Collection<*>) list else {
                val iterator = list.iterator()
                val copy = mutableListOf<T>()
                CollectionUtils.fillFrom(copy, iterator)
                copy
            }
            return collection.toTypedArray<Any?>()
        }
    }

    /**
     * Evaluates its branch afresh on each call and caches nothing on the instance. Kinds 8 and 9
     * convert their result with toInt(), so those two return an Int; the other branches return the
     * called function's value unchanged.
     */
    override fun get(): Any? {
        when (kind) {
            4 -> {
                return zzpw.zza()
            }

            5 -> {
                val list = zzfx.a
                return zzoy.zzM()
            }

            6 -> {
                val list = zzfx.a
                return zzoy.zzav()
            }

            7 -> {
                val list = zzfx.a
                return zzoy.zzG()
            }

            8 -> {
                val list = zzfx.a
                return zzoy.zzx().toInt()
            }

            9 -> {
                val list = zzfx.a
                return zzoy.zzv().toInt()
            }

            10 -> {
                val list = zzfx.a
                return zzra.zza()
            }

            else -> {
                // Reached by kind 11 (flagFallback), by kind 1 from the string constructor, and by
                // any other kind outside 4 to 10.
                return zzpz.zza()
            }
        }
    }
}
