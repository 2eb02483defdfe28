package app.listener

/** Told when the crop-type sheet closes: confirmed with its OK (the choice is stored), or closed without it. */
interface CropTypeListener {
    fun onCropTypeResult(confirmed: Boolean)
}
