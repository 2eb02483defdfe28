package app.pagesetup

import ads.request.StringDecoder.AdHelpers
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import kotlin.math.roundToInt

class PageSetup() : Parcelable {
    @JvmField
    var pageRect: Rect? = null

    @JvmField
    var pageCount = 0

    @JvmField
    var copies = 0

    @JvmField
    var rotation = 0

    @JvmField
    var fitMode = 0

    @JvmField
    var dpi = 0

    @JvmField
    var duplex = 0

    @JvmField
    var gridSize = 0

    // Converts millimetres to points (1/72 inch)
    fun setPageSizeMm(w: Int, h: Int) {
        // Worked example: 210 x 297 mm becomes 210*72/25.4 = 595.3 -> 595 and 297*72/25.4 = 841.9
        // -> 842 points; rounding, not truncation, keeps 841.9 from dropping to 841.
        pageRect = Rect(
            0, 0,
            (w * 72 / 25.4f).roundToInt(),
            (h * 72 / 25.4f).roundToInt()
        )
    }

    fun setRotation(d: Int) {
        rotation = d
    }

    override fun describeContents(): Int {
        return 0
    }

    fun setCopies(c: Int) {
        copies = c
    }

    fun enableFitMode() {
        fitMode = 1
    }

    fun disableDuplex() {
        duplex = 0
    }

    fun setGridSize(h: Int) {
        gridSize = h
    }

    fun setPageCount(b: Int) {
        pageCount = b
    }

    /**
     * Field order here must match the read order in createFromParcel exactly; adding, removing or
     * reordering a write shifts every later int.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeParcelable(pageRect, flags)
        p.writeInt(pageCount)
        p.writeInt(copies)
        p.writeInt(rotation)
        p.writeInt(fitMode)
        p.writeInt(dpi)
        p.writeInt(duplex)
        p.writeInt(gridSize)
    }

    class Creator : Parcelable.Creator<PageSetup?> {
        override fun createFromParcel(p: Parcel): PageSetup? {
            AdHelpers.decodeString("QWFCYyds", "hDHwQFaJ")
            val ps: PageSetup = PageSetup()
            // pageRect is read back through the Rect class loader and may be null when none was
            // written.
            ps.pageRect =
                p.readParcelable(Rect::class.java.getClassLoader())
            ps.pageCount = p.readInt()
            ps.copies = p.readInt()
            ps.rotation = p.readInt()
            ps.fitMode = p.readInt()
            ps.dpi = p.readInt()
            ps.duplex = p.readInt()
            ps.gridSize = p.readInt()
            return ps
        }

        override fun newArray(size: Int): Array<PageSetup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator = Creator()
    }
}
