package app.dialog2

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import ads.request.StringDecoder
import app.binding.ExportFormatSelectionBinding
import app.dialog3.BaseBottomSheetDialog
import app.insets.setOnClickAction
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.views.ViewFinder
import kotlin.math.max
import kotlin.math.min
import pdf.reader.pdfviewer.pdfeditor.R

class FormatSelectionCard(
    context: Context,
    val onFormatSelected: (Int) -> Unit
) : BaseBottomSheetDialog<ExportFormatSelectionBinding>(context) {

    var dontAskChecked: Boolean = false

    var selectedFormat: Int = AppPrefs.c().d()

    init {
        if (selectedFormat == 0) selectedFormat = 1
    }

    override fun isExpandable(): Boolean = true
    override fun isNestedScrollable(): Boolean = true
    override fun isDraggable(): Boolean = false

    override fun onRefreshLayout() {
        applyConstraints()
        applyLayoutParams()
    }

    fun applySelectionStyle() {
        val selectedTextColor = context.getColor(R.color.color_100_006CFF_3289FF)
        val unselectedTextColor = context.getColor(R.color.colorSolidText)

        if (selectedFormat == 1) {
            binding!!.cardA4Bg.setBackgroundResource(R.drawable.shape_format_card_selected)
            binding!!.ivA4Check.visibility = View.VISIBLE
            binding!!.tvA4Title.setTextColor(selectedTextColor)

            binding!!.cardMobileBg.setBackgroundResource(R.drawable.shape_format_card_unselected)
            binding!!.ivMobileCheck.visibility = View.GONE
            binding!!.tvMobileTitle.setTextColor(unselectedTextColor)
        } else {
            binding!!.cardMobileBg.setBackgroundResource(R.drawable.shape_format_card_selected)
            binding!!.ivMobileCheck.visibility = View.VISIBLE
            binding!!.tvMobileTitle.setTextColor(selectedTextColor)

            binding!!.cardA4Bg.setBackgroundResource(R.drawable.shape_format_card_unselected)
            binding!!.ivA4Check.visibility = View.GONE
            binding!!.tvA4Title.setTextColor(unselectedTextColor)
        }
    }

    fun applyLayoutParams() {
        val currentOrientation = orientation
        val isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE
        val resources = context.resources

        // Root width
        val layoutParams = binding!!.root.layoutParams
        val newWidth = if (isLandscape) {
            val displayMetrics = context.resources.displayMetrics
            val targetWidthPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                375f,
                displayMetrics
            ).toInt()
            val maxWidthPx = (max(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.5f).toInt()
            if (targetWidthPx > maxWidthPx) {
                binding!!.viewSpace.visibility = View.GONE
                val textSize = resources.getDimension(R.dimen.sp_10)
                binding!!.tvMobileDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                binding!!.tvA4Des.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            }
            min(targetWidthPx, maxWidthPx)
        } else {
            binding!!.viewSpace.visibility = View.VISIBLE
            val textSize = resources.getDimension(R.dimen.sp_12)
            binding!!.tvMobileDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            binding!!.tvA4Des.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_12))
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        layoutParams.width = newWidth
        binding!!.root.layoutParams = layoutParams

        // Card aspect ratio
        val aspectRatio = if (isLandscape) {
            StringDecoder.AdHelpers.decodeString("", "")
        } else {
            StringDecoder.AdHelpers.decodeString("", "")
        }

        // Update Aspect Ratios
        val cardA4Params = binding!!.cardA4Bg.layoutParams
        if (cardA4Params is ConstraintLayout.LayoutParams) {
            cardA4Params.dimensionRatio = aspectRatio
            binding!!.cardA4Bg.layoutParams = cardA4Params
        }
        val cardMobileParams = binding!!.cardMobileBg.layoutParams
        if (cardMobileParams is ConstraintLayout.LayoutParams) {
            cardMobileParams.dimensionRatio = aspectRatio
            binding!!.cardMobileBg.layoutParams = cardMobileParams
        }

        // Adjust Margins and Padding
        val imageMargin = resources.getDimensionPixelSize(
            if (isLandscape) R.dimen.dp_10 else R.dimen.dp_19
        )
        // IV A4 Image
        val ivA4Params = binding!!.ivA4Image.layoutParams
        if (ivA4Params is FrameLayout.LayoutParams) {
            ivA4Params.topMargin = imageMargin
            ivA4Params.bottomMargin = imageMargin
            binding!!.ivA4Image.layoutParams = ivA4Params
        }
        // IV Mobile Image
        val ivMobileParams = binding!!.ivMobileImage.layoutParams
        if (ivMobileParams is FrameLayout.LayoutParams) {
            ivMobileParams.topMargin = imageMargin
            ivMobileParams.bottomMargin = imageMargin
            binding!!.ivMobileImage.layoutParams = ivMobileParams
        }

        // TextViews
        val textMarginTop = if (isLandscape) 0 else resources.getDimensionPixelSize(R.dimen.dp_4)
        // TV A4 Des
        val tvA4DesParams = binding!!.tvA4Des.layoutParams
        if (tvA4DesParams is LinearLayout.LayoutParams) {
            tvA4DesParams.topMargin = textMarginTop
            binding!!.tvA4Des.layoutParams = tvA4DesParams
        }
        // TV Mobile Des
        val tvMobileDesParams = binding!!.tvMobileDes.layoutParams
        if (tvMobileDesParams is LinearLayout.LayoutParams) {
            tvMobileDesParams.topMargin = textMarginTop
            binding!!.tvMobileDes.layoutParams = tvMobileDesParams
        }
        // LL Cards Container
        val cardsContainerParams = binding!!.llCardsContainer.layoutParams
        if (cardsContainerParams is LinearLayout.LayoutParams) {
            cardsContainerParams.topMargin = resources.getDimensionPixelSize(
                if (isLandscape) R.dimen.dp_14 else R.dimen.dp_30
            )
            binding!!.llCardsContainer.layoutParams = cardsContainerParams
        }
        // Desc TV
        val descParams = binding!!.descTv.layoutParams
        if (descParams is LinearLayout.LayoutParams) {
            descParams.topMargin = resources.getDimensionPixelSize(
                if (isLandscape) R.dimen.dp_6 else R.dimen.dp_12
            )
            binding!!.descTv.layoutParams = descParams
        }

        // Export Button
        val exportBtnParams = binding!!.btnExport.layoutParams
        if (exportBtnParams is LinearLayout.LayoutParams) {
            exportBtnParams.topMargin = resources.getDimensionPixelSize(
                if (isLandscape) R.dimen.dp_12 else R.dimen.dp_36
            )
            binding!!.btnExport.layoutParams = exportBtnParams
        }
        // LL Dont Ask
        val dontAskParams = binding!!.llDontAsk.layoutParams
        if (dontAskParams is LinearLayout.LayoutParams) {
            dontAskParams.topMargin = resources.getDimensionPixelSize(
                if (isLandscape) R.dimen.dp_12 else R.dimen.dp_16
            )
            binding!!.llDontAsk.layoutParams = dontAskParams
        }

        // Padding
        val paddingV = resources.getDimensionPixelSize(if (isLandscape) R.dimen.dp_20 else R.dimen.dp_24)
        val paddingH = resources.getDimensionPixelSize(R.dimen.dp_20)
        binding!!.rootContent.setPadding(paddingH, paddingV, paddingH, paddingV)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ExportFormatSelectionBinding {
        val view = inflater.inflate(R.layout.dialog_text_export_format_selection, container, false)

        // Reports the first child view missing from the inflated layout
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException(
                StringDecoder.AdHelpers.decodeString(
                    "",
                    ""
                ) + resourceName
            )
        }

        val btnExport = ViewFinder.findChildViewById(R.id.btn_export, view) as TextView?
            ?: missingView(R.id.btn_export)
        val cardA4Bg = ViewFinder.findChildViewById(R.id.card_a4_bg, view) as FrameLayout?
            ?: missingView(R.id.card_a4_bg)
        val cardA4Size = ViewFinder.findChildViewById(R.id.card_a4_size, view) as LinearLayout?
            ?: missingView(R.id.card_a4_size)
        val cardMobileBg = ViewFinder.findChildViewById(R.id.card_mobile_bg, view) as FrameLayout?
            ?: missingView(R.id.card_mobile_bg)
        val cardMobileNote = ViewFinder.findChildViewById(R.id.card_mobile_note, view) as LinearLayout?
            ?: missingView(R.id.card_mobile_note)
        val descTv = ViewFinder.findChildViewById(R.id.desc_tv, view) as AppCompatTextView?
            ?: missingView(R.id.desc_tv)
        val ivA4Check = ViewFinder.findChildViewById(R.id.iv_a4_check, view) as AppCompatImageView?
            ?: missingView(R.id.iv_a4_check)
        val ivA4Image = ViewFinder.findChildViewById(R.id.iv_a4_image, view) as AppCompatImageView?
            ?: missingView(R.id.iv_a4_image)
        val ivDontAskCheck = ViewFinder.findChildViewById(R.id.iv_dont_ask_check, view) as AppCompatImageView?
            ?: missingView(R.id.iv_dont_ask_check)
        val ivMobileCheck = ViewFinder.findChildViewById(R.id.iv_mobile_check, view) as AppCompatImageView?
            ?: missingView(R.id.iv_mobile_check)
        val ivMobileImage = ViewFinder.findChildViewById(R.id.iv_mobile_image, view) as AppCompatImageView?
            ?: missingView(R.id.iv_mobile_image)
        val llCardsContainer = ViewFinder.findChildViewById(R.id.ll_cards_container, view) as LinearLayout?
            ?: missingView(R.id.ll_cards_container)
        val llDontAsk = ViewFinder.findChildViewById(R.id.ll_dont_ask, view) as LinearLayout?
            ?: missingView(R.id.ll_dont_ask)
        val rootContent = ViewFinder.findChildViewById(R.id.root_content, view) as LinearLayout?
            ?: missingView(R.id.root_content)
        ViewFinder.findChildViewById(R.id.title_tv, view) as AppCompatTextView?
            ?: missingView(R.id.title_tv)
        val tvA4Des = ViewFinder.findChildViewById(R.id.tv_a4_des, view) as AppCompatTextView?
            ?: missingView(R.id.tv_a4_des)
        val tvA4Title = ViewFinder.findChildViewById(R.id.tv_a4_title, view) as AppCompatTextView?
            ?: missingView(R.id.tv_a4_title)
        val tvMobileDes = ViewFinder.findChildViewById(R.id.tv_mobile_des, view) as AppCompatTextView?
            ?: missingView(R.id.tv_mobile_des)
        val tvMobileTitle = ViewFinder.findChildViewById(R.id.tv_mobile_title, view) as AppCompatTextView?
            ?: missingView(R.id.tv_mobile_title)
        val viewSpace = ViewFinder.findChildViewById(R.id.view_space, view)
            ?: missingView(R.id.view_space)

        return ExportFormatSelectionBinding(
            view as NestedScrollView,
            btnExport,
            cardA4Bg,
            cardA4Size,
            cardMobileBg,
            cardMobileNote,
            descTv,
            ivA4Check,
            ivA4Image,
            ivDontAskCheck,
            ivMobileCheck,
            ivMobileImage,
            llCardsContainer,
            llDontAsk,
            rootContent,
            tvA4Des,
            tvA4Title,
            tvMobileDes,
            tvMobileTitle,
            viewSpace
        )
    }

    override fun bindViews() {
        applySelectionStyle()
        applyLayoutParams() // Apply initial layout params (aspect ratio, sizes, margins)

        binding!!.cardA4Size.setOnClickListener {
            selectedFormat = 1
            applySelectionStyle()
        }

        binding!!.cardMobileNote.setOnClickListener {
            selectedFormat = 2
            applySelectionStyle()
        }

        binding!!.llDontAsk.setOnClickListener {
            dontAskChecked = !dontAskChecked
            binding!!.ivDontAskCheck.isSelected = dontAskChecked
        }

        binding!!.btnExport.setOnClickAction {
            AppPrefs.c().v(selectedFormat)
            onFormatSelected(selectedFormat)
            dismiss()
        }
    }

    /** "Don't ask again" is ticked: the chosen format is kept (ClickActionHandler kind 4). */
    val selected: Boolean get() = dontAskChecked
}
