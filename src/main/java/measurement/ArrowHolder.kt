package measurement

import android.view.View

/** A guide's arrow (AnchorLayoutListener centres it under the guide's anchor). */
class ArrowHolder(@JvmField val arrowImage: View)
