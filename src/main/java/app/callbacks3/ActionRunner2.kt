package app.callbacks3

import androidx.core.content.ContextCompat
import com.inmobi.media.Gd_2
import com.inmobi.media.Ql
import com.inmobi.media.lj
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.PerfTestActivity
import app.callbacks3.CallbackAction
import pdf.convert.handlers.ConvertItemHandler
import app.dialog2.SecurityQuestionDialog
import app.debug.DebugPageDialogFragment
import decrypt.FileEntry
import app.pages.PageListAdapter
import app.perf.StorageBenchmark
import app.recycle.SearchController
import app.ui.tasks.ViewActionTask
import app.support.ToastUtil
import ads.request.StringDecoder as StringCipher
import ads.request.StringDecoder.NumberAppender
import ads.request.StringDecoder.CharAppender

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class ActionRunner2(
    val target: Any, val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {

        0 -> with(target as EditNoteActivity) {
            activeMenu = null
            toolbarBinding.formatButton.isSelected = false
            colorPanel?.setExpanded(false)
            fontPanel?.setExpanded(false)
            switchBottomBar(R.id.include_editor_bar)
            if (isEditMode() && !editorState.isReadOnly && !editorState.isDrawing) {
                binding.contentEdit.showSoftInputOnFocus = true
                binding.titleEdit.showSoftInputOnFocus = true
            }
            if (!isTextMode) updateBars(true, true)
            if (isTextMode && isEditMode() && !editorState.isReadOnly && !editorState.isDrawing) {
                if (binding.titleEdit.hasFocus()) requestKeyboardFor(binding.titleEdit) else requestKeyboardFor(binding.contentEdit)
            }
            if (fullscreenEnabled) window?.let { app.insets.setSystemBarsVisible(it, true) }
        }

        1 -> with(target as Img2PDFConvertActivity) { refresh() }

        2 -> run {
            val activity = target as Pdf2ImagePicPreviewActivity
            val source = activity.pageSource()
            PageListAdapter(source).apply {
                this.onClick = CallbackAction(4, activity, null)
                this.onSelect = ConvertItemHandler(0, activity, this)
                this.onAction = ViewActionTask(activity, 2)
            }
        }

        3 -> Gd_2.a(target as Gd_2)

        4 -> Ql.n(target as Ql)

        5 -> lj.n(target as lj)

        6 -> with(target as SecurityQuestionDialog) { rotateQuestionArrow(false) }

        7 -> {
            val appCtx = (target as PerfTestActivity).applicationContext
            val builder = StringBuilder()
            val maxCount = StorageBenchmark.fileCounts.max()
            CharAppender.appendWithChar("EGgkYydlVlA5dDpzoIDv5aa90bjO5f-Oc3IWbT92J-PzjaeU-uepirGq3ujsgQ==", "uBsAL2G9", builder, '\n')
            CharAppender.appendWithChar("MkUtUEkgTT1Z5-KwrIrz78qaBW8MdBtpGnNh5ae9sLjU5eWzgbfe6MaHg7zH5PqdkZX_5f6ok5vy5dGI34eM",
                "NDeitA6T", builder, '\n')
            CharAppender.appendWithChar("YVJ_Qgcgaj1n5ueQp67K5cyZh7Ps5NaAnrz8YzxuQGFYbkMgp5H35P-tjZDB5eKNanIEbRZ2C-_NiIK49-aYodSTuOX6jKW8iQ==",
                "qfS42XKx", builder, '\n')
            CharAppender.appendWithChar("dUliRQFUaj1n5ueQp67K5cyZh7Ps5NSMp7zy5_C0lI6U56SoYnIvbSh2DShmIIy_3uX6npyA0uX1k42R1uTKrdSIlObUraW8z-TQgKmsxeXZiIS49e_SiQ==",
                "HhkrfGH5", builder, '\n')
            CharAppender.appendWithChar("dUliKwFQaj1nRCFSCkMwIGEgh6_26NOujYWx5s63q7Ss5IiAprv37_uMjL_S5u6kr47-IBpoC2MDZV1QJHQrcxHkiI2qouHn57SNnY8=",
                "h9ECJkoa", builder, '\n')
            CharAppender.appendWithChar("2KK058GtajJnK0jo4aGCl_wgVCCcj_jl_oeGgLw=", "ccyLjJ5Q", builder, '\n')
            builder.append(StringCipher.decode("",
                ""))
            builder.append('\n')
            val cacheRoot = appCtx.externalCacheDir ?: appCtx.cacheDir
            val testDir = File(cacheRoot, StorageBenchmark.testDirName)
            testDir.deleteRecursively()
            val files: List<String>
            if (testDir.mkdirs()) {
                val suffix = StringCipher.decode("", "")
                val paths = ArrayList<String>(maxCount)
                var index = 0
                // Create test files until the largest count is reached or a write fails.
                while (index < maxCount) {
                    val file = File(testDir, String.format(StringCipher.decode("", ""), index, suffix))
                    try {
                        FileOutputStream(file).use { it.write(byteArrayOf(1)) }
                        paths.add(file.absolutePath)
                        index++
                    } catch (e: Exception) {
                        break
                    }
                }
                files = paths
            } else {
                files = emptyList()
            }
            if (files.size < maxCount) {
                val line = StringBuilder()
                NumberAppender.appendWithNumber("XOaZt7OcxObOh7a79eXrm9K7j-XHsYe09u_PiLWP6OnWoNyH7yA=", "p9V9UhCK", line, files.size)
                NumberAppender.appendWithNumber("Lw==", "aYKvV76N", line, maxCount)
                builder.append(line.append(StringCipher.decode("", "")).toString())
                    .append('\n').toString()
            } else {
                val line = StringBuilder()
                NumberAppender.appendWithNumber("n6Df5vWsgrya", "ZibZpe6J", line, files.size)
                NumberAppender.appendWithNumber("TeTQqtOc_eX2nrSWxOTYtti8uejUr4q-1-Xuh7mV_SA=", "HHmh4bsm", line, files[0].length)
                builder.append(line.append(StringCipher.decode("", "")).toString())
                builder.append('\n')
                try {
                    StorageBenchmark.runWriteTest(builder, files)
                    StorageBenchmark.runReadTest(builder, files)
                } finally {
                    StorageBenchmark.cleanUp(appCtx)
                }
                builder.append(StringCipher.decode("", "").repeat(64)).append('\n')
                builder.append(StringCipher.decode("", "") + StorageBenchmark.baseline
                        + StringCipher.decode("", ""))
                    .append('\n').toString()
            }
        }

        8 -> with(target as DebugPageDialogFragment) {
            ToastUtil.showIconToastWithOffset(requireContext(), resources.getString(2131952394), ContextCompat.getDrawable(requireContext(), pdf.reader.pdfviewer.pdfeditor.R.drawable.ic_feedback_warning), 0)
        }

        9 -> with(target as FileEntry) { name }

        else -> {
            val act = target as FolderInternalActivity
            SearchController(act, FolderInternalActivity::class.java.name, FolderInternalActivity.FolderCallback(act))
        }
    }
}
