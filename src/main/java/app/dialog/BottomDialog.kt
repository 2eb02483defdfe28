package app.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet over a screen (DeferredUiAction kind 0 shows a new one each time, closing the last). */
open class BottomDialog(context: Context) : BottomSheetDialog(context)
