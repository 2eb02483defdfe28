package app.timing

import android.content.Context
import app.files.FileNameUtils
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import filter.FilterEffect
import app.filewatch.FileScanner
import app.filtertype.FilterType
import app.helpers.TaggedHolder
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import logging.Log
import logging.LogRecord
import logging.LogTag
import measurement.MetricsFactory
import measurement.MetricsSession
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.pdffiles.FileItem
import scheduling.SchedulerPool
import scheduling.TaskerScheduler
import suppliers.Supplier
import ads.request.StringDecoder.StringAppender
import transform.ValueTransformer

class MeasurementProvider(val id: Int) : MetricsFactory, ValueTransformer, Supplier<Any>, SuccessContinuation<Void, Boolean>, app.dialog2.MoveToRecycleBinDialog.Callback {

	override fun then(result: Void?): Task<Boolean> {
		return Tasks.forResult(true)
	}

	override fun transform(value: Int, key: String): Int {
		return value
	}

	override fun create(): Any {
		return MetricsSession()
	}

	override fun get(): Any {
		// The id picks which measurement flag to read; any id outside 5-9 falls through to the
		// final branch.
		return when (this.id) {
			5 -> zzql.zzd()
			6 -> zzoy.zzT()
			7 -> zzoy.zzE()
			8 -> zzqi.zza()
			9 -> zzoy.zzC()
			else -> zzoy.zzam().toInt()
		}
	}

	companion object {
		var primaryScheduler: SchedulerPool? = null

		var secondaryScheduler: SchedulerPool? = null

		var taskerScheduler: TaskerScheduler? = null

		var executor: Executor? = null

		/**
		 * Takes a duration in nanoseconds and rounds it half away from zero to s, ms or µs, then
		 * right-aligns the result to 6 characters. For example, 1_499_999 gives "1 ms", 999_500
		 * gives "1 ms" rather than "1000 µs", and -2_600_000_000 gives "-3 s ".
		 */
		fun formatDuration(nanos: Long): String {
			val text: String

			// The negative branches subtract the half-unit so that integer division, which
			// truncates toward zero, still rounds away from zero.
			if (nanos <= -999500000L) {
				text = StringAppender.appendValue(StringBuilder(), (nanos - 500000000) / 1000000000, " s ")
			} else if (nanos <= -999500L) {
				text = StringAppender.appendValue(StringBuilder(), (nanos - 500000) / 1000000, " ms")
			} else if (nanos <= 0) {
				text = StringAppender.appendValue(StringBuilder(), (nanos - 500) / 1000, " µs")
			} else if (nanos < 999500L) {
				text = StringAppender.appendValue(StringBuilder(), (nanos + 500) / 1000, " µs")
			} else if (nanos < 999500000L) {
				text = StringAppender.appendValue(StringBuilder(), (nanos + 500000) / 1000000, " ms")
			} else {
				text = StringAppender.appendValue(StringBuilder(), (nanos + 500000000) / 1000000000, " s ")
			}

			return String.format("%6s", text)
		}

		fun tempFile(dirPath: String, name: String): File {
			var tempFile = File(dirPath)
			// A plain file sitting at the directory path is removed so that mkdirs can create the
			// directory.
			if (tempFile.isFile)
				tempFile.delete()
			if (!tempFile.exists())
				tempFile.mkdirs()

			tempFile = File(tempFile, FileNameUtils.concat(name, ".temp"))

			return tempFile
		}

		@Throws(IOException::class)
		fun copyStream(input: InputStream, output: OutputStream) {
			// Uses a 4096-byte buffer. Neither stream is closed or flushed here; that is left to
			// the caller.
			val buffer = ByteArray(1024 shl 2)
			var bytesRead: Int
			while (input.read(buffer).also { bytesRead = it } != -1) {
				output.write(buffer, 0, bytesRead)
			}
		}

		fun ensureFile(filePath: String, fileName: String): File {
			var file = File(filePath)
			if (file.isFile) file.delete()
			if (!file.exists()) file.mkdirs()
			return File(file, fileName)
		}

		fun markAndSave(context: Context, fileItem: FileItem) {
			// Status 1 and the current time are set before the asynchronous save so the saved
			// record carries them.
			fileItem.status = 1
			fileItem.timestamp = System.currentTimeMillis()

			val fileScanner = FileScanner.instance
			fileScanner.saveFileAsync(context, fileItem)
			FileUtils.notifyFileChanged(ReaderApplication.getContext(), fileItem.path)
		}

		fun logFine(record: LogRecord, tag: LogTag, msg: String) {
			val logger = Log.logger
			val tagName = String.format("%-22s", msg)
			logger.fine("${tag.name} $tagName: ${record.message}")
		}

		fun refreshEntity(entity: FileItem) {
			val fileScanner = FileScanner.instance
			val updatedFile = fileScanner.getFileByPath(entity.path)

			// Paths the scanner doesn't know are silently ignored.
			if (updatedFile != null) {
				updatedFile.status = 1
				updatedFile.timestamp = System.currentTimeMillis()
				fileScanner.saveFileAsync(ReaderApplication.getContext(), updatedFile)
			}
		}

		fun initExecutors(schedulerExecutor: Executor, taskExecutor: Executor) {
			primaryScheduler = SchedulerPool(schedulerExecutor, 5)
			// These two objects are created and immediately discarded; nothing keeps them.
			LinkedBlockingQueue<Any>()
			Semaphore(3, true)
			secondaryScheduler = SchedulerPool(schedulerExecutor, 2)
			taskerScheduler = TaskerScheduler(schedulerExecutor)

			executor = taskExecutor
		}

		fun resolveDisplayer(filterType: FilterType, context: Context): FilterEffect {
			return TaggedHolder.createFilter(filterType, context)
		}

		val providerFive = MeasurementProvider(5)

		val providerSix = MeasurementProvider(6)

		val providerSeven = MeasurementProvider(7)

		val providerEight = MeasurementProvider(8)

		val providerNine = MeasurementProvider(9)

		val providerTen = MeasurementProvider(10)
	}

	/** As the move-to-bin dialog's callback (the debug page's preview, kind 12): nothing to do on its buttons. */
	override fun onClick() {}

	override fun onDismiss() {}
}
