package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.c_2
import java.util.concurrent.CopyOnWriteArrayList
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
        val motionListener = object : c_2 {
            override fun a(progress: Int, motionLayout: MotionLayout?) {
                if (isShowing) {
                    motionLayout?.setProgress(0f)
                    motionLayout?.G()
                }
            }
        }
        // Register the listener so the animation restarts while the dialog is visible
        if (motionLayout.e0 == null) {
            motionLayout.e0 = CopyOnWriteArrayList()
        }
        motionLayout.e0.add(motionListener)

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
                motionLayout.G()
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
