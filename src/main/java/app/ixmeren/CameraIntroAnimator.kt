package app.ixmeren

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.drawable.Drawable
import ads.request.StringDecoder.decodeString
import imageload.ImageLoadCallback
import app.insets.isActivityDead
import loadfailure.LoadFailure
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity

class CameraIntroAnimator(val activity: CameraActivity) : ImageLoadCallback<Drawable> {
    override fun onLoadFailed(error: LoadFailure) {}

    override fun onLoadSuccess(resource: Drawable) {
        if (!activity.isActivityDead()) {
            val camPlaceHeight = activity.binding.camPlace.measuredHeight
            val docPlaceHeight = activity.binding.docPlace.measuredHeight
            val camPlaceHalf = camPlaceHeight.toFloat() * 0.76f / 2f
            val docPlaceHalf = docPlaceHeight.toFloat() * 0.76f / 2f
            val insetMarginPath = camPlaceHalf + docPlaceHalf
            // Offset the doc place ends at, relative to the cam place
            val settledOffset = camPlaceHalf - docPlaceHalf

            activity.binding.docPlace.translationY = -insetMarginPath
            activity.binding.docPlace.scaleX = 0.76f
            activity.binding.docPlace.scaleY = 0.76f
            val docPlaceFrame1 = Keyframe.ofFloat(0f, -insetMarginPath)
            val docPlaceFrame2 = Keyframe.ofFloat(0.40f, -insetMarginPath)
            val docPlaceFrame3 = Keyframe.ofFloat(0.95f, settledOffset)
            val docPlaceFrame4 = Keyframe.ofFloat(1f, settledOffset)
            val docPlaceHolder = PropertyValuesHolder.ofKeyframe(
                decodeString("RXJRbjFsK3QubwZZ", "8GrHSdPN"),
                docPlaceFrame1,
                docPlaceFrame2,
                docPlaceFrame3,
                docPlaceFrame4
            )
            val anim1 = ObjectAnimator.ofPropertyValuesHolder(activity.binding.docPlace, docPlaceHolder)
            val docPlaceSecondFrame1 = Keyframe.ofFloat(0f, 0f)
            val docPlaceSecondFrame2 = Keyframe.ofFloat(0.40f, 0f)
            val docPlaceSecondFrame3 = Keyframe.ofFloat(0.45f, 1f)
            val docPlaceSecondFrame4 = Keyframe.ofFloat(0.95f, 1f)
            val docPlaceSecondFrame5 = Keyframe.ofFloat(1f, 0f)
            val docPlaceSecondHolder = PropertyValuesHolder.ofKeyframe(
                decodeString("LWxEaGE=", "HpL49cr8"),
                docPlaceSecondFrame1,
                docPlaceSecondFrame2,
                docPlaceSecondFrame3,
                docPlaceSecondFrame4,
                docPlaceSecondFrame5
            )
            val anim2 = ObjectAnimator.ofPropertyValuesHolder(activity.binding.docPlace, docPlaceSecondHolder)

            val camPlaceFrame1 = Keyframe.ofFloat(0f, 1f)
            val camPlaceFrame2 = Keyframe.ofFloat(0.40f, 0.76f)
            val camPlaceFrame3 = Keyframe.ofFloat(1f, 0.76f)
            val camPlaceFirstHolder = PropertyValuesHolder.ofKeyframe(
                decodeString("OmMSbFJY", "B1Is7EBQ"),
                camPlaceFrame1,
                camPlaceFrame2,
                camPlaceFrame3
            )
            val camPlaceSecondHolder = PropertyValuesHolder.ofKeyframe(
                decodeString("CmMJbAxZ", "Y83DD4Gr"),
                camPlaceFrame1,
                camPlaceFrame2,
                camPlaceFrame3
            )

            val labelFrame1 = Keyframe.ofFloat(0f, 0f)
            val labelFrame2 = Keyframe.ofFloat(0.40f, 0f)
            val labelFrame3 = Keyframe.ofFloat(0.70f, 1f)
            val labelFrame4 = Keyframe.ofFloat(1f, 0f)
            activity.binding.frameLabel.scaleX = 0.76f
            activity.binding.frameLabel.scaleY = 0.76f
            val labelHolder = PropertyValuesHolder.ofKeyframe(
                decodeString("UGxAaGE=", "slmtOCSg"),
                labelFrame1,
                labelFrame2,
                labelFrame3,
                labelFrame4
            )
            val anim3 = ObjectAnimator.ofPropertyValuesHolder(
                activity.binding.camPlace,
                camPlaceFirstHolder,
                camPlaceSecondHolder
            )
            val anim4 = ObjectAnimator.ofPropertyValuesHolder(activity.binding.frameLabel, labelHolder)

            // The doc place animators only run the first time
            activity.introAnimatorSet = AnimatorSet().apply { duration = 600 }
            if (activity.introAnimationPlayed) activity.introAnimatorSet?.playTogether(
                anim3,
                anim4
            ) else {
                activity.introAnimationPlayed = true
                activity.introAnimatorSet?.playTogether(anim3, anim4, anim1, anim2)
            }
            activity.introAnimatorSet?.addListener(
                CameraIntroAnimationListener(activity)
            )
            activity.introAnimatorSet?.start()
        }
    }
}
