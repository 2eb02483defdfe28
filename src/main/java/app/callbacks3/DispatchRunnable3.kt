package app.callbacks3

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.insets.isActivityDead
import com.google.android.spw.wp.control.Word
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText

class DispatchRunnable3(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = target as EditNoteActivity
                if (activity.isAlive()) {
                    activity.refreshEditorLayout()
                }
            }

            1 -> {
                val activity = target as SplashActivity
                if (!isActivityDead(activity)) {
                    activity.proceedToNext()
                }
            }

            2 -> {
                // Delayed pause/stop dispatch of the process lifecycle
                val owner = target as ProcessLifecycleOwner
                val registry = owner.registry
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }

            3 -> {
                CustomEditText.runPendingUpdate(target as CustomEditText)
            }

            4 -> {
                (target as Toolbar).collapseActionView()
            }

            else -> {
                val word = target as Word
                if (word.viewMode == 2) {
                    val printWord = word.printWord
                    if (printWord != null) {
                        val listView = printWord.listView
                        if (listView != null && listView.childCount == 1) {
                            listView.requestLayout()
                        }
                    }
                }
            }
        }
    }
}
