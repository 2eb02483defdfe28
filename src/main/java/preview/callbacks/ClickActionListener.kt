/*
 * Routes a click to one of ten behaviours chosen by the action code given at construction, and
 * each behaviour expects target to be a specific host type: preview editing, dialog dismissals,
 * password visibility, an export option reset, a file rename, a debug toast or a signature redo.
 * The target is cast with no check, so pairing an action with the wrong host throws
 * ClassCastException on click. Every branch returns after its work. Codes outside 0 to 8 fall into
 * the signature redo branch, so any unknown code expects a DrawSignView.
 */
package preview.callbacks

import ads.request.StringDecoder.AdHelpers
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.analytics2.TrackingHelper
import app.billing.coroutines.FileAccessChecker
import app.binding.MoreToolsBinding
import app.binding.ShowPasswordBinding
import app.debug.DebugToastFragment
import app.dialog2.EditNoteRestoreDialog
import app.dialog2.ExportOptionsPanel
import app.dialog2.MoreToolsDialog
import app.dialog2.PasswordInputDialog
import app.dialog2.ReflowTipDialog
import app.dialog2.RenameFileDialog
import app.dialog2.WpsMoreMenuDialog
import app.files.FileNameUtils
import app.gate.FeatureGate
import ads.request.StringDecoder.StringAppender
import app.print.render.AppConfig
import app.recycle.OnceEventLogger
import app.support.ToastUtil
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity
import com.google.android.spw.wp.control.Word
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.signature.SignaturePad
import java.io.File

/**
 * target is the host object whose type the action code fixes. action is read on every click and
 * never changes.
 */
class ClickActionListener(val target: Any?, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val host = target
        when (action) {
            // Sends the control action only when editing is enabled in the app config and the
            // current view is a Word view; otherwise the click does nothing.
            0 -> {
                val controller = (host as WPSPreviewActivity)
                if (controller != null) {
                    val control = controller.control
                    if (control != null && AppConfig.Holder.INSTANCE.editEnabled && control.getView() is Word) {
                        control.dispatchAction(536870945, null)
                    }
                }
                return
            }

            // The optional restore callback runs before dismiss, so it runs while the dialog is
            // still showing. A null callback just dismisses.
            1 -> {
                val dialog = host as EditNoteRestoreDialog
                val restoreAction = dialog.restoreAction
                if (restoreAction != null) {
                    restoreAction.invoke()
                }
                dialog.dismiss()
                return
            }

            2 -> {
                // Jumps the tools pager back to page 0 with smooth scrolling. The binding must
                // already be set, or the non-null assertion throws.
                val binding = (host as MoreToolsDialog).binding
                (binding!! as MoreToolsBinding).morePages.setCurrentItem(0, true)
                return
            }

            3 -> {
                (host as ReflowTipDialog).dismiss()
                return
            }

            // The flag is flipped first, then the branch uses the old value. If the password was
            // hidden, it is now shown as plain text with the show icon; otherwise it is masked
            // again with the hide icon.
            4 -> {
                val dialog = host as PasswordInputDialog
                val wasVisible = dialog.passwordVisible
                dialog.passwordVisible = !wasVisible
                if (!wasVisible) {
                    val editBinding = dialog.binding
                    (editBinding!! as ShowPasswordBinding).enterEditText.setTransformationMethod(
                        HideReturnsTransformationMethod.getInstance()
                    )
                    val iconBinding = dialog.binding
                    (iconBinding!! as ShowPasswordBinding).enterPwdStateImage.setImageResource(R.drawable.pdf_ic_pwd_show)
                } else {
                    val editBinding = dialog.binding
                    (editBinding!! as ShowPasswordBinding).enterEditText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    val iconBinding = dialog.binding
                    (iconBinding!! as ShowPasswordBinding).enterPwdStateImage.setImageResource(R.drawable.pdf_ic_pwd_hide)
                }
                // After switching, the caret is put at the end of non-empty text. For example, 6
                // characters put it at index 6. Empty or null text leaves the selection alone.
                val textBinding = dialog.binding
                var text: Editable? = (textBinding!! as ShowPasswordBinding).enterEditText.getText()
                if (text != null && !TextUtils.isEmpty(text.toString())) {
                    var s = text.toString()
                    val selectionBinding = dialog.binding
                    (selectionBinding!! as ShowPasswordBinding).enterEditText.setSelection(s.length)
                }
                return
            }

            5 -> {
                // Option 0 is set before updateOptionColors runs, so the colours are repainted
                // from the new selection.
                val panel = (host as ExportOptionsPanel)
                panel.selectedOption = 0
                panel.updateOptionColors()
                return
            }

            6 -> {
                // The whole rename path, including cancelling the menu, runs only when the feature
                // gate is on; otherwise the click is ignored.
                if (FeatureGate.isEnabled()) {
                    val s = AdHelpers.decodeString("C2UGYQRl", "NKctlAoY")
                    var menuDialog = host as WpsMoreMenuDialog
                    menuDialog.logAction(s)
                    // Without an action handler, only the log and the cancel happen. The handler's
                    // target must be a WPSPreviewActivity, and a null target makes the non-null
                    // assertion throw.
                    val handler = menuDialog.actionHandler
                    if (handler != null) {
                        val entity = menuDialog.fileItem
                        val s1 = AdHelpers.decodeString("QWkWdz1vEGU=", "DB7sPbsM")
                        val s2 = AdHelpers.decodeString(
                            "R2lVdy9vOGUYcg1uLm0BXylsCGNr",
                            "sd6c25en"
                        )
                        val activity = handler.target as WPSPreviewActivity?
                        TrackingHelper.logInternal(activity, s1, s2, FileNameUtils.getFileType(activity!!.filePath))
                        // The rename dialog opens only for a non-null path that exists on disk. It
                        // is created once and cached on the activity. Each time it opens, it gets
                        // a fresh restriction state, the file and a new SaveFileDismissListener
                        // callback.
                        val path = entity.path
                        if (path != null) {
                            val file = File(path)
                            if (file.exists()) {
                                var renameDialog = activity.renameDialog
                                if (renameDialog == null) {
                                    renameDialog = RenameFileDialog(activity)
                                    activity.renameDialog = renameDialog
                                }
                                renameDialog.accessState = pdf.reader.pdfviewer.pdfeditor.utils.PathAccessUtils.isRestricted(activity, path)
                                renameDialog.setCurrentFile(file)
                                renameDialog.callback = SaveFileDismissListener(renameDialog, path, activity, entity, file)
                                renameDialog.show()
                            }
                        }
                    }
                    // The menu is cancelled whether or not the rename dialog was shown.
                    menuDialog.cancel()
                }
                return
            }

            7 -> {
                // Passes the host and the clicked view straight to TTWebsiteActivity.a.
                TTWebsiteActivity.a(host as TTWebsiteActivity, view)
                return
            }

            8 -> {
                val fragment: androidx.fragment.app.Fragment = host as DebugToastFragment
                // requireContext throws if the fragment is not attached when the click arrives.
                ToastUtil.showToast(fragment.requireContext(), 0, fragment.resources.getString(2131951756))
                return
            }

            else -> {
                // The event goes through OnceEventLogger first. A stroke is redone only when the
                // pad's redo stack is non-empty, and an empty stack leaves the pad unchanged.
                val drawSignView = host as DrawSignView
                OnceEventLogger.logOnce(AdHelpers.decodeString(
                    "QmlXbh1kOGEwXw51IWM7YyZpAmsmcgtj",
                    "HuSRElny"
                ))
                val pad = drawSignView.binding.signaturePad
                val redoActions = pad.redoActions
                if (!redoActions.isEmpty()) {
                    // The last undone action goes back to the history; the pad draws its history each frame.
                    val lastAction =
                        StringAppender.getFromEnd(redoActions, 1) as SignaturePad.SignatureAction?
                    pad.actions.add(lastAction)
                    // The redone action is removed from the end only after it is put back, keeping
                    // it in exactly one of the two stacks.
                    redoActions.removeAt(redoActions.size - 1)
                    pad.invalidate()
                    // When a listener is set, it is cast to DrawSignView and asked to refresh its
                    // undo/redo state, because both stacks have just changed.
                    val listener = pad.listener
                    if (listener != null) {
                        (listener as DrawSignView).refreshUndoRedoState()
                    }
                }
                return
            }
        }
    }
}
