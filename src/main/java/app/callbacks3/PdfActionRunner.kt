package app.callbacks3

import android.system.ErrnoException
import android.system.Os
import app.actions.DialogAction
import app.benchmark.Benchmark
import app.binding.ViewModelResolver
import app.dialog2.MoreMenuDialog
import app.folder.ActionLambda
import app.function.NoArgFunction
import app.listeners.IndexedCallback
import ads.request.StringDecoder.LogBuilder
import app.recycle.EventTracker
import app.pdffiles.PdfRepository
import app.search.DocumentListViewModel
import ads.request.StringDecoder.StringsUtil
import app.support.PasswordDialogController
import ads.request.StringDecoder.DecodedText
import ads.request.StringDecoder
import java.io.File
import com.inmobi.media.Gc_2
import com.inmobi.media.Ql
import com.inmobi.media.ea_2
import com.inmobi.media.lj
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pic.PicNative
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.PerfTestActivity

class PdfActionRunner(
    val target: Any,
    val caseIndex: Int,
) : NoArgFunction {

    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val activity = target as MergePdfActivity
            activity.startMerge()
            Unit
        }

        1 -> {
            val activity = target as MergePdfChooserActivity
            ViewModelResolver(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras,
            ).getViewModel(
                DocumentListViewModel::class,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" +
                    requireNotNull(DocumentListViewModel::class.qualifiedName) {
                        "Local and anonymous classes can not be ViewModels"
                    },
            )
        }

        2 -> Gc_2.a(target as Gc_2)
        3 -> Ql.j(target as Ql)
        4 -> ea_2.a(target as ea_2, "IncompleteLogFinalizer")
        5 -> lj.m(target as lj)
        6 -> {
            val dialog = target as MoreMenuDialog
            dialog.isLoading = false
            dialog.cancel()
            dialog.listener?.onDetails(dialog.item)
            Unit
        }

        7 -> {
            val activity = target as PerfTestActivity
            val context = activity.applicationContext
            val processedRealFiles = try {
                val repository = PdfRepository.getInstance(context)
                val allRecords = repository.allRecords
                allRecords?.mapNotNull { it.path }?.filter { path ->
                    if (path.isEmpty()) return@filter false
                    val file = File(path)
                    file.exists() && file.length() > 0L
                } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            val sb = StringBuilder()
            DecodedText.appendDecodedChar(
                "h7mK5-q10pbf5Om2paPj5oKL05ba5s6Iu4Dk5se2p6_b5piUSyhZc3Qgt53E5eO8KQ==",
                "K7b7k4gy",
                sb,
                '\n',
            )
            DecodedText.appendDecodedChar(
                "e1MMQQMgeT14TyEuL3MXYUMoHC4QdDBzOnoWPmAgYijegMjk76p15OCNt63b5f-o0Yqu5d-CirjrKQ==",
                "P97XWY7H",
                sb,
                '\n',
            )
            DecodedText.appendDecodedChar(
                "PFghUz1TTT1ZZRRpOHQ2KF8mQGwHbh10BChxPn8gVCiQgPjk0apBMllzFXMoYSlsKQ==",
                "h28ilXOt",
                sb,
                '\n',
            )
            sb.appendLine(
                StringDecoder.decodeString(
                    "",
                    "",
                )
            )
            val sizeBuilder = StringBuilder()
            LogBuilder.appendDecoded(
                "2KK058GtajJnK0jo4aGCl_wgVCCcj_jl04eBgNbv05vUrajl3qisoPDm9KypscQg",
                "NdjoM0Lu",
                sizeBuilder,
                processedRealFiles.size,
            )
            sb.appendLine(
                sizeBuilder.append(
                    StringDecoder.decodeString(
                        "",
                        "",
                    )
                ).toString()
            )
            Benchmark.appendSection(
                sb,
                StringDecoder.decodeString(
                    "",
                    "",
                ),
                IndexedCallback(3),
            )
            if (processedRealFiles.isNotEmpty()) {
                Benchmark.appendSection(
                    sb,
                    StringDecoder.decodeString(
                        "",
                        "",
                    ),
                    ActionLambda(processedRealFiles, 8),
                )
                val percents = intArrayOf(0, 10, 25, 50, 75, 100)
                sb.appendLine(StringsUtil.repeat(46, StringDecoder.decodeString("", "")))
                val countBuilder = StringBuilder()
                LogBuilder.appendDecoded(
                    "0oCg5vW3r5DP5fS6qZnL48qRFW8NYQI9",
                    "a3p7WZtd",
                    countBuilder,
                    2000,
                )
                sb.appendLine(
                    countBuilder.append(
                        StringDecoder.decodeString(
                            "",
                            "",
                        )
                    ).toString()
                )
                sb.appendLine(
                    String.format(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                    )
                )
                sb.appendLine(StringsUtil.repeat(46, StringDecoder.decodeString("", "")))
                for (percent in percents) {
                    // Each round checks 2000 paths: the given share is generated, the rest cycles through real files.
                    val generatedCount = 2000 * percent / 100
                    val realCount = 2000 - generatedCount
                    val realPaths = if (processedRealFiles.isEmpty()) {
                        emptyList()
                    } else {
                        (0 until realCount).map { processedRealFiles[it % processedRealFiles.size] }
                    }
                    val paths = Benchmark.generatePaths(generatedCount) + realPaths
                    repeat(2) { Benchmark.measureLstat(paths) }
                    var lstatTotal = 0.0
                    repeat(5) { lstatTotal += Benchmark.measureLstat(paths) }
                    val runs = 5.0
                    val lstatAverage = lstatTotal / runs
                    repeat(2) { Benchmark.measureFileExists(paths) }
                    var fileTotal = 0.0
                    repeat(5) { fileTotal += Benchmark.measureFileExists(paths) }
                    val fileAverage = fileTotal / runs
                    repeat(2) { Benchmark.measureNative(paths) }
                    var nativeTotal = 0.0
                    repeat(5) { nativeTotal += Benchmark.measureNative(paths) }
                    sb.appendLine(
                        String.format(
                            StringDecoder.decodeString("", ""),
                            percent,
                            lstatAverage,
                            fileAverage,
                            nativeTotal / runs,
                        )
                    )
                }
            } else {
                DecodedText.appendDecodedChar(
                    "c-PokIyt9eXlqIqWzOT-tpWA9-bCt5ycxubroNy40OfQuoe85ejas5G_hw==",
                    "tFh4jZ8j",
                    sb,
                    '\n',
                )
            }
            var allPaths: List<String> = emptyList()
            try {
                val allRecords = PdfRepository.getInstance(context).allRecords
                if (allRecords != null) {
                    allPaths = allRecords.mapNotNull { it.path }.filter { it.isNotEmpty() }
                }
            } catch (e: Exception) {
            }
            if (allPaths.isNotEmpty()) {
                sb.appendLine(StringsUtil.repeat(46, StringDecoder.decodeString("", "")))
                val headerBuilder = StringBuilder()
                LogBuilder.appendDecoded(
                    "moD4QyxTOC1BIIWqx-jqgZWA90QgIJ-F6unXjyA=",
                    "gFiIBPeb",
                    headerBuilder,
                    allPaths.size,
                )
                sb.appendLine(
                    headerBuilder.append(
                        StringDecoder.decodeString(
                            "",
                            "",
                        )
                    ).toString()
                )
                sb.appendLine(
                    StringDecoder.decodeString(
                        "",
                        "",
                    )
                )
                var lstatMissing = 0
                for (path in allPaths) {
                    try {
                        if (Os.lstat(path).st_size > 0L) {
                            continue
                        }
                    } catch (e: ErrnoException) {
                    }
                    lstatMissing++
                }
                sb.appendLine(StringDecoder.decodeString("", "") + lstatMissing)
                var fileMissing = 0
                for (path in allPaths) {
                    val file = File(path)
                    if (file.exists() && file.length() > 0L) {
                        continue
                    }
                    fileMissing++
                }
                sb.appendLine(StringDecoder.decodeString("", "") + fileMissing)
                val nativeCheck = PicNative.a(allPaths.toTypedArray())
                val nativeMissing = nativeCheck.count { !it }
                sb.appendLine(StringDecoder.decodeString("", "") + nativeMissing)
            }
            sb.toString()
        }

        8 -> {
            val activity = target as PDFPreviewActivity
            EventTracker.logEventOnce(
                activity,
                StringDecoder.decodeString(
                    "",
                    "",
                ), "${activity.source}${StringDecoder.decodeString("MGwuc3Q=", "U9oGoE9J")}"
            )
            EventTracker.logEventOnce(
                activity,
                StringDecoder.decodeString(
                    "",
                    "",
                ), StringDecoder.decodeString(
                    "",
                    "",
                )
            )
            LogBuilder.logDecoded("EW9ZdA==", "gIw7lcC6", EventTracker.loggedEvents)
            null
        }

        else -> {
            val controller = target as PasswordDialogController
            DialogAction(controller, 20)
        }
    }
}
