package app.tasks2

import app.pdf.actions.ActionArgs
import app.pdf.actions.BaseDocumentActivity
import ads.request.StringDecoder.AdHelpers
import android.app.Activity
import android.os.Bundle
import androidx.appcompat.libconvert.ConvertCore
import app.cache.BitmapCache
import callbacks2.ProgressItem
import app.callbacks3.DispatchRunnable2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Ik
import com.inmobi.media.V1_2
import com.inmobi.media.W1_2
import app.function.NoArgFunction
import app.sign.PathRemover
import imaging.ImagePdfTask
import java.io.File
import listing.Entry
import listing.Wrapper
import app.task.PdfLoadHolder
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.PerfTestActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignCreateView
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.pdfviewer.DialogCallbackBase
import progress.ProgressListener
import db.entity.SignPath
import db.entity.AdImageView
import app.support.FileSaveListener
import app.support.PasswordDialogController
import tiles.Dispatcher.Receiver
import tiles.Listener
import tiles.TaskHolder
import tokens.Token
import app.ui.tasks.Pdf2WordHelper

/**
 * Runs one of several actions, chosen by type, with first and second cast to whatever that branch
 * expects; a mismatched pair throws ClassCastException.
 */
class DispatchRunnable(
	val type: Int,
	val first: Any?,
	val second: Any?,
) : Runnable {

	/**
	 * The token argument is not stored, so it only selects this overload.
	 */
	constructor(receiver: Receiver, listener: Listener, token: Token) : this(7, receiver, listener)

	constructor(callback: NoArgFunction, text: String, activity: PerfTestActivity) : this(11, callback, activity)

	private fun releaseBlock() {
		val task = first as TaskHolder
		val lock = second as ProgressItem
		// The empty synchronized block waits for any thread that holds the item's monitor before
		// the block is released.
		synchronized(lock) {}
		task.callback.outer.split.releaseFreeBlock(lock)
	}

	override fun run() {
		when (type) {
			0 -> {
				val progress = (first as ProgressSource).progress()
				(second as ProgressListener).onProgress(progress)
			}
			1 -> {
				val act = first as PDFConvertPreviewActivity
				// Skips the update when the activity is going away, so a late callback does not
				// touch a dead UI.
				if (!act.isFinishing && !act.isDestroyed)
					act.applyBundle(second as Bundle)
			}
			2 -> {
				// Nothing is reported while a conversion is still marked as running.
				if (!Pdf2WordHelper.running.get()) {
					val cause = first as ConvertCore.b_2?
					val activity = second as Activity
					if (cause == ConvertCore.b_2.LowROM)
						// app.tasks.ActivityActionRunnable kind 3's step (that class is not built): the low-storage error.
						AppExecutors.getInstance().mainExecutor.execute {
							Pdf2WordHelper.showErrorDialog(activity, java.io.IOException(AdHelpers.decodeString("f28QczJhKWVnbA1mOyALbmpkBHYQY2U=", "XCe0CwfP")))
						}
					else {
						// A null cause maps to -1, which falls into the generic error dialog.
						val ordinal = if (cause == null) -1 else if (cause == ConvertCore.b_2.LowRAM) 1 else 0
						// Mapped ordinals 1 and 2 are always reported as out-of-memory, and
						// ordinal 3 only when memory is short; everything else gets the generic
						// error.
						if (ordinal != 1 && ordinal != 2 &&
							(ordinal != 3 || Pdf2WordHelper.hasEnoughMemory(activity))
						)
							Pdf2WordHelper.showErrorDialog(
								activity,
								Exception(AdHelpers.decodeString("cm9edidyPiABYQFsKmQ=", "CShggH6G")),
							)
						else
							Pdf2WordHelper.showErrorDialog(
								activity,
								OutOfMemoryError(
									AdHelpers.decodeString("Gm8GdgxyGSAfYQVsLmR_IA==", "EhRwQJKW") + cause,
								),
							)
					}
				}
			}
			3 -> {
				val holder = first as PdfLoadHolder
				val item = second as ProgressItem
				// Same monitor handoff as in releaseBlock, applied to a free node instead of a
				// block.
				synchronized(item) {}
				holder.callback.outer.split.releaseFreeBlock(item)
			}
			4 -> {
				val wrapper = first as Wrapper
				val entry = second as Entry
				wrapper.host.outer.state.holders[entry.position].refresh(true)
			}
			5 -> Ik.a(first as Ik, second as V1_2)
			6 -> W1_2.a(first as W1_2, second as AdMetaInfo)
			7 -> { first as Receiver; second as Listener }
			8 -> releaseBlock()
			9 -> {
				(first as BaseDocumentActivity).showProgressDialog()
				(second as DialogCallbackBase).onResume()
			}
			10 -> {
				val act = first as ActionArgs
				act.activity.passwordDialog?.dismiss()
				(second as DialogCallbackBase).onPasswordEntered("", false)
			}
			11 -> {
				val callback = first as NoArgFunction
				val report = callback() as String
				val activity = second as PerfTestActivity
				if (!activity.isFinishing && !activity.isDestroyed)
					// app.dispatch2.DispatchRunnable kind 14's step (that class is not built): the report shows.
					activity.runOnUiThread { activity.resultView.text = report }
			}
			12 -> {
				first as SignCreateView
				second as SignPath?
				second?.let { path ->
					if (AdImageView.instance == null)
						AdImageView.instance = AdImageView()
					AdImageView.instance!!.database.signPathDao().deleteByImagePath(path.name)
					val file = File(path.name)
					if (file.exists()) file.delete()
					// The view is updated on the main executor after the database row and file are
					// removed.
					// app.dispatch2.DispatchRunnable kind 15's step (that class is not built): the row leaves the list; an emptied list goes too.
					AppExecutors.getInstance().mainExecutor.execute {
						first.pathAdapter.signs.remove(path)
						first.pathAdapter.notifyDataSetChanged()
						if (first.pathAdapter.signs.isEmpty())
							AppExecutors.getInstance().mainExecutor.execute(PathRemover(first, 6))
					}
				}
			}
			13 -> {
				first as ImagePdfTask
				val activity = first.activity
				activity?.updateProgress(100, 100)
				// Progress is shown as complete first, then the follow-up action runs 200 ms
				// later.
				AppExecutors.getInstance().mainExecutor.postDelayed(
					DispatchRunnable2(11, first, second as String),
					200L,
				)
			}
			14 -> {
				first as List<*>
				second as PDFPageManagerActivity
				for (cache in first) {
					cache as BitmapCache
					cache.currentBitmap = null
					cache.previousBitmap = null
				}
				val adapter = second.pageAdapter()
				val items = adapter.items
				var i = 0
				// Drop recycled pages and renumber the remaining ones
				while (i < items.size) {
					val page = items[i]
					if (page.recycled) {
						items.removeAt(i)
						adapter.notifyItemRemoved(i)
					} else {
						page.index = i
						++i
					}
				}
				second.viewModel.clearSelection()
				second.refreshPageCount()
				// The deleting flag is cleared only after the list is compacted and reloaded.
				second.isDeleting = false
			}
			15 -> {
				first as PdfRepository
				for (path in second as ArrayList<FileItem?>) {
					if (path == null) continue
					// A row that fails to update (0 or fewer rows affected) is treated as stale
					// and deleted by path; null entries and null paths are skipped.
					if (first.database.recordDao().update(path) <= 0 && path.path != null)
						first.database.recordDao().deleteByPath(path.path)
				}
			}
			16 -> {
				first as PasswordDialogController
				first.showPasswordDialog()
				second as DialogCallbackBase
			}
			else -> {
				first as FileSaveListener
				first.onFinished(second as File)
			}
		}
	}
}
