/*
 * Holds the save-wait view's root, its Lottie animation and its message text, all supplied by the
 * caller. Nothing is inflated or looked up here, and getRoot returns the root exactly as given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binds the viewer's save wait (its animation and message), as PreviewDelayedTask kind 2 restarts it. */
public final class SaveEditBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView messageText;

    public SaveEditBinding(@NonNull View root, @NonNull LottieAnimationView animationView, @NonNull TextView messageText) {
        this.root = root;
        this.animationView = animationView;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
