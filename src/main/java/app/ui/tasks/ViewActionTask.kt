/*
 * Performs one of several UI actions chosen by kind against a stored target and returns a value,
 * as a NoArgFunction. Side-effect branches return Unit, builder branches return a new object (a
 * camera view binding, an image preview helper, a progress dialog), and kind 7 returns null, so
 * callers must know which kind they created to use the result. Kind 1 inflates the camera layout
 * and checks every required child in a fixed order, throwing a NullPointerException that names the
 * first missing id. Any kind other than 0 to 7 treats the target as a DecryptTask.
 */
package app.ui.tasks

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline

import app.binding.CameraFragmentBinding
import app.dialog2.CenterProgressDialog
import app.function.NoArgFunction
import app.views.ViewFinder

import com.inmobi.media.lj
import com.inmobi.media.we_2

import ads.request.StringDecoder

import pdf.merge.BaseMergeActivity
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.camera.widget.CameraView
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.scan.widget.CameraGridView
import pdf.reader.pdfviewer.pdfeditor.scan.widget.R2LevelView
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.SelectImagePreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.ProgressView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton

import ui.convert.adapter.ImgPreviewHelper

/**
 * Both target and kind are fixed at construction; an object of the wrong type for the kind fails
 * with ClassCastException when invoked.
 */
class ViewActionTask(val target: Any, val kind: Int) : NoArgFunction {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = target as PDFConvertPreviewActivity
                // Conversion is stopped and the converting flag cleared before the page-closed
                // notice and finish, so the activity does not finish while marked as converting.
                Pdf2WordHelper.stopConvert(activity)
                activity.isConverting = false
                ReaderApplication.notifyPageClosed()
                activity.finish()
                return Unit
            }
            1 -> {
                val activity = target as CameraActivity
                // With a null parent and attachToRoot false, the inflated root is returned
                // detached from any view hierarchy.
                val root = activity.layoutInflater.inflate(R.layout.activity_camera, null, false)
                // id of the view looked up last, reported when it is missing
                var missingId = R.id.back_iv
                // return@run leaves this block as soon as a lookup yields null, and control
                // reaches the throw below with missingId still holding the id that failed; for
                // example, if camera_view is absent, missingId is R.id.camera_view and the message
                // ends with that id's resource name.
                run {
                    val backIv = ViewFinder.findChildViewById(R.id.back_iv, root) as AppCompatImageView? ?: return@run
                    missingId = R.id.bottom_guideline
                    // Some children, such as this guideline and the sound and spirit-level
                    // sub-views, are only checked for presence and are not passed into the
                    // binding.
                    if ((ViewFinder.findChildViewById(R.id.bottom_guideline, root) as Guideline?) == null) return@run
                    missingId = R.id.bottom_oper_view
                    val bottomOperView: View = ViewFinder.findChildViewById(R.id.bottom_oper_view, root) ?: return@run
                    missingId = R.id.camera_grid_view
                    val cameraGridView = ViewFinder.findChildViewById(R.id.camera_grid_view, root) as CameraGridView? ?: return@run
                    missingId = R.id.camera_level_view
                    val cameraLevelView = ViewFinder.findChildViewById(R.id.camera_level_view, root) as R2LevelView? ?: return@run
                    missingId = R.id.camera_view
                    val cameraView = ViewFinder.findChildViewById(R.id.camera_view, root) as CameraView? ?: return@run
                    missingId = R.id.fl_camera_grid_view
                    val flCameraGridView = ViewFinder.findChildViewById(R.id.fl_camera_grid_view, root) as FrameLayout? ?: return@run
                    missingId = R.id.fl_camera_view
                    val flCameraView = ViewFinder.findChildViewById(R.id.fl_camera_view, root) as FrameLayout? ?: return@run
                    missingId = R.id.image_num_tv
                    val imageNumTv = ViewFinder.findChildViewById(R.id.image_num_tv, root) as TextView? ?: return@run
                    missingId = R.id.img_card
                    val imgCard = ViewFinder.findChildViewById(R.id.img_card, root) as CardView? ?: return@run
                    missingId = R.id.img_focus_scan_rl
                    val imgFocusScanRl = ViewFinder.findChildViewById(R.id.img_focus_scan_rl, root) as RelativeLayout? ?: return@run
                    missingId = R.id.img_focus_view
                    val imgFocusView = ViewFinder.findChildViewById(R.id.img_focus_view, root) as ImageView? ?: return@run
                    missingId = R.id.img_focus_view_bg
                    val imgFocusViewBg = ViewFinder.findChildViewById(R.id.img_focus_view_bg, root) as ImageView? ?: return@run
                    missingId = R.id.img_group
                    val imgGroup = ViewFinder.findChildViewById(R.id.img_group, root) as Group? ?: return@run
                    missingId = R.id.img_layout
                    val imgLayout = ViewFinder.findChildViewById(R.id.img_layout, root) as RelativeLayout? ?: return@run
                    missingId = R.id.item_icon
                    val itemIcon = ViewFinder.findChildViewById(R.id.item_icon, root) as AppCompatImageView? ?: return@run
                    missingId = R.id.more_flashlight_iv
                    val moreFlashlightIv = ViewFinder.findChildViewById(R.id.more_flashlight_iv, root) as AppCompatImageView? ?: return@run
                    missingId = R.id.more_grid_iv
                    val moreGridIv = ViewFinder.findChildViewById(R.id.more_grid_iv, root) as AppCompatImageView? ?: return@run
                    missingId = R.id.more_iv
                    val moreIv = ViewFinder.findChildViewById(R.id.more_iv, root) as AppCompatImageView? ?: return@run
                    missingId = R.id.more_layout
                    val moreLayout = ViewFinder.findChildViewById(R.id.more_layout, root) as LinearLayout? ?: return@run
                    missingId = R.id.more_layout_overlay
                    val moreLayoutOverlay: View = ViewFinder.findChildViewById(R.id.more_layout_overlay, root) ?: return@run
                    missingId = R.id.more_sound_container
                    if ((ViewFinder.findChildViewById(R.id.more_sound_container, root) as ConstraintLayout?) == null) return@run
                    missingId = R.id.more_sound_iv
                    if ((ViewFinder.findChildViewById(R.id.more_sound_iv, root) as AppCompatImageView?) == null) return@run
                    missingId = R.id.more_sound_tv
                    if ((ViewFinder.findChildViewById(R.id.more_sound_tv, root) as TextView?) == null) return@run
                    missingId = R.id.more_spirit_level_container
                    val moreSpiritLevelContainer = ViewFinder.findChildViewById(R.id.more_spirit_level_container, root) as ConstraintLayout? ?: return@run
                    missingId = R.id.more_spirit_level_iv
                    if ((ViewFinder.findChildViewById(R.id.more_spirit_level_iv, root) as AppCompatImageView?) == null) return@run
                    missingId = R.id.more_spirit_level_tv
                    if ((ViewFinder.findChildViewById(R.id.more_spirit_level_tv, root) as TextView?) == null) return@run
                    missingId = R.id.next_iv
                    val nextIv = ViewFinder.findChildViewById(R.id.next_iv, root) as AppCompatImageView? ?: return@run
                    missingId = R.id.progress_bar
                    val progressBar = ViewFinder.findChildViewById(R.id.progress_bar, root) as ProgressView? ?: return@run
                    // A root that is not a ConstraintLayout throws ClassCastException here rather
                    // than the NullPointerException below.
                    val rootLayout = root as ConstraintLayout
                    missingId = R.id.shot_iv
                    val shotIv = ViewFinder.findChildViewById(R.id.shot_iv, root) as AppCompatImageView? ?: return@run
                    missingId = R.id.sound_switch
                    val soundSwitch = ViewFinder.findChildViewById(R.id.sound_switch, root) as SwitchButton? ?: return@run
                    missingId = R.id.spirit_switch
                    val spiritSwitch = ViewFinder.findChildViewById(R.id.spirit_switch, root) as SwitchButton? ?: return@run
                    missingId = R.id.top_guideline
                    if ((ViewFinder.findChildViewById(R.id.top_guideline, root) as Guideline?) == null) return@run
                    // rootLayout fills two constructor slots, the root and a second
                    // ConstraintLayout slot; the argument order must match the binding constructor
                    // exactly.
                    return CameraFragmentBinding(
                        rootLayout, backIv, bottomOperView, cameraGridView,
                        cameraLevelView, cameraView, flCameraGridView, flCameraView, imageNumTv,
                        imgCard, imgFocusScanRl, imgFocusView, imgFocusViewBg, imgGroup,
                        imgLayout, itemIcon, moreFlashlightIv, moreGridIv, moreIv,
                        moreLayout, moreLayoutOverlay, moreSpiritLevelContainer, nextIv,
                        progressBar, rootLayout, shotIv, soundSwitch,
                        spiritSwitch
                    )
                }
                // Reached only when some lookup failed; getResourceName converts the stored id
                // into its resource name for the message.
                val resourceName = root.resources.getResourceName(missingId)
                // The message is a decoded fixed prefix followed by the missing view's resource
                // name.
                throw NullPointerException(
                    StringDecoder.decode("fGlDcytuLSA1ZRl1JnIBZGp2CGUOIBlpG2hBSQ06IA==", "oaIpqPbD") + resourceName
                )
            }
            2 -> {
                val activity = target as Pdf2ImagePicPreviewActivity
                // The message text comes from a string resource id and is shown through the
                // activity.
                val copy = activity.getString(2131952145)
                activity.showMessage(copy)
                return Unit
            }
            3 -> {
                val activity = target as SelectImagePreviewActivity
                // A null images value is replaced by an empty ArrayList, so the helper always
                // receives a list.
                return ImgPreviewHelper(activity.viewModel.images.value ?: ArrayList())
            }
            4 -> {
                val activity = target as lj
                return lj.h(activity)
            }
            5 -> {
                val fragment = target as we_2
                return we_2.f(fragment)
            }
            6 -> {
                val activity = target as BaseMergeActivity
                // The dialog is created with a message resource and returned without being shown;
                // showing it is left to the caller.
                val progressDialog = CenterProgressDialog(activity)
                progressDialog.setMessage(2131952082)
                return progressDialog
            }
            7 -> {
                val activity = target as PDFPreviewActivity
                // Dismisses the center dialog only when one exists; this is the only branch that
                // returns null.
                if (activity.centerDialog != null) activity.centerDialog!!.dismiss()
                return null
            }
            else -> {
                val task = target as DecryptTask
                // prepare runs before show so the dialog is set up before it appears; a null
                // dialog throws at the non-null assertion.
                task.dialog!!.prepare()
                task.dialog!!.show()
                return Unit
            }
        }
    }

}
