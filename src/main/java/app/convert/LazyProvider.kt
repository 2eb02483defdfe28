/*
 * Runs one of four jobs, chosen by kind, each time the function is invoked, casting target to the
 * type that job needs. Kind 0 loads a font using the Context held in a GuardedErrorReporter. Kind
 * 1 obtains the ConvertPresenter view model for an Img2PDFChooseActivity. Kind 2 only reads a
 * RoomDatabase's class. Every other kind sets a preference flag and logs an event. A target of the
 * wrong type for its kind fails with ClassCastException.
 */
package app.convert

import android.content.Context
import android.graphics.Typeface
import app.analytics2.TrackingHelper
import app.binding.ViewModelResolver
import app.decrypt.FontLoader
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import presenter.ConvertPresenter
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity

class LazyProvider(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Only GuardedErrorReporter's activity constructor stores a Context in flag; a
                // reporter built from a continuation holds an AtomicReference there, so this cast
                // would fail.
                val reporter = target as GuardedErrorReporter
                // runCatching turns any failure during loading into null, so callers get a null
                // Typeface rather than an exception.
                runCatching {
                    FontLoader.loadFont(
                        R.font.poppins_medium,
                        reporter.flag as Context
                    )
                }.getOrNull() as Typeface?
            }

            1 -> {
                val owner = target as Img2PDFChooseActivity
                val viewModelStore = owner.viewModelStore
                val factory = owner.defaultViewModelProviderFactory
                val extras = owner.defaultViewModelCreationExtras
                val provider = ViewModelResolver(viewModelStore, factory, extras)
                val modelClass = ConvertPresenter::class
                // qualifiedName is null only for local and anonymous classes, which are the cases
                // this rejects.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key follows androidx ViewModelProvider's default-key form, so repeated calls
                // on the same owner use the same store entry.
                provider.getViewModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                ) as ConvertPresenter
            }

            2 -> {
                (target as androidx.room.RoomDatabase).javaClass
                Unit
            }

            else -> {
                val context = target as Context
                // The flag is set before logging, so it stays set even if logging throws.
                AppPrefs.shouldShowPrediction = true
                TrackingHelper.logIfValid(
                    context,
                    StringDecoder.decode("CWUabQBzHmkWbjNuJHQsY2U=", "pEdmFVxD"),
                    StringDecoder.decode(
                        "CWUabQBzHmkWbjNkInkabhl0D2MHXxtsCm8NXxBsH2Nr",
                        "8P8Cfzsv"
                    )
                )
                Unit
            }
        }
    }
}
