package app.dialog2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.analytics2.TrackingHelper
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.DialogPdfListSortBinding
import app.dialog3.BaseBottomSheetDialog
import app.model2.LayoutConfig
import app.model2.PreviewSettings
import ads.request.StringDecoder.decodeString
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.myview.GradientShadowDrawable

class SortDialog(
    context: Context,
    val listener: SortListener?,
    val sortState: LayoutConfig,
    val position: Int,
    val path: String
) : BaseBottomSheetDialog<ViewBinding>(context), View.OnClickListener {

    interface SortListener {
        fun onSortChanged(config: LayoutConfig?, position: Int)
    }

    var sortOrder = 0
    val originalSortOrder = PreviewSettings.getInstance(context).getCount(position)

    init {
        sortOrder = originalSortOrder
    }

    override fun isExpandable(): Boolean = true

    override fun isNestedScrollable(): Boolean = true

    fun updateSortLabels(config: LayoutConfig) {
        val b = binding as DialogPdfListSortBinding
        val col = config.columnCount
        val row = config.rowCount

        b.diaNameIv.visibility = if (col == 1) View.VISIBLE else View.GONE
        b.diaDateIv.visibility = if (col == 2) View.VISIBLE else View.GONE
        b.diaSizeIv.visibility = if (col == 4) View.VISIBLE else View.GONE

        when (col) {
            1 -> {
                b.diaSortIc2.setImageResource(R.drawable.pdf_ic_home_sort_za)
                b.diaSortTv2.text = context.resources.getText(2131952619)
                b.diaSortIc1.setImageResource(R.drawable.pdf_ic_home_sort_az)
                b.diaSortTv1.text = context.resources.getText(2131952614)
            }

            2 -> {
                b.diaSortIc1.setImageResource(R.drawable.ic_home_date_descent)
                b.diaSortTv1.text = context.resources.getText(2131952002)
                b.diaSortIc2.setImageResource(R.drawable.ic_home_date_ascent)
                b.diaSortTv2.text = context.resources.getText(2131952001)
            }

            4 -> {
                b.diaSortIc1.setImageResource(R.drawable.ic_home_size_descent)
                b.diaSortTv1.text = context.resources.getText(2131952617)
                b.diaSortIc2.setImageResource(R.drawable.ic_home_size_ascent)
                b.diaSortTv2.text = context.resources.getText(2131952618)
            }
        }

        b.diaSortIv1.visibility = if (row == 11) View.VISIBLE else View.GONE
        b.diaSortIv2.visibility = if (row != 11) View.VISIBLE else View.GONE
    }

    fun applyRoundedBackground(v: LinearLayout) {
        val radius = context.resources.getDimensionPixelSize(R.dimen.dp_8)
        val shadowRadius = context.resources.getDimensionPixelSize(R.dimen.dp_4)
        val color = ContextCompat.getColor(context, R.color.color_white_434750)

        val builder = GradientShadowDrawable.GradientShadowBuilder()
        builder.colors[0] = color
        builder.cornerRadius = radius
        builder.shadowColor = Color.parseColor(decodeString("", ""))
        builder.shadowRadius = shadowRadius
        val drawable = builder.build()

        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        v.background = drawable
    }

    fun updateOrderTabs() {
        val ctx = context
        val b = binding as DialogPdfListSortBinding

        if (sortOrder == 1) {
            applyRoundedBackground(b.llGrid)
            b.llList.setBackgroundResource(R.drawable.bg_layout_tab_unselected)

            b.ivGridIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(ctx, R.color.colorPrimaryTint)
            )
            b.tvGrid.setTextColor(
                ContextCompat.getColor(ctx, R.color.colorPrimaryTint)
            )

            b.ivListIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(ctx, R.color.colorSolidText)
            )
            b.tvList.setTextColor(
                ContextCompat.getColor(ctx, R.color.colorSolidText)
            )
        } else {
            b.llGrid.setBackgroundResource(R.drawable.bg_layout_tab_unselected)
            applyRoundedBackground(b.llList)

            b.ivListIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(ctx, R.color.colorPrimaryTint)
            )
            b.tvList.setTextColor(
                ContextCompat.getColor(ctx, R.color.colorPrimaryTint)
            )

            b.ivGridIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(ctx, R.color.colorSolidText)
            )
            b.tvGrid.setTextColor(
                ContextCompat.getColor(ctx, R.color.colorSolidText)
            )
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.ll_grid) {
            if (sortOrder != 1) {
                sortOrder = 1
                updateOrderTabs()
            }
            return
        }
        if (id == R.id.ll_list) {
            if (sortOrder != 0) {
                sortOrder = 0
                updateOrderTabs()
            }
            return
        }
        val config = sortState
        if (id == R.id.dia_main_sort_cancle) {
            cancel()
        } else if (id == R.id.dia_main_sort_ok) {
            listener?.let { l ->
                val sortStr =
                    if (sortOrder == 0) decodeString("", "")
                    else decodeString("", "")
                val viewStr =
                    if (path.contains(decodeString("", ""))) decodeString(
                        "",
                        ""
                    ) else path
                if (originalSortOrder != sortOrder) {
                    PreviewSettings.getInstance(context).putCount(position, sortOrder)
                    PreviewSettings.getInstance(context).saveSettings(context)
                    TrackingHelper.logInternal(
                        context,
                        decodeString("", ""),
                        decodeString("", ""),
                        StringBuilder(viewStr).append(decodeString("", "")).append(sortStr)
                            .toString()
                    )
                }
                val columnCount = config.columnCount
                val rowCount = config.rowCount
                val scaleTag = if (2 == columnCount) {
                    if (11 == rowCount) decodeString(
                        "",
                        ""
                    ) + "" + decodeString("", "") else decodeString(
                        "",
                        ""
                    ) + "" + decodeString("", "")
                } else if (1 == columnCount) {
                    if (11 == rowCount) decodeString("", "") + "" + decodeString(
                        "",
                        ""
                    ) else decodeString("", "") + "" + decodeString("", "")
                } else {
                    if (11 == rowCount) decodeString("", "") + "" + decodeString(
                        "",
                        ""
                    ) else decodeString("", "") + "" + decodeString("", "")
                }
                TrackingHelper.logInternal(
                    context,
                    decodeString("", ""),
                    decodeString("", ""),
                    StringBuilder(path).append(decodeString("", ""))
                        .append(sortStr).append(decodeString("", ""))
                        .append(scaleTag).toString()
                )
                l.onSortChanged(config, position)
            }
            cancel()
        } else if (id == R.id.rlName) {
            if (config.columnCount != 1) {
                config.columnCount = 1
                config.rowCount =
                    if (config.columnCount == config.columnCount) config.rowCount else 11
                updateSortLabels(config)
            }
        } else if (id == R.id.rlZA) {
            if (config.rowCount != 12) {
                config.rowCount = 12
                updateSortLabels(config)
            }
        } else if (id == R.id.rlAZ) {
            if (config.rowCount != 11) {
                config.rowCount = 11
                updateSortLabels(config)
            }
        } else if (id == R.id.rlSize) {
            if (config.columnCount != 4) {
                config.columnCount = 4
                config.rowCount =
                    if (config.columnCount == config.columnCount) config.rowCount else 11
                updateSortLabels(config)
            }
        } else if (id == R.id.rlDate) {
            if (config.columnCount != 2) {
                config.columnCount = 2
                config.rowCount =
                    if (config.columnCount == config.columnCount) config.rowCount else 11
                updateSortLabels(config)
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        val rootView = inflater.inflate(R.layout.dialog_pdf_list_sort, parent, false)

        // Fails with the resource name of the first required view missing from the layout
        fun View.missingView(id: Int): Nothing {
            val resourceName = resources.getResourceName(id)
            throw NullPointerException(
                decodeString("", "") + resourceName
            )
        }

        val bg = ViewBindings.findChildViewById<View>(rootView, R.id.bg)
            ?: rootView.missingView(R.id.bg)
        val dia_date_iv = ViewBindings.findChildViewById<View>(rootView, R.id.dia_date_iv) as AppCompatImageView?
            ?: rootView.missingView(R.id.dia_date_iv)
        val dia_main_sort_cancle = ViewBindings.findChildViewById<View>(rootView, R.id.dia_main_sort_cancle) as AppCompatTextView?
            ?: rootView.missingView(R.id.dia_main_sort_cancle)
        val dia_main_sort_ok = ViewBindings.findChildViewById<View>(rootView, R.id.dia_main_sort_ok) as AppCompatTextView?
            ?: rootView.missingView(R.id.dia_main_sort_ok)
        val dia_name_iv = ViewBindings.findChildViewById<View>(rootView, R.id.dia_name_iv) as AppCompatImageView?
            ?: rootView.missingView(R.id.dia_name_iv)
        val dia_size_iv = ViewBindings.findChildViewById<View>(rootView, R.id.dia_size_iv) as AppCompatImageView?
            ?: rootView.missingView(R.id.dia_size_iv)
        val dia_sort_ic_1 = ViewBindings.findChildViewById<View>(rootView, R.id.dia_sort_ic_1) as AppCompatImageView?
            ?: rootView.missingView(R.id.dia_sort_ic_1)
        val dia_sort_ic_2 = ViewBindings.findChildViewById<View>(rootView, R.id.dia_sort_ic_2) as AppCompatImageView?
            ?: rootView.missingView(R.id.dia_sort_ic_2)
        val dia_sort_iv_1 = ViewBindings.findChildViewById<View>(rootView, R.id.dia_sort_iv_1) as AppCompatImageView?
            ?: rootView.missingView(R.id.dia_sort_iv_1)
        val dia_sort_iv_2 = ViewBindings.findChildViewById<View>(rootView, R.id.dia_sort_iv_2) as AppCompatImageView?
            ?: rootView.missingView(R.id.dia_sort_iv_2)
        val dia_sort_tv_1 = ViewBindings.findChildViewById<View>(rootView, R.id.dia_sort_tv_1) as AppCompatTextView?
            ?: rootView.missingView(R.id.dia_sort_tv_1)
        val dia_sort_tv_2 = ViewBindings.findChildViewById<View>(rootView, R.id.dia_sort_tv_2) as AppCompatTextView?
            ?: rootView.missingView(R.id.dia_sort_tv_2)
        val iv_grid_icon = ViewBindings.findChildViewById<View>(rootView, R.id.iv_grid_icon) as AppCompatImageView?
            ?: rootView.missingView(R.id.iv_grid_icon)
        val iv_list_icon = ViewBindings.findChildViewById<View>(rootView, R.id.iv_list_icon) as AppCompatImageView?
            ?: rootView.missingView(R.id.iv_list_icon)
        val ll_grid = ViewBindings.findChildViewById<View>(rootView, R.id.ll_grid) as LinearLayout?
            ?: rootView.missingView(R.id.ll_grid)
        val ll_list = ViewBindings.findChildViewById<View>(rootView, R.id.ll_list) as LinearLayout?
            ?: rootView.missingView(R.id.ll_list)
        val rlAZ = ViewBindings.findChildViewById<View>(rootView, R.id.rlAZ) as LinearLayout?
            ?: rootView.missingView(R.id.rlAZ)
        val rlDate = ViewBindings.findChildViewById<View>(rootView, R.id.rlDate) as LinearLayout?
            ?: rootView.missingView(R.id.rlDate)
        val rlName = ViewBindings.findChildViewById<View>(rootView, R.id.rlName) as LinearLayout?
            ?: rootView.missingView(R.id.rlName)
        val rlSize = ViewBindings.findChildViewById<View>(rootView, R.id.rlSize) as LinearLayout?
            ?: rootView.missingView(R.id.rlSize)
        val rlZA = ViewBindings.findChildViewById<View>(rootView, R.id.rlZA) as LinearLayout?
            ?: rootView.missingView(R.id.rlZA)
        ViewBindings.findChildViewById<View>(rootView, R.id.space) as Space?
            ?: rootView.missingView(R.id.space)
        val tv_grid = ViewBindings.findChildViewById<View>(rootView, R.id.tv_grid) as AppCompatTextView?
            ?: rootView.missingView(R.id.tv_grid)
        val tv_list = ViewBindings.findChildViewById<View>(rootView, R.id.tv_list) as AppCompatTextView?
            ?: rootView.missingView(R.id.tv_list)
        return DialogPdfListSortBinding(
            rootView as LinearLayout,
            bg,
            dia_date_iv,
            dia_main_sort_cancle,
            dia_main_sort_ok,
            dia_name_iv,
            dia_size_iv,
            dia_sort_ic_1,
            dia_sort_ic_2,
            dia_sort_iv_1,
            dia_sort_iv_2,
            dia_sort_tv_1,
            dia_sort_tv_2,
            iv_grid_icon,
            iv_list_icon,
            ll_grid,
            ll_list,
            rlAZ,
            rlDate,
            rlName,
            rlSize,
            rlZA,
            tv_grid,
            tv_list
        )
    }

    override fun bindViews() {
        val b = binding as DialogPdfListSortBinding
        b.llGrid.setOnClickListener(this)
        b.llList.setOnClickListener(this)

        b.rlName.setOnClickListener(this)
        b.rlDate.setOnClickListener(this)
        b.rlSize.setOnClickListener(this)
        b.rlAZ.setOnClickListener(this)
        b.rlZA.setOnClickListener(this)

        b.diaMainSortCancle.setOnClickListener(this)
        b.diaMainSortOk.setOnClickListener(this)

        updateOrderTabs()
        updateSortLabels(sortState)
    }
}
