/*
 * Builds a full-width center dialog from the dialog_center_memory_low layout. inflateBinding finds
 * each required view and packs the ones it keeps into MemoryLowBinding2. setupViews then uses that
 * binding to attach the confirm action and to hide the two space figures. A touch outside the
 * dialog cancels it.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MemoryLowBinding2
import app.support.SystemUtils
import app.dialog3.BaseCenterDialog
import app.dialog2.OnConfirmListener
import app.strings.toDecodedString
import app.util2.CollectionUtils
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.R.id as ResourceIds

/**
 * confirmListener may be null; on confirm it is then skipped, and the app-store step and dismiss
 * still run.
 */
class MemoryLowDialog2(context: Context, val confirmListener: OnConfirmListener?) :
    BaseCenterDialog<MemoryLowBinding2>(context) {

    override
    fun shouldCancelOnTouchOutside(): Boolean {
        return true
    }

    override
    fun isFullWidth(): Boolean {
        return true
    }

    override
    fun setupViews() {
        // Hidden here rather than in the layout, so that this dialog can share a layout with
        // variants that show space figures.
        // The confirm step of app.dialogs.ActionClickListener kind 8 (a mixed class that can't compile)
        binding!!.tvConfirmButton.setOnClickListener { v ->
            confirmListener?.onConfirm()
            // The order is fixed: the listener is notified first, then SystemUtils.openAppStore
            // gets the clicked view's context, and the dialog closes last.
            SystemUtils.openAppStore(v.context)
            dismiss()
        }
        binding!!.tvRemainSpace.visibility = View.GONE
        binding!!.tvNeededSpace.visibility = View.GONE
    }

    override
    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): MemoryLowBinding2 {
        // attachToRoot is false, so container only supplies layout params and the root comes back
        // detached.
        val inflate = inflater.inflate(R.layout.dialog_center_memory_low, container, false)
        // id of the view being looked up, reported when it is missing
        var missingId = ResourceIds.tv_confirm_button
        // Each step sets missingId before its lookup, so a failure names the first absent view.
        // tv_desc and tv_title are only checked for presence and are not kept in the binding.
        val tvConfirmButton = CollectionUtils.findViewByIdRecursive(ResourceIds.tv_confirm_button, inflate) as AppCompatTextView?
        if (tvConfirmButton != null) {
            missingId = ResourceIds.tv_desc
            if ((CollectionUtils.findViewByIdRecursive(ResourceIds.tv_desc, inflate) as AppCompatTextView?) != null) {
                missingId = ResourceIds.tv_needed_space
                val tvNeededSpace = CollectionUtils.findViewByIdRecursive(ResourceIds.tv_needed_space, inflate) as AppCompatTextView?
                if (tvNeededSpace != null) {
                    missingId = ResourceIds.tv_remain_space
                    val tvRemainSpace = CollectionUtils.findViewByIdRecursive(ResourceIds.tv_remain_space, inflate) as AppCompatTextView?
                    if (tvRemainSpace != null) {
                        missingId = ResourceIds.tv_title
                        if ((CollectionUtils.findViewByIdRecursive(ResourceIds.tv_title, inflate) as AppCompatTextView?) != null) {
                            // The root is cast to ConstraintLayout. A layout with another root
                            // type fails here with ClassCastException instead of the null-check
                            // message.
                            return MemoryLowBinding2(
                                inflate as ConstraintLayout,
                                tvConfirmButton,
                                tvNeededSpace,
                                tvRemainSpace
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message is an encoded prefix, decoded at
        // runtime, followed by the full resource name of missingId.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw java.lang.NullPointerException(
            "NGkbcwBuCiALZR11InIgZFZ2D2UVIA1pAGgUSQ46IA==".toDecodedString(
                "yVNct4J4"
            ) + resourceName
        )
    }
}
