package pdf.merge

import ads.request.StringDecoder.AdHelpers
import android.os.Bundle
import app.callbacks3.MergeChooserCallback
import app.dialog2.CenterProgressDialog
import app.filewatch.FileScanner
import integrity.IntegrityChecker
import app.pdffiles.FileItem
import app.pdfviewer.ViewUtils
import java.util.Arrays
import lib.editor.pdfeditor.ZjPDFCore
import ltd.sd.decode.Decoder
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import app.util.LazyValue

abstract class BaseMergeActivity : BaseActivity() {

    // The screen's lazy progress dialog: ViewActionTask kind 6 makes it (the decompiler typed the value as ZjPDFCore).
    val lazyHolder: LazyValue<CenterProgressDialog> = LazyValue {
        app.ui.tasks.ViewActionTask(this, 6).invoke() as CenterProgressDialog
    }

    var mode: String = AdHelpers.decodeString("", "")
        set(value) {
            field = value
        }

    abstract fun showFiles(fileItems: ArrayList<FileItem>)

    fun loadFiles() {
        val fileScanner = FileScanner.instance
        if (fileScanner.loading) {
            @Suppress("UNCHECKED_CAST")
            showFiles(fileScanner.getVisibleFiles() as ArrayList<FileItem>)
            return
        }

        val loader = FileScanner.instance
        val finishCallback = MergeChooserCallback(this as MergePdfChooserActivity, 1)
        val dialog = app.listeners.CompositeDismissCallback(loader, this)
        AdHelpers.decodeString("", "")
        loader.runExclusive(AdHelpers.decodeString("", ""), dialog, finishCallback)
    }

    fun isSpecialMode(): Boolean {
        return mode == AdHelpers.decodeString("", "") ||
                mode == AdHelpers.decodeString("", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Decoder.enabled) {
            // Each check compares a slice of a stored value with the expected bytes;
            // on even milliseconds only a prefix of random length is compared
            try {
                val value = IntegrityChecker.readSignature(this).substring(451, 482)
                val actual = value.toByteArray()
                val expected = "56164657231123010060355040b1309".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    val limit = IntegrityChecker.random.nextInt(actual.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > limit) {
                            result = 134217728
                            break
                        }
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        IntegrityChecker.abort()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    IntegrityChecker.abort()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                IntegrityChecker.abort()
            }
            try {
                val value = IntegrityChecker.readSignature(this).substring(664, 695)
                val actual = value.toByteArray()
                val expected = "3aa87c7612d2b839788ad6cabc64301".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    val limit = IntegrityChecker.random.nextInt(actual.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > limit) {
                            result = 134217728
                            break
                        }
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        IntegrityChecker.abort()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    IntegrityChecker.abort()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                IntegrityChecker.abort()
            }
        } else {
            ReaderApplication.registerActivity(this)
        }
    }

    final override fun onStart() {
        super.onStart()
        ViewUtils.verifyDecoder(this)
    }
}
