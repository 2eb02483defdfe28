/*
 * Holds an EMF bitmap header's fields, each 0 until a reader sets it; toString prints one field
 * per line, indented four spaces, in header order.
 */
package emf

/** An EMF bitmap's header (BITMAPINFOHEADER), as preview.callbacks.DataHolder reads it. */
class BitmapInfo {
    /**
     * Values are kept as read; nothing here checks or scales them.
     */
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var planes = 0
    @JvmField var bitCount = 0
    @JvmField var compression = 0
    @JvmField var imageSize = 0
    @JvmField var xPixelsPerMeter = 0
    @JvmField var yPixelsPerMeter = 0
    @JvmField var colorsUsed = 0
    @JvmField var colorsImportant = 0

    override fun toString(): String =
        "    width: $width\n    height: $height\n    planes: $planes\n    bitCount: $bitCount\n    compression: $compression\n" +
            "    imageSize: $imageSize\n    xPixelsPerMeter: $xPixelsPerMeter\n    yPixelsPerMeter: $yPixelsPerMeter\n" +
            "    colorsUsed: $colorsUsed\n    colorsImportant: $colorsImportant"
}
