package app.preview.listener

import android.animation.Animator
import pdf.reader.pdfviewer.pdfeditor.ui.myview.preview.PreviewSeekBar

class SeekBarAnimationListener(@JvmField val seekBar: PreviewSeekBar) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        seekBar.offset = 0f
        seekBar.setProgress(seekBar.targetProgress)
        seekBar.listener?.onProgressChanged(seekBar.targetProgress, true)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
