package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The app's Lottie view: plays the animation at an asset path (the ad loading screens use it). */
public class LottieView extends LottieAnimationView {
    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLottiePath(String assetPath) {
        setAnimation(assetPath);
    }

    /** Starts the animation, looping. */
    public void playLooping() {
        setRepeatCount(-1);
        playAnimation();
    }
}
