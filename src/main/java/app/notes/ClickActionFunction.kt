package app.notes

import app.analytics2.TrackingHelper
import app.binding.FocusState
import androidx.sqlite.SQLiteConnection
import app.callbacks3.CallbackAction
import app.dialog2.PopupDismissListener
import app.dialog2.QuestionPopup
import app.dialog2.SecurityQuestionDialog
import app.download.DownloadRegistry
import app.entity.FileInfo
import app.analytics2.EventReporter
import app.function.Callback
import app.model2.PreviewSettings
import app.print.QuestionAdapter
import ads.request.StringDecoder.StringCodec
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

class ClickActionFunction(@JvmField val type: Int, @JvmField val owner: Any?, @JvmField val extra: Any?) :
    Callback {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // the delete binder (FolderIdDeleteBinder)
                (this.owner as FolderDaoImpl).__updateAdapterOfFolderEntity.handle(
                    p1 as SQLiteConnection,
                    extra as FileInfo
                )
                return null
            }
            1 -> {
                val now = SystemClock.elapsedRealtime()
                val lastClick = this.owner as Ref.LongRef
                // Ignores repeated clicks within one second.
                if (now - lastClick.element > 1000) {
                    lastClick.element = now
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        StringCodec.decode("", ""),
                        StringCodec.decode("", ""),
                        (this.extra as SecurityQuestionDialog).questionId
                    )
                    if (!(this.extra as SecurityQuestionDialog).initialized) {
                        (this.extra as SecurityQuestionDialog).rotateQuestionArrow(true)
                        val popupHolder = (this.extra as SecurityQuestionDialog).stateHolder.value as QuestionPopup
                        val context = (this.extra as SecurityQuestionDialog).context
                        val view =
                            (this.extra as SecurityQuestionDialog).binding
                        val tvQuestion = (view as FocusState).questionTv

                        // The popup is built once and reused afterwards.
                        if (popupHolder.popupWindow == null) {
                            val listView = LayoutInflater.from(context).inflate(
                                R.layout.pop_choose_security_question_list, null, false
                            )
                            val popupWindowView = PopupWindow(
                                listView,
                                tvQuestion.width,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            popupWindowView.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            popupWindowView.isOutsideTouchable = true
                            popupWindowView.isFocusable = false
                            popupWindowView.setOnDismissListener(PopupDismissListener(popupHolder))
                            popupHolder.popupWindow = popupWindowView
                            listView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                                this.layoutManager = LinearLayoutManager(context)
                                adapter =
                                    QuestionAdapter(
                                        context,
                                        PreviewSettings.getInstance(context).getSecurityQuestionContent(context),
                                        CallbackAction(2, popupHolder, context)
                                    )
                            }
                        }

                        try {
                            val popupWindow = popupHolder.popupWindow
                            popupWindow?.showAsDropDown(
                                tvQuestion,
                                0,
                                context.resources.getDimensionPixelSize(R.dimen.dp_6),
                                Gravity.BOTTOM
                            )
                        } catch (e: Exception) {

                        }
                    }
                }
                return Unit
            }
            2 -> {
                val mapRemove = DownloadRegistry.callbacks
                val ignoreUrl = this.owner as String?
                val coalesce =
                    mapRemove.get(ignoreUrl)
                coalesce?.onSuccess()
                mapRemove.remove(ignoreUrl)
                (this.extra as File).delete()
                return Unit
            }
            else -> {
                EventReporter.report(
                    this.owner as BaseActivity,
                    this.extra as String?,
                    StringCodec.decode("", ""),
                    StringCodec.decode("", "")
                )
                val intent = Intent(
                    this.owner as BaseActivity,
                    PdfReaderHomeActivity::class.java
                )
                intent.putExtra(StringCodec.decode("", ""), true)
                (this.owner as BaseActivity).startActivity(intent)
                return Unit
            }
        }
    }
}
