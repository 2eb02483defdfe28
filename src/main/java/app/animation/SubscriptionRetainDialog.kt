package app.animation

import ads.request.StringDecoder
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.callbacks.BaseSubscriptionActivity
import app.billing.callbacks.GradientSpan
import app.billing.config.SubscriptionHelper
import app.binding.ProPromoHost
import app.callback.Callback
import app.callbacks2.RootInsetsListener
import app.callbacks3.AdStateHolder
import app.dialog3.BaseBottomSheetDialog
import app.insets.AnimationCallback
import app.insets.BottomSheetInsetsListener
import app.insets.ContainerInsetsListener
import app.ui.tasks.ActionTask
import app.insets.PassThroughInsetsListener
import androidx.core.view.ViewCompat
import app.util2.CollectionUtils
import app.insets.hideMarkedChildViews
import app.insets.isRtlLayout
import billing.BillingRepository
import billing.PeriodType
import com.airbnb.lottie.LottieAnimationView
import org.json.JSONObject
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.billing.ui.ShineTextView

class SubscriptionRetainDialog(
    private val context: Context,
    val productId: String?,
    val priceText: String?,
    val yearPrice: String?,
    val listener: AdStateHolder?
) : BaseBottomSheetDialog<ProPromoHost>(context), android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
    }

    fun setupWindowInsets() {
        try {
            val rootView = window!!.decorView
            rootView.fitsSystemWindows = false
            ViewCompat.setOnApplyWindowInsetsListener(rootView, PassThroughInsetsListener(6))
            val bottomSheet = rootView.findViewById<android.view.View>(
                R.id.design_bottom_sheet
            )
            if (bottomSheet != null) {
                bottomSheet.fitsSystemWindows = false
                ViewCompat.setOnApplyWindowInsetsListener(
                    bottomSheet, BottomSheetInsetsListener(5)
                )
                bottomSheet.setPadding(
                    bottomSheet.paddingLeft,
                    bottomSheet.paddingTop,
                    bottomSheet.paddingRight,
                    0
                )
            }
            val containerFrame = rootView.findViewById<android.view.View>(
                R.id.container_frame
            )
            if (containerFrame != null) {
                containerFrame.fitsSystemWindows = false
                ViewCompat.setOnApplyWindowInsetsListener(
                    containerFrame, ContainerInsetsListener(11)
                )
            }
        } catch (_: Throwable) {
        }
    }

    fun applyWindowFlags() {
        try {
            if (window != null) {
                window!!.hideMarkedChildViews()
                val currentWindow: Window? = window
                if (currentWindow != null) {
                    val decorView: android.view.View? = currentWindow.decorView
                    if (decorView != null) {
                        decorView.post(ActionTask(this, 8))
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
            val ctx = getContext()
            if (ctx is Activity) {
                ctx.window.hideMarkedChildViews()
            }
        } catch (_: Throwable) {
        }
    }

    override fun show() {
        try {
            super.show()
            if (window != null) {
                window!!.hideMarkedChildViews()
                val currentWindow: Window? = window
                if (currentWindow != null) {
                    val decorView: android.view.View? = currentWindow.decorView
                    if (decorView != null) {
                        decorView.post(ActionTask(this, 8))
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ProPromoHost {
        val root = inflater.inflate(R.layout.dialog_subscription_retain, parent, false)
        val id = R.id.bg_view
        val view = CollectionUtils.findViewByIdRecursive(R.id.bg_view, root)
        if (view == null) {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException(
                StringDecoder.decodeString(
                    "",
                    ""
                ) + resourceName
            )
        } else {
            val id2 = R.id.btn_lottie
            val view2 = CollectionUtils.findViewByIdRecursive(
                R.id.btn_lottie,
                root
            ) as LottieAnimationView?
            if (view2 == null) {
                val resourceName2 = root.resources.getResourceName(id2)
                throw NullPointerException(
                    StringDecoder.decodeString(
                        "",
                        ""
                    ) + resourceName2
                )
            } else {
                val id3 = R.id.card_container
                val linearLayout = CollectionUtils.findViewByIdRecursive(
                    R.id.card_container,
                    root
                ) as LinearLayout?
                if (linearLayout == null) {
                    val resourceName3 = root.resources.getResourceName(id3)
                    throw NullPointerException(
                        StringDecoder.decodeString(
                            "",
                            ""
                        ) + resourceName3
                    )
                } else {
                    val id4 = R.id.continue_fl
                    val frameLayout = CollectionUtils.findViewByIdRecursive(
                        R.id.continue_fl,
                        root
                    ) as FrameLayout?
                    if (frameLayout == null) {
                        val resourceName4 = root.resources.getResourceName(id4)
                        throw NullPointerException(
                            StringDecoder.decodeString(
                                "",
                                ""
                            ) + resourceName4
                        )
                    } else {
                        val id5 = R.id.continue_tv
                        val textView = CollectionUtils.findViewByIdRecursive(
                            R.id.continue_tv,
                            root
                        ) as TextView?
                        if (textView == null) {
                            val resourceName5 = root.resources.getResourceName(id5)
                            throw NullPointerException(
                                StringDecoder.decodeString(
                                    "",
                                    ""
                                ) + resourceName5
                            )
                        } else {
                            val id6 = R.id.days_tv
                            val shineTextView = CollectionUtils.findViewByIdRecursive(
                                R.id.days_tv,
                                root
                            ) as ShineTextView?
                            if (shineTextView == null) {
                                val resourceName6 = root.resources.getResourceName(id6)
                                throw NullPointerException(
                                    StringDecoder.decodeString(
                                        "",
                                        ""
                                    ) + resourceName6
                                )
                            } else {
                                val id7 = R.id.leave_tv
                                val textView2 = CollectionUtils.findViewByIdRecursive(
                                    R.id.leave_tv,
                                    root
                                ) as TextView?
                                if (textView2 == null) {
                                    val resourceName7 = root.resources.getResourceName(id7)
                                    throw NullPointerException(
                                        StringDecoder.decodeString(
                                            "",
                                            ""
                                        ) + resourceName7
                                    )
                                } else {
                                    val id8 = R.id.tv_3_trial
                                    val textView3 = CollectionUtils.findViewByIdRecursive(
                                        R.id.tv_3_trial,
                                        root
                                    ) as TextView?
                                    if (textView3 == null) {
                                        val resourceName8 = root.resources.getResourceName(id8)
                                        throw NullPointerException(
                                            StringDecoder.decodeString(
                                                "",
                                                ""
                                            ) + resourceName8
                                        )
                                    } else {
                                        val id9 = R.id.year_sku_tv
                                        val textView4 = CollectionUtils.findViewByIdRecursive(
                                            R.id.year_sku_tv,
                                            root
                                        ) as TextView?
                                        if (textView4 == null) {
                                            val resourceName9 = root.resources.getResourceName(id9)
                                            throw NullPointerException(
                                                StringDecoder.decodeString(
                                                    "",
                                                    ""
                                                ) + resourceName9
                                            )
                                        } else {
                                            return ProPromoHost(
                                                root as ConstraintLayout,
                                                view,
                                                view2,
                                                linearLayout,
                                                frameLayout,
                                                textView,
                                                shineTextView,
                                                textView2,
                                                textView3,
                                                textView4
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnKeyListener(BackKeyListener())
        try {
            if (window != null) {
                window!!.hideMarkedChildViews()
                setupWindowInsets()
            }
        } catch (_: Throwable) {
        }
    }

    override fun bindViews() {
        SubscriptionHelper.getInstance()
        val productId = productId
        val prefs: SharedPreferences =
            ReaderApplication.getInstance().getSharedPreferences(SubscriptionHelper.PREFS_NAME, 0)
        try {
            val key =
                StringDecoder.decodeString("", "")
            val existingStats: String = prefs.getString(key, "") ?: ""
            val currentDate = SubscriptionHelper.getCurrentDateString()
            var daysDisplayed = 0
            var yearTrialDaysDisplayed = 0
            if (!TextUtils.isEmpty(existingStats)) {
                val json = JSONObject(existingStats)
                if (json.has(
                        StringDecoder.decodeString(
                            "",
                            ""
                        )
                    )
                ) {
                    daysDisplayed = json.getInt(
                        StringDecoder.decodeString(
                            "",
                            ""
                        )
                    )
                }
                if (json.has(
                        StringDecoder.decodeString(
                            "",
                            ""
                        )
                    ) && currentDate == json.getString(
                        StringDecoder.decodeString(
                            "",
                            ""
                        )
                    ) && json.has(
                        StringDecoder.decodeString(
                            "",
                            ""
                        )
                    )
                ) {
                    yearTrialDaysDisplayed = json.getInt(
                        StringDecoder.decodeString(
                            "",
                            ""
                        )
                    )
                }
            }
            val stats =
                StringDecoder.decodeString(
                    "",
                    ""
                ) + productId + StringDecoder.decodeString(
                    "",
                    ""
                ) + "0" + StringDecoder.decodeString(
                    "",
                    ""
                ) + yearTrialDaysDisplayed + StringDecoder.decodeString(
                    "",
                    ""
                ) + daysDisplayed
            BillingRepository.log(stats)
            val json = JSONObject()
            json.put(
                StringDecoder.decodeString(
                    "",
                    ""
                ),
                daysDisplayed + 1
            )
            json.put(
                StringDecoder.decodeString(
                    "",
                    ""
                ),
                yearTrialDaysDisplayed + 1
            )
            json.put(
                StringDecoder.decodeString("", ""),
                currentDate
            )
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putString(key, json.toString())
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
            BillingRepository.log(
                StringDecoder.decodeString(
                    "",
                    ""
                ) + e.message
            )
        }
        val context2 = context
        if (context2.isRtlLayout()) {
            (binding as ProPromoHost).btnLottie.setScaleX(-1.0f)
        }
        val promoBinding = binding as ProPromoHost
        val btnLottie = promoBinding.cardContainer
        // fixed card height on a few screen sizes
        try {
            val applicationContext = btnLottie.context
            if (applicationContext != null && applicationContext.resources != null) {
                val width = applicationContext.resources.displayMetrics.widthPixels
                val height = applicationContext.resources.displayMetrics.heightPixels
                val min = Math.min(width, height)
                val max = Math.max(width, height)
                if ((min != 480 || max != 800) && (min < 620 || min > 820 || max < 1180 || max > 1380)) {
                } else {
                    var layoutParams = btnLottie.layoutParams
                    val dimensionPixelSize =
                        applicationContext.resources.getDimensionPixelSize(R.dimen.dp_360)
                    if (layoutParams == null) {
                        layoutParams = LinearLayout.LayoutParams(-1, dimensionPixelSize)
                    } else {
                        layoutParams.height = dimensionPixelSize
                    }
                    btnLottie.layoutParams = layoutParams
                }
            }
        } catch (_: Throwable) {
        }
        var cs: CharSequence = context2.getResources().getString(2131952672, priceText)
        val tvContinue = promoBinding.daysTv
        val paint = tvContinue.getPaint()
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
                    )
                )
                val i2 = string.indexOf(
                    StringDecoder.decodeString(
                        "",
                        ""
                    )
                ) - 3
                val replace = string.replace(
                    StringDecoder.decodeString("", ""),
                    ""
                ).replace(
                    StringDecoder.decodeString("", ""),
                    ""
                )
                val spannable = SpannableString(replace)
                val measureText = paint.measureText(replace, i, i2)
                val linearGradient = LinearGradient(
                    0.0f, 0.0f, measureText, 0.0f, intArrayOf(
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
                cs = spannable
            } catch (_: Throwable) {
            }
        }
        tvContinue.setText(cs)
        tvContinue.post(tvContinue::startShine)
        tvContinue.setAnimCallback(AnimationCallback(7))
        val trialPeriod: CharSequence = context2.getResources().getString(
            2131952845,
            StringDecoder.decodeString("", "")
        )
        val tvTrial = promoBinding.tv3Trial
        tvTrial.setText(trialPeriod)
        tvTrial.setPaintFlags(tvTrial.getPaintFlags() or 16)
        val yearPriceText: CharSequence = context2.resources.getString(
            2131952839,
            yearPrice
        )
        promoBinding.yearSkuTv.setText(yearPriceText)
        val dismissAction = object : app.click.ActionListener {
            override fun onAction() {
                val adStateHolder = listener
                if (adStateHolder != null) {
                    val event =
                        StringDecoder.decodeString("", "")
                    val extraKey = BaseSubscriptionActivity.EXTRA_SOURCE
                    (adStateHolder.state as BaseSubscriptionActivity).logPurchaseEvent(event)
                }
                dismiss()
            }
        }
        promoBinding.leaveTv.setOnClickListener(dismissAction)
        SubscriptionHelper.getInstance()
        val isVip = SubscriptionHelper.isVipActive()
        val tvHeader = promoBinding.continueTv
        if (isVip) {
            tvHeader.setText(context2.getResources().getString(2131951740))
        } else {
            tvHeader.setText(context2.getResources().getString(2131952838))
        }
        val subscribeAction = object : app.click.ActionListener {
            override fun onAction() {
                val adStateHolder = listener
                if (adStateHolder != null) {
                    val activity = adStateHolder.state as BaseSubscriptionActivity
                    activity.fromTrial = true
                    activity.startPurchase(PeriodType.YEAR_TRIAL_7D)
                    activity.logPurchaseEvent(
                        StringDecoder.decodeString(
                            "",
                            ""
                        )
                    )
                }
                dismiss()
            }
        }
        promoBinding.continueFl.setOnClickListener(subscribeAction)
        val root: ConstraintLayout? = promoBinding.root
        if (root != null) {
            try {
                root.fitsSystemWindows = false
                ViewCompat.setOnApplyWindowInsetsListener(
                    root, RootInsetsListener(10)
                )
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, 0)
            } catch (_: Throwable) {
            }
            root.post(Callback(this, 13))
        }
    }

    companion object {
        @JvmStatic
        fun setViewScale(view: android.view.View?, scale: Float) {
            try {
                view!!.scaleX = scale
                view.scaleY = scale
            } catch (_: Throwable) {
            }
        }
    }
}
