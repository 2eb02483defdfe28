/*
 * Handles clicks on the page manager's two action controls, chosen by actionType: 0 toggles
 * selection of every page, and any other value opens the page setting panel. Both return early
 * while the activity reports busy, and both pass a decoded tag to pdfCore.addFunctions before
 * acting. The select-all path publishes its result through PageRepository.selectionData.
 */
package app.pagemanager

import ads.request.StringDecoder.AdHelpers
import android.view.View
import androidx.core.content.ContextCompat
import app.gate.FeatureGate
import app.callbacks4.PageSettingFragment
import app.repository.PageRepository
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

class PageActionClickListener(
    @JvmField val actionType: Int,
    @JvmField val activity: PDFPageManagerActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                if (activity.isBusy()) {
                    return
                }

                activity.pdfCore?.addFunctions(AdHelpers.decodeString("GGxs", "elZ8JoMF"))
                // When every page is already selected, the click clears the whole selection;
                // otherwise it keeps the current picks and adds the rest.
                if (activity.isAllSelected()) {
                    activity.pageBinding().cbSelect.setChecked(false)
                    activity.selectionViewModel().clearSelection()
                } else {
                    activity.pageBinding().cbSelect.setChecked(true)
                    activity.selectionViewModel()
                    val images = activity.pageAdapter().items
                    // Append every not yet selected page, numbering it after the current selection
                    val list = PageRepository.Selection.currentSelection()
                    // New pages continue the numbering: with 2 of 5 pages already picked, the
                    // other 3 get selectOrder 3, 4 and 5 in adapter order.
                    var size = list.size
                    for (image in images) {
                        if (!image.selected) {
                            image.selected = true
                            size++
                            image.selectOrder = size
                            list.add(image)
                        }
                    }
                    // Setting the value publishes the grown list in one step rather than page by
                    // page.
                    PageRepository.selectionData.value = list
                }
            }

            else -> {
                // Unlike select-all, the panel also needs FeatureGate to allow it.
                if (activity.isBusy() || !FeatureGate.isAllowed()) {
                    return
                }
                activity.pdfCore?.addFunctions(AdHelpers.decodeString("N2V0", "UpDs29fU"))
                activity.trackEvent(AdHelpers.decodeString("A2V0", "Hrpw34kf"))
                val list = activity.selectionViewModel().selectedPages.value
                // A null selection counts as 0. More than 300 selected pages shows a warning toast
                // with 300 filled into the message instead of opening the panel.
                if ((list?.size ?: 0) > 300) {
                    ToastUtil.showIconToastWithOffset(
                        activity, activity.getString(
                            2131952579,
                            300.toString()
                        ), ContextCompat.getDrawable(activity, R.drawable.ic_feedback_warning), 0
                    )
                } else {
                    // The setting panel is added into page_manager_fl_page_setting under a decoded
                    // tag; commitAllowingStateLoss lets the add go through even after the
                    // activity's state was saved.
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.setTransition(4099)
                    transaction.add(
                        R.id.page_manager_fl_page_setting, PageSettingFragment(),
                        AdHelpers.decodeString("KUQuUAhnCFMcdBhpJWcDchdnC2UMdA==", "Clm4Vpzw")
                    )
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }
}
