package app.operate

import app.pdf.actions.BasePdfActivity
import app.analytics2.TrackingHelper
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheEntry
import app.cache.ListMode
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import app.insets.setOnClickAction
import java.util.Locale
import androidx.core.os.ConfigurationCompat
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.ImageProgressView
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import app.pdffiles.FileItem
import app.insets.ActivityUtils
import app.print.OperateFinishAdapter
import ads.request.StringDecoder
import app.support.LogUtils2

/**
 * 文件处理完成后的"操作面板"管理类（不是 View/UI 组件，持有 View 引用并操作 UI）。
 *
 * - 列表模式：attachEntityList / showEntityList 展示文件列表以及 打开 / 分享 按钮，并展示满意度反馈
 * - 类型模式：show 根据 operateType 展示图片预览以及 保存 / 分享图片 按钮
 * - showSizes：展示压缩前后的文件大小
 * - [disableButtons] / [enableButtons]：锁定 / 解锁按钮
 * - getActivityTag(activity)：把 Activity 类型转成埋点 tag 字符串
 */
class OperatePanel {

    private var container: ViewGroup? = null
    var context: Context? = null

    private var operateView: View? = null

    private var progressTv: TextView? = null
    var progressView: ProgressBar? = null
    var operateRv: RecyclerView? = null
    var titleView: TextView? = null

    var entities = ArrayList<FileItem>()

    var satisfyRoot: FrameLayout? = null
    private var satisfyTitle: AppCompatTextView? = null
    var notReallyLayout: LinearLayout? = null
    var notReallyIv: AppCompatImageView? = null
    var notReallyTv: AppCompatTextView? = null
    private var goodLayout: LinearLayout? = null
    var goodIv: AppCompatImageView? = null
    private var goodTv: AppCompatTextView? = null

    private var thanksIv: AppCompatImageView? = null
    private var thanksMsgTv: AppCompatTextView? = null

    private var openTv: AppCompatTextView? = null
    private var sharePdfTv: AppCompatTextView? = null
    private var dividerView: View? = null
    private var closeImg: AppCompatImageView? = null
    private var saveToAlbumTv: AppCompatTextView? = null
    private var shareImgTv: AppCompatTextView? = null
    private var satisfyCloseIv: AppCompatImageView? = null

    @JvmField
    var motionLayout: MotionLayout? = null

    private var operateRoot: ViewGroup? = null

    private var compressRateLayout: LinearLayout? = null
    private var beforeSizeTv: AppCompatTextView? = null
    private var compressedSizeTv: AppCompatTextView? = null
    // 操作面板类型以及预览图
    var operateType:ListMode = ListMode.normal
    private var cvImage1: CardView? = null
    private var cvImage2: CardView? = null
    private var ivImage1: AppCompatImageView? = null
    private var ivImage2: AppCompatImageView? = null
    private var cvLongImage:CardView? = null
    var ivLongImage:AppCompatImageView? = null

    private var tvNumFlag: AppCompatTextView? = null
    private var clFlagLocation: ConstraintLayout? = null
    private var tvImageConverted: AppCompatTextView? = null

    // 保存到相册按钮的父容器
    private var saveToAlbumFrame: FrameLayout? = null

    // 预览图的进度条
    private var previewProgress: ImageProgressView? = null
    private var isTypeMode: Boolean = false
    //是否显示列表模式
    private var isListShown: Boolean = false
    companion object{
        /** 获取用于埋点的 Activity 标签 */
        @JvmStatic
        fun getActivityTag(activity: Activity?): String {
            return when {
                activity is MergePdfActivity -> StringDecoder.decodeString("", "")
                activity is SplitPdfActivity -> StringDecoder.decodeString("", "")
                activity is Img2PDFConvertActivity && activity.convertType == StringDecoder.decodeString("", "") -> StringDecoder.decodeString("", "")
                activity is Img2PDFConvertActivity && activity.convertType == StringDecoder.decodeString("", "") -> StringDecoder.decodeString("", "")
                activity is ConvertActivity -> {
                    if (activity.isAltMode) StringDecoder.decodeString("", "") else StringDecoder.decodeString("", "")
                }
                activity is PDFChooseActivity && activity.listMode == ListMode.choose -> StringDecoder.decodeString("", "")
                activity is EditNoteActivity -> StringDecoder.decodeString("", "")
                else -> ""
            }
        }
    }


    interface OperateListener {
        fun onItemSelected(item: FileItem)
        fun onCloseClicked()
        fun onSatisfied()
        fun onNotReally()
    }

    var listener: OperateListener? = null

    /** The list shown by the callers under these names. */
    val recyclerView: RecyclerView? get() = operateRv
    var type: ListMode
        get() = operateType
        set(value) { operateType = value }

    /** The screens' names for isTypeMode (a task runs: back is held) and isListShown (its result shows). */
    var cancelled: Boolean
        get() = isTypeMode
        set(value) { isTypeMode = value }
    var showResult: Boolean
        get() = isListShown
        set(value) { isListShown = value }

    fun showEntityList(
        errorMessage: String?, entities: List<FileItem>
    ) {
        isTypeMode = false
        isListShown = true
        this.entities = ArrayList(entities)

        setProgress(100)
        titleView?.text = errorMessage

        operateRv?.apply {
            adapter = OperateFinishAdapter(context).apply {
                setItems(entities)
            }
        }

        operateRv?.post { showStepState(0, true) }
    }

    /**
     * 清空并隐藏操作面板的容器
     */
    fun clearOperateContainer() {
        isTypeMode = false
        container?.removeAllViews()
        container?.setOnClickListener(null)
        container?.isClickable = false
        container?.visibility = View.GONE
    }

    /**
     * 移除操作视图
     */
    fun removeOperateView() {
        isTypeMode = false
        isListShown = false
        operateView?.let { container?.removeView(it) }
        operateView = null
    }

    var progressListener: ProgressListener? = null

    interface ProgressListener {
        fun onReady()
        fun onProgressChanged(progress: Int)
    }

    /**
     * 附加操作视图
     * @param container 操作面板挂载点
     */
    fun attach(
        container: ViewGroup,
        message: String?
    ) {
        this.container = container
        context = container.context
        val inflater = LayoutInflater.from(context)
        val operateWidget = inflater.inflate(R.layout.layout_tools_operate_container, null, false)
        container.addView(
            operateWidget, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        this.operateView = operateWidget
        operateWidget.findViewById<TextView>(R.id.operateDescTv).text = message
        progressTv = operateWidget.findViewById(R.id.operateProgressTv)
        progressTv?.text = StringDecoder.decodeString("", "")
        progressView = operateWidget.findViewById(R.id.progressbar)
        titleView = operateWidget.findViewById(R.id.doneSuccessTv)
        operateRv = operateWidget.findViewById(R.id.operateRv)
        dividerView = operateWidget.findViewById(R.id.divider_line_view)
        satisfyRoot = operateWidget.findViewById(R.id.satisfy_pdf_root)
        // 通用按钮初始化
        openTv = operateWidget.findViewById(R.id.operateOpenTv)
        sharePdfTv = operateWidget.findViewById(R.id.operateSharePdfTv)
        saveToAlbumTv = operateWidget.findViewById(R.id.operateSaveToAlbumTv)
        shareImgTv = operateWidget.findViewById(R.id.operateShareImgTv)
        closeImg = operateWidget.findViewById(R.id.operateCloseImg)
        cvImage1 = operateWidget.findViewById(R.id.cv_image_1)
        ivImage1 = operateWidget.findViewById(R.id.iv_image_1)
        cvImage2 = operateWidget.findViewById<CardView>(R.id.cv_image_2).apply {
            val listener = CardRotateListener(this)
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
        ivImage2 = operateWidget.findViewById(R.id.iv_image_2)
        cvLongImage = operateWidget.findViewById(R.id.cv_long_image)
        ivLongImage = operateWidget.findViewById(R.id.iv_long_image)
        ivLongImage?.post { ivLongImage?.requestLayout() }
        tvNumFlag = operateWidget.findViewById(R.id.tv_num_flag)
        clFlagLocation = operateWidget.findViewById(R.id.cl_flag_location)
        tvImageConverted = operateWidget.findViewById(R.id.tv_image_converted)
        saveToAlbumFrame = operateWidget.findViewById(R.id.operateSaveToAlbumFl)
        previewProgress = operateWidget.findViewById(R.id.pb_preview)

        compressRateLayout = operateWidget.findViewById(R.id.lly_compress_rate)
        beforeSizeTv = operateWidget.findViewById(R.id.tv_before_compressed_size)
        compressedSizeTv = operateWidget.findViewById(R.id.tv_compressed_size)
        // 满意度反馈初始化
        satisfyTitle = satisfyRoot?.findViewById(R.id.satisfy_pdf_title)
        thanksMsgTv = satisfyRoot?.findViewById(R.id.thanks_msg_tv)
        thanksMsgTv?.text = context?.getString(R.string.thanks_msg, context?.getString(R.string.homeText))
        thanksIv = satisfyRoot?.findViewById(R.id.thanks_iv)
        notReallyIv = satisfyRoot?.findViewById(R.id.not_really_iv)
        notReallyTv = satisfyRoot?.findViewById(R.id.not_really_tv)
        goodIv = satisfyRoot?.findViewById(R.id.good_iv)
        goodTv = satisfyRoot?.findViewById(R.id.good_tv)
        context?.let {
            val locale = ConfigurationCompat.getLocales(it.resources.configuration)[0] ?: Locale.getDefault()
            val dm = it.resources.displayMetrics
            // 小屏幕并且匹配指定的语言和地区时，缩小反馈按钮的文字
            if (dm.widthPixels <= 500 && dm.heightPixels <= 800
                && locale.language == StringDecoder.decodeString("", "")
                && locale.country == StringDecoder.decodeString("", "")
            ) {
                val textSize = it.resources.getDimension(R.dimen.sp_10)
                notReallyTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                goodTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }
        satisfyCloseIv = satisfyRoot?.findViewById(R.id.satisfy_close_iv)
        notReallyLayout = satisfyRoot?.findViewById(R.id.not_really_ll)
        notReallyLayout?.let { setOnClickAction(::onNotReallyClick, it) }
        goodLayout = satisfyRoot?.findViewById(R.id.good_ll)
        goodLayout?.let { setOnClickAction(::onGoodClick, it) }

        satisfyCloseIv?.let { setOnClickAction(::onSatisfyCloseClick, it) }

        updateViewsForType()
        // 设置点击事件
        setOnClickAction(::onCloseClick, operateWidget.findViewById<View>(R.id.operateCloseImg))
        openTv?.let { setOnClickAction(::onOpenClick, it) }
        saveToAlbumTv?.let { setOnClickAction(::onSaveToAlbumClick, it) }
        shareImgTv?.let { setOnClickAction(::onShareImgClick, it) }
        sharePdfTv?.let { setOnClickAction(::onShareAsPdfClick, it) }

        operateRoot = container.findViewById(R.id.operate_2_root)
        val motionLlayout = container.findViewById<MotionLayout>(R.id.motionLayout1)
        motionLlayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) { }

            override fun onTransitionChange(
                layout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) { }

            override fun onTransitionCompleted(
                layout: MotionLayout?,
                currentId: Int
            ) { }

            override fun onTransitionTrigger(
                layout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) { }
        })
        motionLayout = motionLlayout
    }

    // 按 operateType 的枚举序号切换布局：14 为多图预览，15 为长图预览，其余为列表模式
    private fun updateViewsForType() {
        when (operateType.ordinal) {
            15 -> {
                operateRv?.visibility = View.GONE
                openTv?.visibility = View.GONE
                previewProgress?.visibility = View.GONE
                cvImage2?.visibility = View.GONE

                tvNumFlag?.visibility = View.GONE
                clFlagLocation?.visibility = View.VISIBLE
                tvImageConverted?.visibility = View.GONE
                cvImage1?.visibility = View.GONE
                saveToAlbumFrame?.visibility = View.VISIBLE
                saveToAlbumTv?.visibility = View.VISIBLE
                shareImgTv?.visibility = View.VISIBLE
                sharePdfTv?.visibility = View.GONE

                cvLongImage?.visibility = View.VISIBLE
            }

            14 -> {
                operateRv?.visibility = View.GONE
                openTv?.visibility = View.GONE
                previewProgress?.visibility = View.GONE

                cvLongImage?.visibility = View.GONE

                cvImage2?.visibility = View.VISIBLE
                tvNumFlag?.visibility = View.VISIBLE
                clFlagLocation?.visibility = View.VISIBLE
                tvImageConverted?.visibility = View.VISIBLE
                saveToAlbumFrame?.visibility = View.VISIBLE
                saveToAlbumTv?.visibility = View.VISIBLE
                shareImgTv?.visibility = View.VISIBLE
                cvImage1?.visibility = View.VISIBLE
                sharePdfTv?.visibility = View.GONE
            }

            else -> {
                // 列表模式展示
                operateRv?.visibility = View.VISIBLE
                openTv?.visibility = View.VISIBLE
                sharePdfTv?.visibility = View.VISIBLE

                cvImage2?.visibility = View.GONE
                cvImage1?.visibility = View.GONE
                tvNumFlag?.visibility = View.GONE
                clFlagLocation?.visibility = View.GONE

                cvLongImage?.visibility = View.GONE
            }

        }

    }

    fun isCompressRateShown(): Boolean = compressRateLayout?.visibility == View.VISIBLE

    fun loadThumbnails(entities: List<CacheEntry>?) {
        if (entities == null) return
        val ctx = context ?: return
        val size = entities.size
        if (size <= 0) return
        when (operateType.ordinal) {
            14 -> {
                tvNumFlag?.text = size.toString()
                tvImageConverted?.text = if (size == 1) {
                    cvImage2?.visibility = View.GONE
                    String.format(ctx.resources.getString(R.string.image_converted_right_now), size.toString())
                } else {
                    try { ivImage2?.let { Glide.with(ctx).load(entities[1].key).into(it) } }
                    catch (e: Exception) { LogUtils2.logError(StringDecoder.decodeString("", "")) }
                    String.format(ctx.resources.getString(R.string.images_converted_right_now), size.toString())
                }
                try { ivImage1?.let { Glide.with(ctx).load(entities[0].key).into(it) } }
                catch (e: Exception) { LogUtils2.logError(StringDecoder.decodeString("", "")) }
            }
            15 -> {
                try { ivLongImage?.let { Glide.with(ctx).load(entities[0].key).into(it) } }
                catch (e: Exception) { LogUtils2.logError(StringDecoder.decodeString("", "")) }
            }

            else -> return
        }
    }

    fun showSizes(before: Long, after: Long) {
        // Less than 1 KB saved counts as nothing saved.
        if (after >= before - 1024L) {
            TrackingHelper.logEventWithParam(context, StringDecoder.decodeString("", ""))
            titleView?.text = context?.resources?.getString(R.string.no_compress_space)
            operateRoot?.findViewById<LottieAnimationView>(R.id.doneAnimView)?.visibility = View.INVISIBLE
            operateRoot?.findViewById<AppCompatImageView>(R.id.iv_no_compress_space)?.visibility = View.VISIBLE
        }else {
            TrackingHelper.logEventWithParam(context, StringDecoder.decodeString("", ""))
            operateRoot?.findViewById<LottieAnimationView>(R.id.doneAnimView)?.visibility = View.VISIBLE
            operateRoot?.findViewById<AppCompatImageView>(R.id.iv_no_compress_space)?.visibility = View.GONE
            beforeSizeTv?.text = FileUtils.formatFileSize(context, before)
            compressedSizeTv?.text = FileUtils.formatFileSize(context, after)
            compressRateLayout?.visibility = View.VISIBLE
        }
    }

    fun disableButtons() {
        // 禁止点击事件。以下为禁止按钮点击
        previewProgress?.visibility = View.VISIBLE
        saveToAlbumTv?.visibility = View.GONE
        closeImg?.isEnabled = false
        saveToAlbumTv?.isEnabled = false
        shareImgTv?.isEnabled = false
        openTv?.isEnabled = false
        sharePdfTv?.isEnabled = false
        satisfyCloseIv?.isEnabled = false
        notReallyLayout?.isEnabled = false
        goodLayout?.isEnabled = false
    }

    fun enableButtons() {
        previewProgress?.visibility = View.GONE
        saveToAlbumTv?.visibility = View.VISIBLE
        closeImg?.isEnabled = true
        saveToAlbumTv?.isEnabled = true
        shareImgTv?.isEnabled = true
        openTv?.isEnabled = true
        sharePdfTv?.isEnabled = true
        satisfyCloseIv?.isEnabled = true
        notReallyLayout?.isEnabled = true
        goodLayout?.isEnabled = true
    }

    var savedIndex = 0

    /** Open: the file picked in the result list, marked opened (ClickActionHandler kind 5). */
    private fun onOpenClick(item: View) {
        app.ixmeren.ClickActionHandler(this, 5).invoke(item)
    }

    private fun onShareAsPdfClick(item: View) {
        app.callbacks3.ActionHandler(this, 8).invoke(item)
    }

    private fun onCloseClick(item: View) {
        listener?.onCloseClicked()
    }

    private fun onSaveToAlbumClick(item: View) {
        listener?.onItemSelected(entities[savedIndex])
    }

    private fun onShareImgClick(item: View) {
        listener?.onItemSelected(entities[savedIndex])
    }

    private fun onNotReallyClick(item: View) {
        showStepState(-1, false)
        listener?.onNotReally()
    }

    private fun onGoodClick(item: View) {
        showStepState(1, false)
        listener?.onSatisfied()
    }

    private fun onSatisfyCloseClick(item: View) {
        satisfyRoot?.visibility = View.GONE
    }

    class CardRotateListener(private val view: CardView) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // 移除监听器，避免多次回调
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // 获取实际尺寸
            val width = view.width
            val height = view.height

            // 设置旋转中心点为视图右下角
            view.pivotX = width.toFloat()
            view.pivotY = height.toFloat()

            // 设置旋转角度
            view.rotation = 6f
        }
    }

    fun attachEntityList(
        rootView: ViewGroup,
        errorMessage: String?,
        entities: List<FileItem>,
        selectedIndex: Int,
        listener: OperateListener
    ) {
        isTypeMode = false
        isListShown = true
        this@OperatePanel.listener = listener
        this.entities = ArrayList(entities)
        attach(rootView, "")
        motionLayout?.visibility = View.GONE

        titleView?.text = errorMessage

        operateRv?.apply {
            adapter = OperateFinishAdapter(context).apply {
                setItems(entities)
            }
        }

        operateRv?.post {
            showStepState(selectedIndex, true)
        }

    }

    fun playDoneAnimation(isPreview: Boolean) {
        operateRoot?.visibility = View.VISIBLE
        if (isPreview) {
            operateRoot?.findViewById<LottieAnimationView>(R.id.doneAnimView)?.playAnimation()
            operateRoot?.findViewById<LottieAnimationView>(R.id.bgAnimView)?.playAnimation()

            val frame0 = Keyframe.ofFloat(0f, 0f)
            val frame1 = Keyframe.ofFloat(0.5f, 0f)
            val frame2 = Keyframe.ofFloat(1f, 1f)
            val descHolder = PropertyValuesHolder.ofKeyframe(StringDecoder.decodeString("", ""), frame0, frame1, frame2)
            val rootHolder = PropertyValuesHolder.ofKeyframe(StringDecoder.decodeString("", ""), frame0, frame1, frame2)
            val doneSuccessTv = operateRoot?.findViewById<AppCompatTextView>(R.id.doneSuccessTv)
            val dividerView = operateRoot?.findViewById<View>(R.id.divider_line_view)
            val compressRateLayout = operateRoot?.findViewById<LinearLayout>(R.id.lly_compress_rate)
            val noSpaceIcon = operateRoot?.findViewById<AppCompatImageView>(R.id.iv_no_compress_space)
            val descAnim = ObjectAnimator.ofPropertyValuesHolder(doneSuccessTv as Any?, descHolder)
            val dividerAnim = ObjectAnimator.ofPropertyValuesHolder(dividerView as Any?, rootHolder)
            val compressRateAnim = ObjectAnimator.ofPropertyValuesHolder(compressRateLayout as Any?, rootHolder)
            val noSpaceIconAnim = ObjectAnimator.ofPropertyValuesHolder(noSpaceIcon as Any?, rootHolder)

            val set = AnimatorSet()
            set.duration = 500
            set.playTogether(descAnim, dividerAnim, compressRateAnim, noSpaceIconAnim)
            set.start()
        } else {
            operateRoot?.findViewById<LottieAnimationView>(R.id.doneAnimView)?.setProgress(1f)
            operateRoot?.findViewById<LottieAnimationView>(R.id.bgAnimView)?.setProgress(1f)
        }
    }

    /**
     * @param selectedIndex 满意度反馈状态，规定：
     *      0 引导进入
     *     -1 负反馈
     *      5 感谢
     *     其他 正反馈
     * @param go 是否播放满意度面板的入场动画
     */
    fun showStepState(selectedIndex: Int, go: Boolean) {
        val activity = ActivityUtils.findActivity(context)
        when (activity) {
            is MergePdfActivity,
            is SplitPdfActivity,
            is Img2PDFConvertActivity,
            is ConvertActivity,
            is BasePdfActivity -> {
                TrackingHelper.logInternal(context, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""),
                    getActivityTag(activity)
                )
                satisfyRoot?.visibility = View.VISIBLE
                when (selectedIndex) {
                    0 -> {
                        satisfyTitle?.visibility = View.VISIBLE
                        notReallyLayout?.visibility = View.VISIBLE
                        goodLayout?.visibility = View.VISIBLE
                        thanksIv?.visibility = View.GONE
                        thanksMsgTv?.visibility = View.GONE
                    }

                    -1 -> {
                        if (notReallyIv?.isSelected == false) {
                            notReallyIv?.isSelected = true
                            goodIv?.visibility = View.GONE
                            goodLayout?.isEnabled = false
                            goodTv?.isEnabled = false
                        }
                    }

                    5 -> {
                        showThanksState()
                    }

                    else -> {
                        if (goodIv?.isSelected == false) {
                            goodIv?.isSelected = true
                            notReallyIv?.visibility = View.GONE
                            notReallyLayout?.isEnabled = false
                            notReallyTv?.isEnabled = false
                        }
                    }
                }
                if (go) {
                    satisfyRoot?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            satisfyRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            val height = satisfyRoot?.measuredHeight?.toFloat() ?: 0f
                            satisfyRoot?.translationY = height

                            val h0 = Keyframe.ofFloat(0f, height)
                            val h1 = Keyframe.ofFloat(1f, 0f)

                            val propertyValuesHolder = PropertyValuesHolder.ofKeyframe(StringDecoder.decodeString("", ""), h0, h1)
                            ObjectAnimator.ofPropertyValuesHolder(satisfyRoot as Any?, propertyValuesHolder).apply {
                                duration = 1000
                                start()
                            }
                        }
                    })
                }
            }
        }
    }

    /** Shows the thanks state (after a five-star rating). */
    fun playShowAnimation() {
        showStepState(5, true)
    }

    fun showThanksState() {
        satisfyTitle?.visibility = View.GONE
        notReallyLayout?.visibility = View.GONE
        goodLayout?.visibility = View.GONE
        thanksIv?.visibility = View.VISIBLE
        thanksMsgTv?.visibility = View.VISIBLE
    }

    // 类型模式
    fun show(
        rootView: ViewGroup,
        message: String?,
        type: ListMode,
        listener: OperateListener
    ) {
        isTypeMode = true
        isListShown = false
        operateType = type
        this@OperatePanel.listener = listener
        attach(rootView, message)
    }

    /**
     * 设置进度
     * @param progress 进度值
     */
    fun setProgress(progress: Int) {
        progressTv?.text = progress.toString()
        progressView?.progress = progress
    }
}
