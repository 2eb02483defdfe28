package listeners

import android.view.View
import databinding.FilterToolsBinding
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

/**
 * The "apply to all pages" switch of the filter bar (kind 0: its icon, 1: its text; both turn it):
 * while it is on, a chosen filter goes to every page.
 */
class ApplyAllTextClickListener(
    private val kind: Int,
    private val activity: ImageAdjustActivity,
    private val binding: FilterToolsBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val model = activity.viewModel
        model.applyToAll = !model.applyToAll
        binding.applyAllIcon.isSelected = model.applyToAll
        binding.applyAllText.isSelected = model.applyToAll
    }
}
