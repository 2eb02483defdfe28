package app.callbacks3

import android.os.SystemClock
import android.os.Trace
import android.view.View
import app.pdffiles.FileItem
import ads.request.StringDecoder.decodeString2
import com.google.android.spw.system.u_2
import lib.zj.pdfeditor.scroll.ZjScrollHandle
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper

// Shared runnable; opType selects which action runs on target.
class RunnableTask(val target: Any, val opType: Int) : Runnable {

    constructor(target: u_2, tag: String) : this(target, 4)

    override fun run() {
        when (opType) {
            0 -> {
                val activity = target as EditNoteActivity
                if (activity.isAlive()) {
                    activity.lastActionTime = SystemClock.elapsedRealtime()
                    activity.binding.findBtn.visibility = View.VISIBLE
                    activity.binding.closeSearchBtn.visibility = View.INVISIBLE
                    activity.binding.etSearch.isEnabled = false
                }
            }

            1 -> {
                val activity = target as PdfReaderHomeActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.tipDialog.show()
                }
            }

            2 -> {
                val activity = target as WPSPreviewActivity
                if (activity.isAlive() && activity.isImmersive) {
                    activity.window.decorView.systemUiVisibility = if (activity.isFullScreen) 5890 else 5888
                }
            }

            3 -> {
                (target as ZjScrollHandle).hide()
            }

            4 -> {
                val view = (target as u_2).a
                if (!view.a && !view.c) {
                    view.q()
                    val listener = view.j
                    if (listener != null) {
                        listener.r()
                    }
                }
            }

            5 -> {
                // Loads the emoji font and hands the resulting metadata to the waiting callback.
                val loader = target as androidx.emoji2.text.e_2.b_2
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.e
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }

                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val fonts = arrayOf(fontInfo)
                        e2.a_2.a("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            O.e_2.a.b(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = O.l.e(loader.a, fontInfo.a)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            m0.i_2(typeface, Da.b_2.h(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    synchronized(loader.d) {
                        val callback = loader.h
                        callback?.b(metadataRepo)
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        callback?.a(e)
                    }
                    loader.b()
                }
            }

            6 -> {
                val editText = target as CustomEditText
                editText.isAttachedToWindow
                decodeString2("Ik0pRzQgBWEXZABlD3IkZz5pAmUwdRRuLGICZUJmP3IcZEQgCHQZYRpoCWQ9", "obuIMnbV")
                decodeString2("F3MCb09pCWc9", "Zq7j8gpN")
                if (editText.isAttachedToWindow) {
                    editText.showSoftInput()
                }
            }

            else -> {
                val item = target as FileItem
                val path = item.path
                if (path != null) {
                    val listeners = DocumentHelper.listeners
                    val callbacks = listeners[path]

                    if (callbacks != null) {
                        for (callback in callbacks) {
                            callback.onResult(item)
                        }

                        listeners.remove(path)
                        decodeString2("3Ir46Pa9pq7U5tqQIA==", "f69XKCNc")
                    }
                }
            }
        }
    }
}
