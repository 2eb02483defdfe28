package app.convert

/** A running conversion's control (SubView kind 2 stops it when the images-to-PDF screen is left). */
class ConvertController {
    @Volatile @JvmField var stopped = false

    fun stop() {
        stopped = true
    }

    /** The conversion is writing (Img2PDFConvertActivity.getConvertTask sets it). */
    @Volatile @JvmField var running = false
}
