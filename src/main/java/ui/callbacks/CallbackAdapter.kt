/*
 * One class implements several unrelated callback interfaces, and each callback casts the stored
 * owner and payload to the types it expects. A wrong type therefore fails with a
 * ClassCastException only when that callback runs. Only onLoaded looks at kind: 1 means a preview
 * pager holder, and any other value means an image adapter page holder. The other callbacks
 * forward their arguments to the owner. Examples are running password opening on a background
 * executor, building track entries, or opening the first decrypted file.
 */
package ui.callbacks

import ads.request.StringDecoder
import ads.video.AdError
import ads.video.AdResponse
import ads.video.StandardAdResponse
import android.app.Activity
import android.view.View
import android.graphics.Bitmap
import app.insets.isActivityDead
import app.pdf.preview.ProtectedFileCallback
import app.pdffiles.FileItem
import app.pdf.actions.DocumentOpener
import app.pdfviewer.ArrayFixedList
import app.pdfviewer.FixedList
import app.ui2.PreviewPagerAdapter
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.c_2
import com.my.target.M_2
import com.my.target.Y_2
import com.my.target.ads.MyTargetView
import media.MediationParser
import app.cache.BitmapCache
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.pdfview.OpenWithPasswordRunnable
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import decrypt.FileEntry
import search.SearchListener
import app.thumbnail.Request
import tracks.TrackSelector
import ui.convert.adapter.ImageAdapter
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : Continuation<Any, Any?>, SearchListener, TrackSelector.TrackInfo.Factory, Y_2.b_2,
    Request, DecryptTask.DecryptListener {

    /**
     * Fixes kind to 1, with the holder as owner and the cached item as payload, which selects the
     * preview pager branch of onLoaded.
     */
    constructor(
        holder: PreviewPagerAdapter.ViewHolder,
        adapter: PreviewPagerAdapter,
        item: BitmapCache
    ) : this(1, holder, item)

    override fun onLoaded(item: BitmapCache, bitmap: Bitmap?) {
        when (kind) {
            1 -> {
                owner as PreviewPagerAdapter.ViewHolder
                val bitmapVar = payload as BitmapCache
                try {
                    val c = owner.photoView.context
                    // Loading into the view of a dead activity is skipped.
                    if (c is Activity && isActivityDead(owner.photoView.context as Activity)) {
                        return
                    }
                    // The view may have been rebound to another item while the bitmap loaded, so
                    // the result is applied only if the tag still names this item's index.
                    if (StringDecoder.decode("JmkpSQJhP2Vf", "HcDNoXq7") + item.index == owner.photoView.tag) {
                        if (bitmap != null) {
                            // The label is the width, a decoded separator and the height, built
                            // only when a bitmap arrived.
                            item.label = bitmap.width.toString() + StringDecoder.decode("Og==", "mrYBDTd3") + bitmap.height
                        }
                        // The bitmap is held weakly, and Glide loads through the payload's
                        // reference, whose get() can return null once the bitmap is collected.
                        item.previousBitmap = WeakReference(bitmap)
                        Glide.with(owner.photoView.context).load(bitmapVar.previousBitmap?.get())
                            .override(Int.MIN_VALUE, Int.MIN_VALUE)
                            .dontAnimate() // g(): Glide's request option under its shrunk name
                            .into(owner.photoView)
                        // The progress indicator is hidden only when the tag matched and the load
                        // was applied.
                        owner.progressView.setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                    // Any failure is logged and swallowed, so the callback never throws to the
                    // loader.
                    e.printStackTrace()
                }
            }
            else -> {
                owner as ImageAdapter.PageViewHolder
                // Uses the same stale-view guard with a different tag prefix, but without the
                // dead-activity check or the try/catch of the other branch.
                if (owner.imageView.tag == StringDecoder.decode("QmVcZSF0A20mZw1f", "D51dqVvT") + item.index) {
                    if (bitmap != null) {
                        item.label = bitmap.width.toString() + StringDecoder.decode("Og==", "QRIy07Gc") + bitmap.height
                    }
                    item.previousBitmap = WeakReference(bitmap)
                    Glide.with(owner.imageView)
                        .load((payload as BitmapCache).previousBitmap?.get())
                        .into(owner.imageView)
                }
            }
        }
    }

    override fun buildFieldSet(
        i: Int,
        parser: MediationParser,
        supports: IntArray
    ): ArrayFixedList<TrackSelector.TrackEntry> {
        // Builds one entry per track index from 0 until parser.length, so supports must have at
        // least parser.length elements.
        val builder = FixedList.Builder<TrackSelector.TrackEntry>()

        for (trackIndex in 0 until parser.length) {
            builder.add(
                TrackSelector.TrackEntry(
                i,
                parser,
                trackIndex,
                owner as TrackSelector.Parameters,
                supports[trackIndex],
                payload as String
            ))
        }
        return builder.build()
    }

    override fun then(task: Task<Any>): Any? {
        // Forwards the finished task to the owner together with 0L and the payload map, and
        // returns whatever that call yields.
        return (owner as c_2).b(task, 0L, payload as HashMap<String, Any>)
    }

    override fun onPasswordEntered(password: String) {
        val activity = owner as PDFPreviewActivity
        // Opening with the password runs on the background executor, not on the caller's thread.
        AppExecutors.getInstance().backgroundExecutor.execute(OpenWithPasswordRunnable(activity, payload as FileItem, password))
    }

    override fun b(response: AdResponse, error: AdError?) {
        owner as MyTargetView
        // The response must be a StandardAdResponse, and the payload is passed along as the extra
        // argument.
        owner.b(response as StandardAdResponse, error, payload as M_2.a_2)
    }

    override fun onDecrypted(result: ArrayList<*>) {
        val list = result as ArrayList<FileEntry>
        owner as ProtectedFileCallback
        // Only the first decrypted entry is opened; an empty result does nothing.
        if (list.isNotEmpty()) {
            DocumentOpener.open(owner.previewActivity, list[0].path, payload as FileItem, 0, owner.previewActivity.source)
        }
    }
}
