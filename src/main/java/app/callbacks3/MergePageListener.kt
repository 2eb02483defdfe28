package app.callbacks3

import app.operate.OperatePanel
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity

/**
 * 合并页面事件监听器
 */
class MergePageListener(val activity: MergePdfActivity) : OperatePanel.ProgressListener {

    override fun onReady() {
        activity.progress = -1
    }

    override fun onProgressChanged(progress: Int) {
        activity.progress = progress
    }

}
