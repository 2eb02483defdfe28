package app.listener

import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity

/** The camera screen's listener of its camera's state (SwitchSupplier kind 0 makes it for the screen). */
class CameraStateListener(@JvmField val activity: CameraActivity, @JvmField val owner: CameraActivity)
