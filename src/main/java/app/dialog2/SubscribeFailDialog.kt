package app.dialog2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import ads.request.StringDecoder
import app.binding.ItemTextBinding
import app.dialog3.BaseBottomSheetDialog
import app.insets.hideMarkedChildViews
import app.util2.CollectionUtils
import pdf.reader.pdfviewer.pdfeditor.R

class SubscribeFailDialog(
    context: Context
):BaseBottomSheetDialog<ViewBinding>(context) {
    // the base sheet always opens expanded and skips the collapsed state
    val isFullyExpanded: Boolean
        get() = true

    val skipCollapsed: Boolean
        get() = true

    // 取消系统窗口适配，让弹窗内容延伸到系统栏下方
    fun applyEdgeToEdgeInsets() {
        try {
            val decorView = window!!.decorView
            decorView.fitsSystemWindows = false
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets -> insets }
            val bottomSheet = decorView.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.fitsSystemWindows = false
                ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { _, insets -> insets }
                bottomSheet.setPadding(bottomSheet.paddingLeft, bottomSheet.paddingTop, bottomSheet.paddingRight, 0)
            }
            val containerFrame = decorView.findViewById<View>(R.id.container_frame)
            if (containerFrame != null) {
                containerFrame.fitsSystemWindows = false
                ViewCompat.setOnApplyWindowInsetsListener(containerFrame) { _, insets -> insets }
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
            val context = context
            if (context is Activity) {
                context.window.hideMarkedChildViews()
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun show() {
        try {
            super.show()
            if (window != null) {
                window!!.hideMarkedChildViews()
                window!!.decorView?.post { applyEdgeToEdgeInsets() }
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val rootView = inflater.inflate(R.layout.dialog_subscribe_fail, container, false)
        fun missingView(id: Int): NullPointerException {
            val resourceName = rootView.resources.getResourceName(id)
            return NullPointerException(
                StringDecoder.decode("", "") + resourceName
            )
        }
        CollectionUtils.findViewByIdRecursive(R.id.content, rootView) as TextView?
            ?: throw missingView(R.id.content)
        CollectionUtils.findViewByIdRecursive(R.id.icon, rootView) as AppCompatImageView?
            ?: throw missingView(R.id.icon)
        val operateOk = CollectionUtils.findViewByIdRecursive(R.id.operate_ok, rootView) as TextView?
            ?: throw missingView(R.id.operate_ok)
        CollectionUtils.findViewByIdRecursive(R.id.title, rootView) as TextView?
            ?: throw missingView(R.id.title)
        return ItemTextBinding(rootView as ConstraintLayout,operateOk)
    }

    override fun initViews() {
        setOnKeyListener(BackKeyDismissListener(this))
        try {
            if (window != null) {
                window!!.hideMarkedChildViews()
                applyEdgeToEdgeInsets()
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun bindViews() {
        val currentBinding = binding!! as ItemTextBinding
        currentBinding.tvText.setOnClickListener { dismiss()}
        val rootView = currentBinding.rootView
        if (rootView != null) {
            try {
                rootView.fitsSystemWindows = false
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets -> insets }
                rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, 0)
            } catch (ignore: Throwable) {
            }
        }
    }
}
