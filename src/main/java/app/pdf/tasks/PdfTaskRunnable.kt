package app.pdf.tasks

import ads.request.StringDecoder
import android.graphics.RectF
import android.view.View
import android.widget.Toast
import app.callback.Callback
import app.host.HostActivity
import app.search.CallbackAdapter
import app.comparators.IndexedComparator
import app.support.ToastUtil
import ads.request.StringDecoder.StringAppender
import camera.CameraHelper
import java.io.Serializable
import kotlin.jvm.internal.Ref
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.camera.widget.CameraView
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

class PdfTaskRunnable(
    val kind: Int,
    val second: Serializable?,
    val first: Any?,
    val third: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // text selection: store the rectangles and mark both ends
                val holder = first as EditorHolder
                val selectedRects = second as Array<RectF>
                val selectInfo = third as ZjPDFCore.SelectInfo
                holder.editor.clearRects()
                holder.editor.setMode(EditMode.SELECT_TEXT)
                holder.editor.selectedRects.clear()
                java.util.Collections.addAll(holder.editor.selectedRects, *selectedRects)
                java.util.Collections.sort(
                    holder.editor.selectedRects,
                    IndexedComparator(1)
                )
                if (!holder.editor.selectedRects.isEmpty()) {
                    val firstRect = holder.editor.selectedRects.get(0)
                    val lastRect = StringAppender.get(holder.editor.selectedRects, 1) as RectF
                    holder.editor.selectStartRect.set(
                        firstRect.left,
                        firstRect.top,
                        firstRect.left + 2.0f,
                        firstRect.bottom
                    )
                    holder.editor.selectEndRect.set(
                        lastRect.right - 2.0f,
                        lastRect.top,
                        lastRect.right,
                        lastRect.bottom
                    )
                }
                holder.editor.selectLeftRect.setEmpty()
                holder.editor.selectRightRect.setEmpty()
                holder.editor.selectInfo = selectInfo
                holder.editor.updateSelectRects()
                holder.editor.view.invalidate()
                holder.editor.mainHandler
                    .post(Callback(holder.editor.view, 12))
                holder.editor.notifySelectInfo(null) // applySelectedStyle(null): the new selection's style told, as notifySelectInfo does
                holder.editor.scaleSelectedRect()
            }

            1 -> {
                // camera: hide the indicator, then pick a supported focus mode
                val cr = second as Ref.BooleanRef
                val camera = (first as CameraHelper).camera
                if (camera != null) {
                    try {
                        if (!cr.element) {
                            val cameraView = (third as CallbackAdapter).target as CameraView
                            cameraView.indicator.visibility = View.INVISIBLE
                        }
                        val params = camera.getParameters()
                        if (params.supportedFocusModes != null && params.supportedFocusModes.isNotEmpty()) {
                            if (params.supportedFocusModes.contains(StringDecoder.decodeString("",""))) {
                                params.focusMode =
                                    StringDecoder.decodeString("","")
                            } else if (params.supportedFocusModes.contains(StringDecoder.decodeString("",""))) {
                                params.focusMode =
                                    StringDecoder.decodeString("","")
                            } else if (params.supportedFocusModes.contains(StringDecoder.decodeString("",""))) {
                                params.focusMode =
                                    StringDecoder.decodeString("","")
                            }
                        }
                        camera.setParameters(params)
                    } catch (th: Exception) {
                        StringDecoder.decodeString("","")
                        StringDecoder.decodeString("","")
                    }
                }
            }

            else -> {
                // toast when the list sizes differ, then update the home screen
                val entityList = first as ArrayList<*>
                val entityList2 = second as ArrayList<*>
                if (entityList.size != entityList2.size) {
                    val toastContext = third as HostActivity;
                    ToastUtil.showToast(
                        toastContext,
                        Toast.LENGTH_SHORT, toastContext.getString(2131952824)
                    )
                }
                val reader = PdfReaderHomeActivity.instanceRef?.get()
                if (reader != null) {
                    reader.showRecentFiles(entityList)
                }
            }
        }
    }
}
