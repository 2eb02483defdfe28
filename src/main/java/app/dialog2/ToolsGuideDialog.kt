package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.insets.hideMarkedChildViews
import app.insets.isRtlLayout
import pdf.reader.pdfviewer.pdfeditor.R
import kotlin.math.sqrt

class ToolsGuideDialog(
    context: Context,
    private val anchorView: View,
    private val parentView: View,
    private val fullScreen: Boolean
) : Dialog(context, R.style.ToolsGuideDialog) {

    private var rootView: View? = null

    override fun dismiss() {
        try {
            parentView.removeOnLayoutChangeListener(layoutChangeListener)
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_tools_guide)

        window?.let {
            if (fullScreen) {
                it.hideMarkedChildViews()
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }
            it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val lp = it.attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        rootView = findViewById(R.id.rootView)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val bitmap =
            Bitmap.createBitmap(anchorView.width, anchorView.height, Bitmap.Config.ARGB_8888)
        val strokeWidth =
            0.5f + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0.5f,
                context.resources.displayMetrics
            )
        val canvas = Canvas(bitmap)
        anchorView.draw(canvas)
        paint.color =
            ContextCompat.getColor(anchorView.context, R.color.colorPositiveLineTint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(
            0f, 0f, anchorView.width.toFloat(), strokeWidth, paint
        )
        findViewById<ImageView>(R.id.tabImage).setImageBitmap(bitmap)

        // Dimmed overlay with a transparent hole over the highlighted tab
        val bitmapShadow =
            Bitmap.createBitmap(anchorView.width, anchorView.height, Bitmap.Config.ARGB_8888)
        val bitmapShadowCanvas = Canvas(bitmapShadow)
        val radius = context.resources.getDimensionPixelSize(R.dimen.dp_45)
        bitmapShadowCanvas.drawARGB(0x99, 0, 0, 0)
        paint.color = Color.TRANSPARENT
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        if (anchorView.context.isRtlLayout()) {
            bitmapShadowCanvas.drawCircle(
                anchorView.width / 8f,
                anchorView.height / 6f * 5f,
                radius.toFloat(), paint
            )
        } else {
            bitmapShadowCanvas.drawCircle(
                anchorView.width / 8 * 7f,
                anchorView.height / 6f * 5f,
                radius.toFloat(), paint
            )
        }
        findViewById<ImageView>(R.id.shadowImage).setImageBitmap(bitmapShadow)

        // Downward-pointing equilateral triangle above the highlighted tab
        val arrowHeight =
            context.resources.getDimensionPixelSize(R.dimen.dp_12)
        val length = arrowHeight * 2 / sqrt(3f)
        val bitmapArrow =
            Bitmap.createBitmap(anchorView.width, arrowHeight, Bitmap.Config.ARGB_8888)
        val bitmapArrowCanvas = Canvas(bitmapArrow)
        paint.color = -0xfb9101
        paint.style = Paint.Style.FILL
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        val startX =
            if (anchorView.context.isRtlLayout()) {
                anchorView.width / 8f
            } else {
                anchorView.width / 8 * 7f
            }
        val path = Path()
        path.moveTo(startX, arrowHeight.toFloat())
        path.lineTo(startX - length / 2, 0f)
        path.lineTo(startX + length / 2, 0f)
        bitmapArrowCanvas.drawPath(path, paint)
        findViewById<ImageView>(R.id.arrowImage).setImageBitmap(bitmapArrow)

        // OK and the root close the guide; the blue background and the picture take clicks that
        // do nothing.
        findViewById<View>(R.id.okTv).setOnClickListener { cancel() }
        findViewById<View>(R.id.rootView).setOnClickListener { cancel() }
        findViewById<View>(R.id.blueBg).setOnClickListener { }
        findViewById<View>(R.id.guideImg).setOnClickListener { }
    }

    override fun show() {
        try {
            super.show()
            parentView.addOnLayoutChangeListener(layoutChangeListener)
            findViewById<View>(R.id.rootView).alpha = 0f
            val animator = findViewById<View>(R.id.rootView).animate()
            animator.duration = 500L
            animator.alpha(1f)
            animator.start()
            if (fullScreen) {
                window?.let {
                    it.hideMarkedChildViews()
                    it.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val layoutChangeListener =
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (v == null) return
                rootView?.setPadding(0, 0, 0, v.height)
            }
        }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_STATE = 0
    }
}
