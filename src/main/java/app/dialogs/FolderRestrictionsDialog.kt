package app.dialogs

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import ads.request.StringDecoder
import app.binding.RestrictionsBinding
import app.dialog3.BaseCenterDialog
import app.util2.CollectionUtils
import pdf.reader.pdfviewer.pdfeditor.R

class FolderRestrictionsDialog(context: Context, val itemCount: Int) :
    BaseCenterDialog<RestrictionsBinding>(context) {

    private val restrictionsBinding: RestrictionsBinding
        get() = binding as RestrictionsBinding

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): RestrictionsBinding {
        val rootView = inflater.inflate(R.layout.dialog_folder_restrictions, parent, false)
        var targetViewId = R.id.dec_tv

        val decTv = CollectionUtils.findViewByIdRecursive(targetViewId, rootView) as TextView?
        if (decTv == null) {
            targetViewId = R.id.dec_tv
        } else {
            val operateCancel = CollectionUtils.findViewByIdRecursive(R.id.operate_cancel, rootView) as TextView?
            if (operateCancel == null) {
                targetViewId = R.id.operate_cancel
            } else {
                val operateOk = CollectionUtils.findViewByIdRecursive(R.id.operate_ok, rootView) as LinearLayout?
                if (operateOk == null) {
                    targetViewId = R.id.operate_ok
                } else {
                    val operateOkTv = CollectionUtils.findViewByIdRecursive(R.id.operateOkTv, rootView) as AppCompatTextView?
                    if (operateOkTv == null) {
                        targetViewId = R.id.operateOkTv
                    } else if (CollectionUtils.findViewByIdRecursive(R.id.title, rootView) == null) {
                        targetViewId = R.id.title
                    } else {
                        return RestrictionsBinding(rootView as ConstraintLayout, decTv, operateCancel, operateOk, operateOkTv)
                    }
                }
            }
        }

        val viewName = rootView.resources.getResourceName(targetViewId)
        throw NullPointerException(
            StringDecoder.AdHelpers.decodeString("", "") + viewName
        )
    }

    override fun setupViews() {
        val originalText = context.resources.getString(2131952827)
        if (!originalText.contains(" ", false)) {

            val smallestSize = context.resources.getDimensionPixelSize(R.dimen.sp_12)
            val defaultSize = context.resources.getDimensionPixelSize(R.dimen.sp_18)

            restrictionsBinding.operateOkTv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                private var checkSteps = 0
                private var drawCount = 0

                override fun onPreDraw(): Boolean {
                    val treeObserver = restrictionsBinding.operateOkTv.viewTreeObserver
                    drawCount++

                    if (drawCount > 5) {
                        if (treeObserver.isAlive) treeObserver.removeOnPreDrawListener(this)
                        return true
                    }

                    if (restrictionsBinding.operateOkTv.measuredWidth > 0) {
                        restrictionsBinding.operateOkTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallestSize.toFloat())

                        if (restrictionsBinding.operateOkTv.paint.measureText(originalText) < restrictionsBinding.operateOkTv.measuredWidth.toFloat()) {
                            restrictionsBinding.operateOkTv.maxLines = 1
                            restrictionsBinding.operateOkTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())

                            TextViewCompat.setAutoSizeTextTypeWithDefaults(restrictionsBinding.operateOkTv, 1)
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                restrictionsBinding.operateOkTv,
                                smallestSize,
                                defaultSize,
                                1,
                                TypedValue.COMPLEX_UNIT_PX
                            )
                            checkSteps = 2
                        } else {
                            restrictionsBinding.operateOkTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())
                        }

                        // Keep the cancel label at the same size as the confirm label
                        if (checkSteps >= 0) {
                            val currentFontSize = restrictionsBinding.operateOkTv.paint.textSize
                            restrictionsBinding.operateCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentFontSize)
                            checkSteps--
                        }

                        if (checkSteps == 0 && treeObserver.isAlive) {
                            treeObserver.removeOnPreDrawListener(this)
                        }
                        return false
                    }
                    return true
                }
            })
        }

        restrictionsBinding.apply {
            
            val text = context.resources.getString(2131951986, itemCount.toString())

            val boldStartStr = StringDecoder.AdHelpers.decodeString("", "")
            val boldEndStr = StringDecoder.AdHelpers.decodeString("", "")

            val boldStart = text.indexOf(boldStartStr)
            val boldEnd = text.indexOf(boldEndStr)

            var boldText = ""
            if (boldStart != -1 && boldEnd != -1 && boldEnd + 3 > boldStart) {
                boldText = text.substring(boldStart + 3, boldEnd)
            }

            val cleanedText = text
                .replace(StringDecoder.AdHelpers.decodeString("", ""), "")
                .replace(StringDecoder.AdHelpers.decodeString("", ""), "")

            val spannableString = SpannableString(cleanedText)
            val index = cleanedText.indexOf(boldText)

            if (index != -1) {
                
                val colorInt = Color.parseColor(StringDecoder.AdHelpers.decodeString("", ""))
                spannableString.setSpan(
                    ForegroundColorSpan(colorInt),
                    index,
                    index + boldText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            decTv.text = spannableString
        }
    }

    override fun getFooterView(): View {
        return restrictionsBinding.operateCancel
    }

    override fun getHeaderView(): View {
        return restrictionsBinding.operateOk
    }
}
