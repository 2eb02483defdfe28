package app.ixmeren

import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics2.TrackingHelper
import app.binding.CompressionQualityBinding
import app.binding.InputPwdDialogBinding
import app.binding.OperateInputPasswordDialogBinding
import app.callbacks3.PdfActionRunner
import app.debug.DebugAdConfigFragment
import app.debug.DialogOptionListener
import app.dialog2.CompressionQualityDialog
import app.dialog2.ContentEditDialog
import app.dialog2.FeatureCollectDialog
import app.dialog2.FileMoreMenu
import app.dialog2.FolderMoreMenuDialog
import app.dialog2.MoreMenuDialog
import app.dialog2.PasswordDialog
import app.dialog2.PasswordInputPopup
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.RecycleFolderDialog
import app.dialog2.RenameFileDialog
import ads.request.StringDecoder
import app.support.SnackbarUtils
import app.upgrade.UpgradeDialog
import app.upgrade.UpgradePrefs
import app.gate.FeatureGate
import com.inmobi.media.Xg
import com.my.target.N_2
import com.my.target.x8_2
import com.my.target.y0_2
import com.my.target.y8_2
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PreviewOpenCallback
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageLongPicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.PerfTestActivity

/**
 * Click listener whose [mode] selects which screen's click handling runs on [outer].
 */
class MultiClickListener(
    @JvmField val outer: Any,
    @JvmField val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val cameraActivity = outer as CameraActivity
                val vm = cameraActivity.viewModel
                val currentState = vm.uiState.value
                val newLocked = !currentState.locked
                vm.uiState.value = currentState.copy(
                    locked = newLocked
                )
            }

            1 -> {
                val feedbackActivity = outer as MyFeedbackActivity
                if (feedbackActivity.rating <= 3) {
                    view!!.isSelected = !view.isSelected
                }

                if (view!!.isSelected) {
                    (outer as MyFeedbackActivity).updateRating(3)
                } else {
                    (outer as MyFeedbackActivity).updateRating(2)
                }
            }

            2 -> {
                (outer as Pdf2ImageLongPicPreviewActivity).onBackPressed()
            }

            3 -> {
                Xg.e(outer as mb.l, view)
            }

            4 -> {
                (outer as com.my.target.w_2).e.a(2, view)
            }

            5 -> {
                (outer as y0_2).g.b(1, view)
            }

            6 -> {
                val parent: y8_2 = (outer as x8_2).c.`this$0`
                if (!parent.G0 && parent.isClickable) {
                    val itemContainer =
                        parent.D0!!.findContainingItemView(view!!)
                    if (itemContainer != null && parent.H0 != null) {
                        val position = parent.D0!!.getPosition(itemContainer)
                        if (position >= 0) {
                            (parent.H0 as N_2.a_2).c(
                                itemContainer,
                                position,
                                1
                            )
                        }
                    }
                }
            }

            7 -> {
                val dialog = outer as CompressionQualityDialog
                (dialog.binding as CompressionQualityBinding).ivLowCompressionChecked.setVisibility(View.GONE)
                (dialog.binding as CompressionQualityBinding).ivHighCompressionChecked.setVisibility(View.GONE)
                (dialog.binding as CompressionQualityBinding).ivMediumCompressionChecked.setVisibility(View.VISIBLE)
                dialog.selectedQuality = 1
            }

            8 -> {
                val dialog = outer as FolderMoreMenuDialog
                if (FeatureGate.isOpen()) {
                    (outer as FolderMoreMenuDialog).logAction(StringDecoder.decode("", ""))
                    val listener = dialog.listener
                    if (listener != null) {
                        (outer as FolderMoreMenuDialog).sendEvent(StringDecoder.decode("", ""))
                        listener.onDelete(dialog.item!!)
                    }

                    dialog.cancel()
                }
            }

            9 -> {
                val dialog = outer as PasswordInputPopup
                dialog.passwordShown = !dialog.passwordShown
                (dialog.binding as InputPwdDialogBinding).pwdStateIv.setImageResource(
                    if (dialog.passwordShown) R.drawable.ic_home_eye else R.drawable.ic_home_eye_closed
                )
                dialog.setPasswordVisible(dialog.passwordShown)
                val editable = (dialog.binding as InputPwdDialogBinding).editText.text
                if (editable != null) {
                    val text = editable.toString()
                    if (!TextUtils.isEmpty(text)) {
                        (dialog.binding as InputPwdDialogBinding).editText.setSelection(text.length)
                    }
                }
            }

            10 -> {
                (outer as FeatureCollectDialog).recordSelection()
                (outer as FeatureCollectDialog).callback.cancel()
                (outer as FeatureCollectDialog).dismiss()
            }

            11 -> {
                val dialog = outer as PasswordDialog
                dialog.passwordVisible = !dialog.passwordVisible
                val binding = dialog.binding as OperateInputPasswordDialogBinding?
                if (dialog.passwordVisible) {
                    binding?.pwdStateIv?.setImageResource(R.drawable.ic_home_eye)
                    binding?.editText?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    binding?.pwdStateIv?.setImageResource(R.drawable.ic_home_eye_closed)
                    binding?.editText?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }

                val editable = binding?.editText?.text
                if (editable != null) {
                    val text = editable.toString()
                    if (!TextUtils.isEmpty(text)) {
                        binding?.editText?.setSelection(text.length)
                    }
                }
            }

            12 -> {
                val dialog = outer as MoreMenuDialog
                if (FeatureGate.isOpen()) {
                    (outer as MoreMenuDialog).logDebugInfo(StringDecoder.decode("", ""))
                    TrackingHelper.logRaw(
                        (outer as MoreMenuDialog).context,
                        StringDecoder.decode("", "")
                    )
                    val listener = dialog.listener
                    if (listener != null && (outer as MoreMenuDialog).menuType != 0) {
                        (outer as MoreMenuDialog).logPath(StringDecoder.decode("", ""))
                        val longImage = (outer as MoreMenuDialog).menuType == 2
                        listener.onConvertImage(
                            dialog.item,
                            longImage
                        )
                    }

                    dialog.cancel()
                }
            }

            13 -> {
                val dialog = outer as PdfMoreMenuDialog
                if (FeatureGate.isOpen()) {
                    (outer as PdfMoreMenuDialog).logAction(StringDecoder.decode("", ""))
                    val callback = dialog.callback
                    if (callback != null) {
                        val item = dialog.pdfItem
                        val listener = PreviewOpenCallback(callback, item)
                        callback.outer.handleOpenWith(listener)
                    }

                    dialog.cancel()
                }
            }

            14 -> {
                (outer as ContentEditDialog).submit()
            }

            15 -> {
                if (FeatureGate.isOpen()) {
                    val dialog = outer as RecycleFolderDialog
                    SnackbarUtils.show(
                        (outer as RecycleFolderDialog).context,
                        (outer as RecycleFolderDialog).path,
                        StringDecoder.decode("", "")
                    )
                    (outer as RecycleFolderDialog).callback.onDeleteForever()
                    dialog.cancel()
                }
            }

            16 -> {
                (outer as RenameFileDialog).submit()
            }

            17 -> {
                if (FeatureGate.isOpen()) {
                    val dialog = outer as FileMoreMenu
                    (outer as FileMoreMenu).logDebugInfo(StringDecoder.decode("", ""))
                    (outer as FileMoreMenu).trackEvent(StringDecoder.decode("", ""))
                    val listener = dialog.callback
                    listener?.onRename(dialog.item)
                    dialog.cancel()
                }
            }

            18 -> {
                val title = StringDecoder.decode("", "")
                val perfActivity = outer as PerfTestActivity
                perfActivity.runTest(title, PdfActionRunner(perfActivity, 7))
            }

            19 -> {
                val context = view!!.getContext()
                val builder = AlertDialog.Builder(context)
                val options =
                    arrayOf<CharSequence>(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                val clickListener =
                    DialogOptionListener(outer as DebugAdConfigFragment)
                builder.setItems(options, clickListener)
                builder.create().show()
            }

            20 -> {
                val manageActivity = outer as PDFPageManagerActivity
                if (!manageActivity.isProcessing()) {
                    if (FeatureGate.isOpen()) {
                        if ((outer as PDFPageManagerActivity).binding.shadowLayout.getVisibility() == View.VISIBLE) {
                            (outer as PDFPageManagerActivity).binding.shadowLayout.setVisibility(View.GONE)
                            (outer as PDFPageManagerActivity).refreshSelection(true)
                        } else {
                            (outer as PDFPageManagerActivity).binding.shadowLayout.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }

            else -> {
                TrackingHelper.logEvent(
                    view!!.context,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    UpgradePrefs.getPlanCode()
                )
                (outer as UpgradeDialog).closeClicked = true
                if (!(outer as UpgradeDialog).isCompact) {
                    LocalBroadcastManager.getInstance(view.context)
                        .sendBroadcast(
                            Intent(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        )
                }

                (outer as UpgradeDialog).dismiss()
            }
        }
    }
}
