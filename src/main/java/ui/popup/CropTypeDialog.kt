/*
 * Shows a bottom sheet that asks for a crop mode, auto crop or no crop, with a don't-ask-again
 * check. inflateBinding builds the ImageAd binding only after confirming that every expected view
 * exists. bindViews then reads that binding, wires the row and check listeners, and preselects a
 * row from the stored crop mode by calling performClick. It also makes OK write the chosen mode
 * and the auto-crop flag to AppPrefs and then close the sheet. The public state and
 * autoCropChecked fields are what OK reads.
 */
package ui.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import ads.request.StringDecoder.AdHelpers
import app.binding.ImageAd
import app.dialog3.BaseBottomSheetDialog
import app.dialogs.ClickHandler
import app.insets.setOnClickAction
import app.listener.CropTypeListener
import pdf.reader.pdfviewer.pdfeditor.R
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.views.ViewLookup

class CropTypeDialog(
    act: BaseActivity,
    from: String,
    val listener: CropTypeListener
) : BaseBottomSheetDialog<ImageAd>(act) {

    /**
     * Starts at 1, so unless something sets it to 0 before OK, mode 1 is what gets stored.
     */
    var state = 1

    var autoCropChecked = false
    /**
     * OK sets this to true just before closing the sheet.
     */
    var noCropChecked = false

    init {
        AdHelpers.decodeString("N284dBZ4dA==", "C1TVsEGq")
    }

    override fun isDraggable(): Boolean = false

    override fun isExpandable(): Boolean = true

    override fun isNestedScrollable(): Boolean {
        return true
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ImageAd {
        // attachToRoot is false, so the container only supplies layout params and the view is
        // returned unattached.
        val view = inflater.inflate(R.layout.dialog_crop_type, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.barrier
        // Views are checked in layout order, and missingId moves forward just before each lookup,
        // so on failure it names the first view that is absent. For example, a layout without
        // tv_desc stops with missingId = R.id.tv_desc. The barrier, guideline, ll_not_ask, tv_desc
        // and tv_title are only checked for presence and are not kept in the binding.
        if ((ViewLookup.findChildById(R.id.barrier, view) as Barrier?) != null) {
            missingId = R.id.center_guideline
            if ((ViewLookup.findChildById(R.id.center_guideline, view) as Guideline?) != null) {
                missingId = R.id.iv_auto_crop_check
                val autoCropCheck = ViewLookup.findChildById(R.id.iv_auto_crop_check, view) as AppCompatImageView?
                if (autoCropCheck != null) {
                    missingId = R.id.iv_crop_status
                    val cropStatus = ViewLookup.findChildById(R.id.iv_crop_status, view) as ImageView?
                    if (cropStatus != null) {
                        missingId = R.id.iv_no_crop_check
                        val noCropCheck = ViewLookup.findChildById(R.id.iv_no_crop_check, view) as AppCompatImageView?
                        if (noCropCheck != null) {
                            missingId = R.id.iv_not_ask_check
                            val notAskCheck = ViewLookup.findChildById(R.id.iv_not_ask_check, view) as AppCompatImageView?
                            if (notAskCheck != null) {
                                missingId = R.id.ll_auto_crop
                                val autoCropLayout = ViewLookup.findChildById(R.id.ll_auto_crop, view) as LinearLayout?
                                if (autoCropLayout != null) {
                                    missingId = R.id.ll_no_crop
                                    val noCropLayout = ViewLookup.findChildById(R.id.ll_no_crop, view) as LinearLayout?
                                    if (noCropLayout != null) {
                                        missingId = R.id.ll_not_ask
                                        if ((ViewLookup.findChildById(R.id.ll_not_ask, view) as LinearLayout?) != null) {
                                            missingId = R.id.tv_desc
                                            if ((ViewLookup.findChildById(R.id.tv_desc, view) as TextView?) != null) {
                                                missingId = R.id.tv_not_ask_check
                                                val notAskText = ViewLookup.findChildById(R.id.tv_not_ask_check, view) as TextView?
                                                if (notAskText != null) {
                                                    missingId = R.id.tv_ok
                                                    val okText = ViewLookup.findChildById(R.id.tv_ok, view) as TextView?
                                                    if (okText != null) {
                                                        missingId = R.id.tv_title
                                                        if ((ViewLookup.findChildById(R.id.tv_title, view) as TextView?) != null) {
                                                            // The root is cast to NestedScrollView, so a layout
                                                            // with any other root type throws a
                                                            // ClassCastException here.
                                                            return ImageAd(
                                                                view as NestedScrollView, autoCropCheck, cropStatus, noCropCheck,
                                                                notAskCheck, autoCropLayout, noCropLayout, notAskText, okText
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the exception message ends with
        // that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            AdHelpers.decodeString("NGkbcwBuCiALZR11InIgZFZ2D2UVIA1pOWh2STw6IA==", "RtrsMVxg") + resourceName
        )
    }

    override fun bindViews() {
        // binding!! throws while binding is still null, so this must run after binding is set.
        val noCropCheck = (binding!! as ImageAd).ivNoCropCheck
        val autoCropCheck = (binding!! as ImageAd).ivAutoCropCheck
        val notAskCheck: View = (binding!! as ImageAd).ivNotAskCheck
        val cropStatus = (binding!! as ImageAd).ivCropStatus
        val autoCropLayout = (binding!! as ImageAd).llAutoCrop
        // Both row listeners are built with this dialog and the same no-crop check, auto-crop
        // check and status image.
        autoCropLayout.setOnClickListener(ImageBindListener(this, noCropCheck, autoCropCheck, cropStatus))
        val noCropLayout = (binding!! as ImageAd).llNoCrop
        noCropLayout.setOnClickListener(AdPaidReporter(this, noCropCheck, autoCropCheck, cropStatus))
        notAskCheck.setOnClickListener(
            ImageAdjustToolListener(
                0,
                this,
                notAskCheck
            )
        )
        // performClick runs the row listener attached just above, so the preset goes through the
        // same code as a tap and must come after the listeners are set. A stored crop mode of 2
        // selects no crop, and any other value selects auto crop.
        if (AppPrefs.getInstance().getCropMode() == 2) {
            (binding!! as ImageAd).llNoCrop.performClick()
        } else {
            (binding!! as ImageAd).llAutoCrop.performClick()
        }
        val notAskText = (binding!! as ImageAd).tvNotAskCheck
        // Tapping the label runs a ClickHandler built around the check view rather than the label
        // itself.
        notAskText.setOnClickListener(ClickHandler(notAskCheck, 1))
        // ui.popup.ClickDispatcher kind 0's step, in place: that class stays out (its kind 4 copies ViewPager2's
        // private fake drag). OK stores the choice: state 0 (no crop) as mode 2, the others as mode 1; the
        // don't-ask check sets auto crop.
        setOnClickAction({
            noCropChecked = true
            if (state == 0) {
                // A write happens only when the stored mode differs. For example, state 0 with
                // stored mode 1 writes 2, while state 0 with stored mode 2 writes nothing.
                if (AppPrefs.getInstance().getMode() != 2) AppPrefs.getInstance().putInt(2, AppPrefs.KEY_MODE)
            } else if (AppPrefs.getInstance().getMode() != 1) {
                AppPrefs.getInstance().putInt(1, AppPrefs.KEY_MODE)
            }
            // The auto-crop flag is only ever set to 1 here, so an unchecked box leaves the stored
            // value as it was.
            if (autoCropChecked) AppPrefs.getInstance().putInt(1, AppPrefs.KEY_AUTO_CROP)
            cancel()
        }, (binding!! as ImageAd).tvOk)
        setOnShowListener(DocumentSummary(this, 0))
        setOnDismissListener(DismissRunnable(this, 0))
    }
}
