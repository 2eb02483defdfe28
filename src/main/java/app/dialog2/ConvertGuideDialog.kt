package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.motion.widget.MotionLayout
import pdf.reader.pdfviewer.pdfeditor.R

class ConvertGuideDialog(
    context: Context,
    val rulerHeight: Int,
    val guideType: Int
) : Dialog(context, R.style.ConvertGuideDialog) {

    lateinit var motionLayout: MotionLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(if (guideType == 3) R.layout.dialog_convert_guide else R.layout.dialog_convert_guide_large)
        // Configure window
        window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        // Set ruler height
        val rulerView = findViewById<View>(R.id.rulerView)
        val rulerParams = rulerView.layoutParams
        rulerParams.height = rulerHeight
        rulerView.layoutParams = rulerParams

        // Setup motion animation
        motionLayout = findViewById(R.id.motionLayout)
        val motionListener = object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                if (isShowing) {
                    motionLayout?.setProgress(0f)
                    motionLayout?.transitionToEnd()
                }
            }
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        }
        // Register the listener so the animation restarts while the dialog is visible
        motionLayout.addTransitionListener(motionListener)

        // Setup click listener
        findViewById<View>(R.id.gotTv).setOnClickListener {
            dismiss()
        }

    }

    override fun show() {
        try {
            super.show()
            motionLayout.post {
                motionLayout.setProgress(0f)
                motionLayout.transitionToEnd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
