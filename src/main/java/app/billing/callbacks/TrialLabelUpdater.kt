/*
 * Sets the continue button's text from the current plan selection, after logging that selection.
 */
package app.billing.callbacks

import ads.request.StringDecoder.BuilderHelper
import ads.request.StringDecoder.AdHelpers
import app.billing.config.SubscriptionHelper
import app.selection2.SelectionOptions
import billing.BillingRepository
import billing.PeriodType
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * 更新继续按钮文案。
 *
 * 规则：
 * - 若选择是年并且 includeAll -> 按 VIP 状态选择文案
 * - 否则：显示默认文案
 *
 * Update continue text label.
 */
private fun BaseSubscriptionActivity.trialLabelUpdater(selection: SelectionOptions?) {
    // selection must be non-null, or the !! throws. Only plain YEAR counts here, not
    // YEAR_TRIAL_3D.
    val hasYearSelection: Boolean = selection!!.selectType === PeriodType.YEAR
    BillingRepository.log(
        StringBuilder().apply {
            // The log line is built from decoded labels, with the year flag passed along, then
            // includeAll.
            BuilderHelper.appendDecoded("Xm5zaCNuLWUXbAlub2kXWS9hE1AVYQA6", "tilIQLa6", this, hasYearSelection)
            append(AdHelpers.decodeString("EWhRcwRyL2UTcgFhIzo=", "0E7vjhvQ"))
            append(selection.includeAll)
        }.toString()
    )
    // Example: YEAR with includeAll true shows common_continue for an active VIP and
    // page_sub_sku_continue otherwise. Every other case shows common_continue.
    if (hasYearSelection && selection.includeAll) {

        continueText?.text = getString(
            if (SubscriptionHelper.isVipActive()) R.string.common_continue else R.string.page_sub_sku_continue
        )
    } else {

        continueText?.text = getString(R.string.common_continue)
    }
}
