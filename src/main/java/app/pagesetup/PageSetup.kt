/*
 * Holds the settings for inserting blank pages and carries them across a Parcel. PageInsertTask
 * passes the fields to insertBlankPages, using dpi as the insert position and fitMode as the
 * recorded page mode.
 */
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
        // A4 at 210 by 297 mm gives 595 by 842 points: 210 * 72 / 25.4 = 595.3, which rounds to
        // 595, and 297 gives 841.9, which rounds to 842.
        pageRect = Rect(
            0, 0,
            (w * 72 / 25.4f).roundToInt(),
            (h * 72 / 25.4f).roundToInt()
        )
    }

    fun setRotation(rotation: Int) {
        this.rotation = rotation
    }

    override fun describeContents(): Int {
        return 0
    }

    fun setCopies(copies: Int) {
        this.copies = copies
    }

    fun enableFitMode() {
        fitMode = 1
    }

    fun disableDuplex() {
        duplex = 0
    }

    fun setGridSize(gridSize: Int) {
        this.gridSize = gridSize
    }

    fun setPageCount(pageCount: Int) {
        this.pageCount = pageCount
    }

    /**
     * The write order, the rect followed by seven ints, must match the read order in
     * createFromParcel exactly, or every later field is read into the wrong place. A null rect is
     * written as null and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(pageRect, flags)
        dest.writeInt(pageCount)
        dest.writeInt(copies)
        dest.writeInt(rotation)
        dest.writeInt(fitMode)
        dest.writeInt(dpi)
        dest.writeInt(duplex)
        dest.writeInt(gridSize)
    }

    class Creator : Parcelable.Creator<PageSetup?> {
        override fun createFromParcel(source: Parcel): PageSetup? {
            AdHelpers.decodeString("QWFCYyds", "hDHwQFaJ")
            val ps: PageSetup = PageSetup()
            // The Rect class loader is passed so that readParcelable can rebuild the Rect.
            ps.pageRect =
                source.readParcelable(Rect::class.java.getClassLoader())
            ps.pageCount = source.readInt()
            ps.copies = source.readInt()
            ps.rotation = source.readInt()
            ps.fitMode = source.readInt()
            ps.dpi = source.readInt()
            ps.duplex = source.readInt()
            ps.gridSize = source.readInt()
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
