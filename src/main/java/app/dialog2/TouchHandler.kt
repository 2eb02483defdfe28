package app.dialog2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

class TouchHandler(val target: Any, val mode: Int) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (mode) {
                0 -> {
                    if (event.action == MotionEvent.ACTION_UP) {
                        val dialog = target as InfoDialog
                        dialog.binding.editText.setSelectAllOnFocus(true)
                        dialog.binding.editText.selectAll()
                    }
                }
                1 -> {
                    val detector = target as GestureDetector
                    detector.onTouchEvent(event)
                }
                else -> {
                    if (event.action == MotionEvent.ACTION_OUTSIDE) {
                        val activity = target as FolderInternalActivity
                        activity.onTouchOutside()
                    }
                }
            }
            return false
        }
    }
