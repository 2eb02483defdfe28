/*
 * Shows a centered, cancelable dialog for choosing one of three export formats and hands the
 * chosen code to ExportFormatListener when OK is tapped. It opens on the format stored in
 * AppPrefs. selectedOption is the only state shared between the row clicks and updateOptionColors:
 * each click writes it, then redraws the rows. Dismissing the dialog logs a tracking event.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pdf.reader.pdfviewer.pdfeditor.R
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.binding.ExportOptionsBinding
import app.dialog3.BaseCenterDialog
import app.export.ExportFormatListener
import app.insets.setOnClickAction
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

class ExportOptionsPanel(
    context: Context,
    val listener: ExportFormatListener
) : BaseCenterDialog<ExportOptionsBinding>(context) {

    /**
     * Read once at construction, so the dialog opens on the format stored at that moment; this
     * class never writes the preference back.
     */
    val a4SizePref: Int = AppPrefs.getInstance().getTextExportFormat()

    // 0 = ask every time, 1 = A4 size, 2 = mobile note size
    var selectedOption: Int = a4SizePref
    override fun isCancelableByDefault() = true

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ExportOptionsBinding {
        return ExportOptionsBinding.inflate(inflater, container, false)
    }

    /**
     * Resets all three rows to the normal color with hidden check marks, then highlights only the
     * row matching selectedOption. A value outside 0..2, such as a stored 3, leaves every row
     * unhighlighted.
     */
    fun updateOptionColors() {
        val selectedColor = context.getColor(R.color.color_100_006CFF_3289FF)
        val normalColor = context.getColor(R.color.colorSolidText)
        binding.tvAskEveryTime.setTextColor(normalColor)
        binding.tvA4Size.setTextColor(normalColor)
        binding.tvMobileNoteSize.setTextColor(normalColor)

        binding.ivAskEveryTimeCheck.visibility = View.GONE
        binding.ivA4SizeCheck.visibility = View.GONE
        binding.ivMobileNoteSizeCheck.visibility = View.GONE

        when (selectedOption) {
            0 -> {
                binding.tvAskEveryTime.setTextColor(selectedColor)
                binding.ivAskEveryTimeCheck.visibility = View.VISIBLE
                binding.ivAskEveryTimeCheck.setColorFilter(selectedColor)
            }
            1 -> {
                binding.tvA4Size.setTextColor(selectedColor)
                binding.ivA4SizeCheck.visibility = View.VISIBLE
                binding.ivA4SizeCheck.setColorFilter(selectedColor)
            }
            2 -> {
                binding.tvMobileNoteSize.setTextColor(selectedColor)
                binding.ivMobileNoteSizeCheck.visibility = View.VISIBLE
                binding.ivMobileNoteSizeCheck.setColorFilter(selectedColor)
            }
        }
    }

    override fun onDismissed() {
        // The event source is chosen by re-reading the stored preference, not by selectedOption,
        // so taps inside the dialog do not affect it; any value other than 1 or 2 takes the else
        // branch.
        val source = when (AppPrefs.getInstance().getTextExportFormat()) {
            1 -> StringDecoder.decode("GDQ=", "TtU3rZYi")
            2 -> StringDecoder.decode("FG8KaQVl", "K3TtZwGP")
            else -> StringDecoder.decode("UHNr", "coo0hywo")
        }
        TrackingHelper.logInternal(
            context,
            StringDecoder.decode("QmlUZSBhcg==", "O9J5KqyB"),
            StringDecoder.decode("CmkMZQthH18NZRR0eXAhZilkD2E9cxJvdw==", "myo1iIQC"),
            source
        )
    }

    override fun setupViews() {
        // Draws the starting highlight before any click, so the stored choice is visible when the
        // dialog opens.
        updateOptionColors()

        binding.optionAskEveryTime.setOnClickListener {
            selectedOption = 0
            updateOptionColors()
        }
        binding.optionA4Size.setOnClickListener {
            selectedOption = 1
            updateOptionColors()
        }
        binding.optionMobileNoteSize.setOnClickListener {
            selectedOption = 2
            updateOptionColors()
        }

        // OK only reports the current code to the listener; this class does not save it to
        // AppPrefs.
        setOnClickAction({
            listener.onFormatSelected(selectedOption)
        }, binding.btnOk)
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        return true
    }
}
