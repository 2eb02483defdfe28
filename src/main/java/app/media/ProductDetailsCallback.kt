package app.media

import app.pagestate.MediaItem

/** Holds the images the gallery's scan (MediaScanThread) found, in the media store's order. */
class ProductDetailsCallback {
    @JvmField val items: MutableList<MediaItem> = ArrayList()
}
