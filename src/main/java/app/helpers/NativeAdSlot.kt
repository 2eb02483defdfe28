package app.helpers

import app.filewatch.FileScanner

/** A step over file paths (DeferredTask kind 7, kind 4 here): the files of a deleted folder leave the scanner's lists. */
class NativeAdSlot(private val paths: List<String>, private val kind: Int) : Runnable {
    override fun run() {
        for (path in paths) FileScanner.instance.removePath(path)
    }
}
