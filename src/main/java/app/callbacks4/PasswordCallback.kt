package app.callbacks4

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.binding.PagePreviewBinding
import app.dialog2.PasswordInputDialog
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import app.pdffiles.FileItem

class PasswordCallback(
    val decryptor: Any,
    val entity: Any
) : OnApplyWindowInsetsListener, PasswordInputDialog.PasswordListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val binding = entity as PagePreviewBinding
        val fragment = decryptor as PagePreviewFragment
        fragment.setViewHeight(statusBarInsets.top, binding.statusBarSpace)
        fragment.setViewHeight(navigationBarInsets.bottom, binding.navigationBarSpace)
        return insets
    }

    override fun onPasswordEntered(s: String) {
        val executor = AppExecutors.getInstance().backgroundExecutor
        val file = entity as FileItem
        val task = decryptor as DecryptTask
        executor.execute { task.decrypt(file, s) }
    }
}
