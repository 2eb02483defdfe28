package pdf.merge

import ads.request.StringDecoder.AdHelpers
import android.os.Bundle
import app.callbacks3.MergeChooserCallback
import app.filewatch.FileScanner
import app.pdffiles.FileItem
import app.pdfviewer.ViewUtils
import java.util.Arrays
import lib.editor.pdfeditor.ZjPDFCore
import license.LicenseCheck
import ltd.sd.decode.Decoder
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import receipt.ReceiptVerifier
import scanning.FileScanningDialog
import app.util.LazyValue

abstract class BaseMergeActivity : BaseActivity() {

    val lazyHolder: LazyValue<ZjPDFCore> = LazyValue { core: ZjPDFCore? -> }

    var mode: String = AdHelpers.decodeString("", "")
        set(value) {
            field = value
        }

    abstract fun showFiles(fileItems: ArrayList<FileItem>)

    fun loadFiles() {
        val fileScanner = FileScanner.getInstance()
        if (fileScanner.isLoading) {
            showFiles(fileScanner.getVisibleFiles())
            return
        }

        val loader = FileScanner.getInstance()
        val finishCallback = MergeChooserCallback(this as MergePdfChooserActivity)
        val dialog = FileScanningDialog(loader, this)
        AdHelpers.decodeString("", "")
        loader.runExclusive(AdHelpers.decodeString("", ""), dialog, finishCallback)
    }

    fun isSpecialMode(): Boolean {
        return mode == AdHelpers.decodeString("", "") ||
                mode == AdHelpers.decodeString("", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Decoder.a) {
            // Each check compares a slice of a stored value with the expected bytes;
            // on even milliseconds only a prefix of random length is compared
            try {
                val value = LicenseCheck.getSignature(this).substring(451, 482)
                val actual = value.toByteArray()
                val expected = "56164657231123010060355040b1309".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    val limit = LicenseCheck.random.nextInt(actual.size / 2)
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
                        LicenseCheck.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    LicenseCheck.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LicenseCheck.fail()
            }
            try {
                val value = ReceiptVerifier.getSignature(this).substring(664, 695)
                val actual = value.toByteArray()
                val expected = "3aa87c7612d2b839788ad6cabc64301".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    val limit = ReceiptVerifier.random.nextInt(actual.size / 2)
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
                        ReceiptVerifier.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    ReceiptVerifier.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ReceiptVerifier.fail()
            }
        } else {
            ReaderApplication.restrict(this)
        }
    }

    final override fun onStart() {
        super.onStart()
        ViewUtils.verifyDecoder(this)
    }
}
