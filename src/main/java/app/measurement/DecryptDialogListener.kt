/*
 * Serves two roles depending on what its three constructor values hold. As a Factory, it builds a
 * DecryptSession from three Providers. As a DialogCallback, it treats host as a DecryptTask, task
 * as a label String and session as a DecryptAndCopyExecutor. On each dismissal it checks the
 * password typed for the selected file, logs an event, and then either prompts for the next file
 * that still has no password or hands every file to the executor.
 */
package app.measurement

import android.content.DialogInterface
import app.analytics2.TrackingHelper
import app.text.StringBuilderFactory
import app.callbacks2.StringUtils
import app.dialog3.DialogCallback
import dagger.internal.Factory
import javax.inject.Provider
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptAndCopyExecutor
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask

class DecryptDialogListener(
  val host: Any?,
  val task: Any?,
  val session: Any?
) : Factory<DecryptSession>, DialogCallback {
  /**
   * Each call asks each Provider for a fresh value, then casts the three values to the types
   * DecryptSession needs.
   */
  override fun get(): DecryptSession {
    val dialog = (host as Provider<*>).get()
    val hideRunnable = (task as Provider<*>).get()
    val executor = (session as Provider<*>).get()
    return DecryptSession(dialog as RenameDialog, hideRunnable as HandleHideRunnable, executor as DecryptExecutor)
  }

  override fun onDialogDismissed(dialog: DialogInterface) {
    val task = host as DecryptTask
    val selected = task.files.find { it.item.id == task.selectedId }
    if (selected != null) {
      try {
        val path = selected.item.path
        // A wrong password, and any exception during the check, both notify the dialog and return
        // early. The file then keeps an empty password, and the dialog stays on the same file.
        val isValid = task.verifyPassword(path, task.passwordDialog.passwordText)
        if (!isValid) {
          task.passwordDialog.onPasswordAttempt()
          return
        }
      } catch (e: Exception) {
        task.passwordDialog.onPasswordAttempt()
        return
      }
      // The password is stored only after it has been checked, and the loop below relies on this
      // to tell finished files apart.
      selected.password = task.passwordDialog.passwordText
    }
    // The flag chooses which of two encoded suffixes is added to the label in the logged event.
    val flag = task.passwordDialog.flag
    val label = this.task as String
    if (flag) {
      TrackingHelper.logInternal(
        ReaderApplication.getContext(), StringDecoder.AdHelpers.decodeString("VG5EZTBfOnMwZA==", "s5NGVFEb"), StringDecoder.AdHelpers.decodeString("VG5EZTBfOnMwZDdkIG5l", "E0aiuOd7"), StringUtils.appendDecoded(StringBuilderFactory.create(label), "bnlVcw==", "Mbk2N0Ft")
      )
    } else {
      TrackingHelper.logInternal(
        ReaderApplication.getContext(), StringDecoder.AdHelpers.decodeString("VG5EZTBfOnMwZA==", "CTwhmVcS"), StringDecoder.AdHelpers.decodeString("VG5EZTBfOnMwZDdkIG5l", "qWQxxahC"), StringUtils.appendDecoded(StringBuilderFactory.create(label), "bm5v", "tpeVaF1M")
      )
    }
    // Continue with the next file that still has no password, or start decrypting once all have one.
    val notDecrypted = task.files.find { it.password.length == 0 }
    // Execution starts only when no file is left with an empty password.
    if (notDecrypted == null) {
      (session as DecryptAndCopyExecutor).execute(task.files)
    } else {
      val next = notDecrypted.item
      task.selectedId = next.id
      // The previous input is cleared before the dialog is retitled, so the next file's prompt
      // starts empty.
      task.passwordDialog.clearInput()
      val passwordDialog = task.passwordDialog
      val context = task.context
      val title = task.titleFor(context)
      val name = next.name
      passwordDialog.setTitleAndMessage(title, DecryptTask.buildMessage(context, name), next.path)
    }
  }

  /**
   * Only the cast runs here, so a host that is not a DecryptTask throws ClassCastException when
   * the dialog is shown.
   */
  override fun onDialogShown(dialog: DialogInterface) {
    host as DecryptTask
  }
}
