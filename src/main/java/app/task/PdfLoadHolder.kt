package app.task

import app.pdf.loader.PdfLoader

/** Holds the office-to-PDF loader's callback for the load steps posted to the main thread (DispatchRunnable kind 0 hands a failure to the loader's listener). */
class PdfLoadHolder(@JvmField val callback: Callback) {
    class Callback(@JvmField val loader: PdfLoader)
}
