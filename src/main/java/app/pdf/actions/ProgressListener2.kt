package app.pdf.actions

import app.operate.OperatePanel

class  ProgressListener2(val owner: BasePdfActivity) :
    OperatePanel.ProgressListener {
    override fun onReady() {
        owner.scrollPosition = -1
    }

    override fun onProgressChanged(progress: Int) {
        owner.scrollPosition = progress
    }
}
