/*
 * Holds the subscription retain sheet's views as final, @NonNull-marked fields, set once by the
 * constructor so the dialog can read them without lookups. getRoot is declared to return
 * ConstraintLayout rather than View, so callers can use the root's layout API with no cast.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.reader.pdfviewer.pdfeditor.billing.ui.ShineTextView;

/** View binding of dialog_subscription_retain (the subscription retain sheet); SubscriptionRetainDialog.inflateBinding makes it. */
public final class ProPromoHost implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final View bgView;
    @NonNull public final LottieAnimationView btnLottie;
    @NonNull public final LinearLayout cardContainer;
    @NonNull public final FrameLayout continueFl;
    @NonNull public final TextView continueTv;
    /**
     * The only field of the billing package's ShineTextView type; passing a plain TextView here
     * does not compile.
     */
    @NonNull public final ShineTextView daysTv;
    @NonNull public final TextView leaveTv;
    @NonNull public final TextView tv3Trial;
    @NonNull public final TextView yearSkuTv;

    public ProPromoHost(@NonNull ConstraintLayout rootView, @NonNull View bgView, @NonNull LottieAnimationView btnLottie,
            @NonNull LinearLayout cardContainer, @NonNull FrameLayout continueFl, @NonNull TextView continueTv,
            @NonNull ShineTextView daysTv, @NonNull TextView leaveTv, @NonNull TextView tv3Trial, @NonNull TextView yearSkuTv) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.btnLottie = btnLottie;
        this.cardContainer = cardContainer;
        this.continueFl = continueFl;
        this.continueTv = continueTv;
        this.daysTv = daysTv;
        this.leaveTv = leaveTv;
        this.tv3Trial = tv3Trial;
        this.yearSkuTv = yearSkuTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
