package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ads.request.StringDecoder
import app.binding.SimpleOperateBinding
import app.dialog3.BaseCenterDialog
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * 带标题、内容和两个操作按钮的简单弹窗基类
 */
abstract class BaseSimpleOperateDialog(context: Context) : BaseCenterDialog<SimpleOperateBinding>(context) {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): SimpleOperateBinding {
        val rootView: View = inflater.inflate(R.layout.dialog_simple_operate, container, false)
        fun missingView(id: Int): NullPointerException {
            val resourceName = rootView.resources.getResourceName(id)
            return NullPointerException(
                StringDecoder.decode("", "") + resourceName
            )
        }
        val contentTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.content_tv)
            ?: throw missingView(R.id.content_tv)
        val negativeTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.negative_tv)
            ?: throw missingView(R.id.negative_tv)
        val positiveTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.positive_tv)
            ?: throw missingView(R.id.positive_tv)
        val titleTv = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.title_tv)
            ?: throw missingView(R.id.title_tv)
        return SimpleOperateBinding(rootView as ConstraintLayout, contentTv, negativeTv, positiveTv, titleTv)
    }

    override fun setupViews() {
        binding!!.apply {
            titleTv.text = getTitleText()
            contentTv.text = getContentText()
            positiveTv.text = getPositiveText()
            negativeTv.text = context.resources.getString(2131951750)
        }
    }

    override fun getFooterView(): View {
        return binding!!.negativeTv
    }

    override fun getHeaderView(): View {
        return binding!!.positiveTv
    }

    abstract fun getTitleText(): String
    abstract fun getPositiveText(): String
    abstract fun getContentText(): String
}
