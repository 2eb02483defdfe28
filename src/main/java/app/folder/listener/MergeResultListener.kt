package app.folder.listener

import decrypt.FileEntry
import app.dispatch.AppFlags
import ads.request.StringDecoder
import app.pdffiles.FileItem
import pdf.merge.MergeItem
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity

class MergeResultListener(
    private val files: ArrayList<FileItem>,
    private val activity: FolderInternalActivity,
    private val selectedFiles: ArrayList<FileItem>
) : DecryptTask.DecryptListener {

    override fun onDecrypted(decrypted: ArrayList<*>) {
        val result = decrypted.filterIsInstance<FileEntry>()
        val pdfList = arrayListOf<MergeItem>()
        for (file in files) {
            var isSelected = false
            for (selected in selectedFiles) {
                if (selected.id == file.id) {
                    isSelected = true
                    break
                }
            }

            if (isSelected) {
                // Selected files are only added when the decrypt result holds their password
                val entity = result.find { it.file.id == file.id }
                if (entity != null) {
                    pdfList.add(
                        MergeItem(
                            StringDecoder.copyPdfPreviewEntity(file),
                            true,
                            entity.password ?: "",
                            file.id
                        )
                    )
                }
            } else {
                pdfList.add(
                    MergeItem(
                        StringDecoder.copyPdfPreviewEntity(file),
                        false,
                        "",
                        file.id
                    )
                )
            }
        }

        val folderPath = activity.folderPath
        if (folderPath.isNullOrEmpty()) {
            activity.openMergePicker()
            return
        }

        AppFlags.enabled = false

        activity.mergeStarted = true
        val preChecks = FolderInternalActivity.sourceName()
        MergePdfActivity.launch(
            activity,
            pdfList,
            preChecks,
            folderPath
        )
    }

}
