package app.callbacks3

import android.content.Intent
import app.binding.ViewModelResolver
import app.function.NoArgFunction
import app.print.ChooserAdapter
import app.print.RecycleBinAdapter
import app.viewmodel.SelectImageViewModel
import ads.request.StringDecoder
import com.inmobi.media.Nc_2
import com.inmobi.media.U_2
import com.inmobi.media.gi
import com.inmobi.media.l1_2
import com.inmobi.media.lj
import com.inmobi.media.we_2
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.SelectImagePreviewActivity

class LaunchInvoker(
    val target: Any,
    val kind: Int) : NoArgFunction {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> ChooserAdapter(
                target as MergePdfChooserActivity, target as MergePdfChooserActivity)

            1 -> RecycleBinAdapter(
                target as RecycleBinChooseActivity, target as RecycleBinChooseActivity
            )

            2 -> {
                target as SplitPdfActivity
                val intent = Intent(target, PdfReaderHomeActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""), true)
                target.startActivity(intent)
                if (!ReaderApplication.isInitialized()) {
                    ReaderApplication.initialize()
                }
                Unit
            }

            3
            -> {
                target as SelectImagePreviewActivity
                val resolver = ViewModelResolver(
                    target.viewModelStore,
                    target.defaultViewModelProviderFactory,
                    target.defaultViewModelCreationExtras
                )
                val modelClass = SelectImageViewModel::class
                val qualifiedName = modelClass.qualifiedName ?: throw IllegalArgumentException(
                    "Local and anonymous classes can not be ViewModels"
                )
                resolver.resolve(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                )
            }

            4 -> {
                Nc_2.d(target as Nc_2)
            }

            5 -> {
                U_2.b(target as U_2)
            }

            6 -> {
                gi.l(target as String)
            }

            7 -> {
                l1_2.a(target as l1_2)
            }

            8 -> {
                lj.g(target as lj)
            }

            9 -> {
                we_2.a(target as we_2)
            }

            10 -> {
                (target as PDFPreviewActivity).callbackInvoked = true
                Unit
            }

            else -> {
                (target as FolderInternalActivity).refresh()
                Unit
            }
        }
    }
}
