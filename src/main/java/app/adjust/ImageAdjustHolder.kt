package app.adjust

import android.widget.LinearLayout

/** The image-adjust screen's adjust panel, once its stub is inflated (ImageAdjustInflateListener2). */
class ImageAdjustHolder(@JvmField val panelView: LinearLayout)
