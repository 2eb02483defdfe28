package app.callbacks2

import app.insets.ActivityUtils as ActivityFinder
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.PlaybackInfo
import com.google.android.gms.tasks.OnCanceledListener
import app.dialog2.WpsViewSettingDialog
import app.support.SecureWindowHelper
import decrypt.FileEntry
import app.pdffiles.FileItem
import kotlinx.coroutines.Deferred
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SearchTabView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton
import ads.request.StringDecoder
import java.util.ArrayList

class PageManagerCallback(
    val owner: Any,
    val kind: Int
) : ListenerSet.Event<Any>,
    CallbackToFutureAdapter.Resolver<Any?>,
    SearchTabView.OnTabSelectListener,
    DecryptTask.DecryptListener,
    com.my.target.b_2.b_3,
    SwitchButton.OnCheckedChangeListener,
    com.google.firebase.storage.q_2.a_2<Any, com.google.firebase.storage.o_2<*>.a_2>,
    OnApplyWindowInsetsListener {

    constructor(eventTime: J0.b_2.a_2, videoSize: VideoSize) : this(videoSize, 1)

    override fun a(enabled: Boolean) {
        val view = owner as com.my.target.w_2
        if (enabled) {
            view.e.a
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = owner as Deferred<*>
        // K1.a_2 is concurrent-futures-ktx's completion lambda of Deferred.asListenableFuture: its steps.
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                null -> completer.set(deferred.getCompleted())
                is java.util.concurrent.CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        return "Deferred.asListenableFuture"
    }

    override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
        val context = (owner as WpsViewSettingDialog).context
        val activity = ActivityFinder.findActivity(context)
        if (activity != null) {
            SecureWindowHelper.setSecure(isChecked, activity)
        }
    }

    override fun f(listener: Any, snapshot: com.google.firebase.storage.o_2<*>.a_2) {
        val task = owner as com.google.firebase.storage.o_2<*>
        com.google.firebase.storage.p_2.c.b(task)
        (listener as OnCanceledListener).onCanceled()
    }

    override fun onDecrypted(list: ArrayList<*>) {
        val activity = owner as PdfSearchActivity
        if (list.isNotEmpty()) {
            val fileItem = activity.viewModel.getSelectedFiles()[0]
            fileItem.password = (list[0] as FileEntry).password
            PDFPageManagerActivity.start(
                activity,
                StringDecoder.decode("", ""),
                fileItem
            )
        }
    }

    override fun invoke(listener: Any) {
        when (kind) {
            0 -> (listener as Player.Listener).onIsPlayingChanged((owner as PlaybackInfo).isPlaying())
            else -> {
                val analyticsListener = listener as J0.b_2
                val videoSize = owner as VideoSize
                analyticsListener.onVideoSizeChanged(videoSize)
                videoSize.width
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val activity = owner as PDFPageManagerActivity
        val statusBarSpace = activity.binding.dividerG
        app.callbacks4.PageSettingFragment.setViewHeight(statusBars.top, statusBarSpace)
        val navigationBarSpace = activity.binding.dividerD
        app.callbacks4.PageSettingFragment.setViewHeight(navigationBars.bottom, navigationBarSpace)
        return insets
    }
}
