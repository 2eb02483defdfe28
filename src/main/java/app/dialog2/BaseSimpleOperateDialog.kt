package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ads.request.StringDecoder
import app.binding.SimpleOperateBinding
import app.dialog3.BaseCenterDialog
import app.util2.CollectionUtils
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * 带标题、内容和两个操作按钮的简单弹窗基类
 */
abstract class BaseSimpleOperateDialog(context: Context) : BaseCenterDialog(context) {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val rootView: View = inflater.inflate(R.layout.dialog_simple_operate, container, false)
        fun missingView(id: Int): NullPointerException {
            val resourceName = rootView.resources.getResourceName(id)
            return NullPointerException(
                StringDecoder.decode("", "") + resourceName
            )
        }
        val contentTv = CollectionUtils.findViewByIdRecursive(R.id.content_tv, rootView) as TextView?
            ?: throw missingView(R.id.content_tv)
        val negativeTv = CollectionUtils.findViewByIdRecursive(R.id.negative_tv, rootView) as TextView?
            ?: throw missingView(R.id.negative_tv)
        val positiveTv = CollectionUtils.findViewByIdRecursive(R.id.positive_tv, rootView) as TextView?
            ?: throw missingView(R.id.positive_tv)
        val titleTv = CollectionUtils.findViewByIdRecursive(R.id.title_tv, rootView) as AppCompatTextView?
            ?: throw missingView(R.id.title_tv)
        return SimpleOperateBinding(rootView as ConstraintLayout, contentTv, negativeTv, positiveTv, titleTv)
    }

    override fun setupViews() {
        (binding!! as SimpleOperateBinding).apply {
            titleTv.text = getTitleText()
            contentTv.text = getContentText()
            positiveTv.text = getPositiveText()
            negativeTv.text = context.resources.getString(2131951750)
        }
    }

    override fun getFooterView(): View {
        return (binding!! as SimpleOperateBinding).negativeTv
    }

    override fun getHeaderView(): View {
        return (binding!! as SimpleOperateBinding).positiveTv
    }

    abstract fun getTitleText(): String
    abstract fun getPositiveText(): String
    abstract fun getContentText(): String
}
