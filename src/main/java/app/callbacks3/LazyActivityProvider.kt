package app.callbacks3

import androidx.lifecycle.ViewModelProvider
import app.dialog2.Img2PdfChooseHelper
import app.function.NoArgFunction
import app.search.PreviewSelectionViewModel
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity

class LazyActivityProvider(val activity: BaseActivity, val kind: Int) : NoArgFunction {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val chooseActivity = activity as PDFChooseActivity
            val viewModelStore = chooseActivity.viewModelStore
            val factory = chooseActivity.defaultViewModelProviderFactory
            val extras = chooseActivity.defaultViewModelCreationExtras
            val modelClass = PreviewSelectionViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            ViewModelProvider(viewModelStore, factory, extras)
                .get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
        }
        else -> {
            val chooseActivity = activity as Img2PDFChooseActivity
            Img2PdfChooseHelper(chooseActivity)
        }
    }
}
