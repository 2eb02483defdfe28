package app.animation

import ads.request.StringDecoder
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.billing.callbacks.GradientSpan
import app.decrypt.FontLoader
import androidx.appcompat.app.AppCompatDialog as ThemedDialog
import app.font.CustomTypefaceSpan
import androidx.core.view.WindowCompat
import app.insets.setSystemBarsVisible
import pdf.reader.pdfviewer.pdfeditor.R

class YearPurchaseLoadingDialog(context: Context, tips: String?) :
    ThemedDialog(context, R.style.TransparentDialog) {
    val text: String?

    init {
        this.text = tips
    }

    override fun dismiss() {
        try {
            super.dismiss()
            val context: Context = context
            var activity: Activity? = null
            if (context is Activity) {
                activity = context
            }
            if (activity != null && activity.window != null) {
                setSystemBarsVisible(activity.window, false)
            }
        } catch (_: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_year_purchase_loading)
        val window: Window? = window
        if (window != null) {
            window.statusBarColor = 0
            window.navigationBarColor =
                ContextCompat.getColor(window.context, R.color.black_transparent)
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setDimAmount(0f)
            window.setLayout(-1, -1)
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val textView = findViewById<TextView?>(R.id.tips_tv)
        if (textView != null) {
            var cs: CharSequence = context.getString(2131952466, this.text)
            val paint = textView.getPaint()
            val string = cs.toString()
            if (string.contains(
                    StringDecoder.decodeString(
                        "",
                        ""
                    )
                )
            ) {
                try {
                    val i = string.indexOf(
                        StringDecoder.decodeString(
                            "",
                            ""
                        ), 0, false
                    )
                    val i2 = string.indexOf(
                        StringDecoder.decodeString(
                            "",
                            ""
                        ), 0, false
                    ) - 3
                    val replace = string.replace(
                        StringDecoder.decodeString(
                            "",
                            ""
                        ), ""
                    ).replace(
                        StringDecoder.decodeString(
                            "",
                            ""
                        ), ""
                    )
                    val spannable = SpannableString(replace)
                    val measureText = paint.measureText(replace, i, i2)
                    val linearGradient: LinearGradient = LinearGradient(
                        0f, 0f, measureText, 0f, intArrayOf(
                            Color.parseColor(
                                StringDecoder.decodeString(
                                    "",
                                    ""
                                )
                            ), Color.parseColor(
                                StringDecoder.decodeString(
                                    "",
                                    ""
                                )
                            )
                        ), null, Shader.TileMode.CLAMP
                    )
                    spannable.setSpan(GradientSpan(linearGradient), i, i2, 18)
                    var back = 0
                    try {
                        back = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            30f,
                            this.getContext().getResources().getDisplayMetrics()
                        ).toInt()
                    } catch (ignored: Throwable) {
                    }
                    if (back > 0) {
                        spannable.setSpan(AbsoluteSizeSpan(back, false), i, i2, 18)
                    }
                    val context = this.getContext()
                    var typeface: Typeface? = fontCache
                    if (typeface == null) {
                        try {
                            typeface = FontLoader.loadFont(R.font.poppins_semi_bold_italic, context)
                            if (typeface == null) {
                                typeface = Typeface.DEFAULT
                            }
                            fontCache = typeface
                        } catch (ignored: Throwable) {
                            typeface = Typeface.DEFAULT
                        }
                    }
                    if (typeface != Typeface.DEFAULT) {
                        spannable.setSpan(CustomTypefaceSpan(typeface!!, 1), i, i2, 18)
                    }
                    cs = spannable
                } catch (ignored: Throwable) {
                }
            }
            textView.setText(cs)
        }
    }

    override fun show() {
        try {
            super.show()
            val window: Window? = window
            if (window != null) {
                setSystemBarsVisible(window, false)
            }
        } catch (_: Exception) {
        }
    }

    companion object {
        @JvmField
        @Volatile
        var fontCache: Typeface? = null
    }
}
