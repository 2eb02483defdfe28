package app.print

import app.pdf.actions.BaseDocumentActivity
import db.entity.SignPath
import ui.permission.WidgetRequest
import pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity.HomeScreenPermissionGuideActivity
import java.io.Serializable

class ClickAction( val target : Any,  val argument: Serializable, val mode : Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when(mode){
            0 -> {
                val adapter = target as SignAdapter
                adapter.listener?.invoke(argument as SignPath)
            }
            else -> {
                val isGranted = value as Boolean
                if(isGranted){
                    HomeScreenPermissionGuideActivity.start(target as BaseDocumentActivity, argument as WidgetRequest)
                }
            }
        }

        return Unit
    }
}
