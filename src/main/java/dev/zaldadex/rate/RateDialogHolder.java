package dev.zaldadex.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.StarCheckView;
import androidx.core.content.ContextCompat;

import dev.zaldadex.rate.listeners.RateListener;

import dialogs.RateDialog;

import java.util.Locale;

import pdf.reader.pdfviewer.pdfeditor.R;

import rateconfig.RateConfig;

import ratestate.RateState;

public abstract class RateDialogHolder {
    public ValueAnimator iconAnimator;

    public ImageView iconView;

    public TextView titleText;

    public TextView messageText;

    public LinearLayout starsLayout;

    public StarCheckView starOne;

    public StarCheckView starTwo;

    public StarCheckView starThree;

    public StarCheckView starFour;

    public StarCheckView starFive;

    public TextView rateButton;

    public RateDialog dialog;

    public RateState rateState;

    public int starCount;

    public final void animateIcon(final int iconRes) {
        if (this.iconView == null) {
        } else {

            final Drawable newIcon = ContextCompat.getDrawable(this.iconView.getContext(), iconRes);
            if (newIcon == null) {
                this.iconView.setImageResource(iconRes);
                this.iconView.setAlpha(1.0F);
            } else {
                ValueAnimator previous = this.iconAnimator;
                if (previous != null) {
                    previous.cancel();
                }

                final float startAlpha = this.iconView.getAlpha();
                final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                final boolean[] drawn = new boolean[]{false};
                final boolean[] canceled = new boolean[]{false};
                ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                animator.setDuration(240L);
                animator.setInterpolator(new LinearInterpolator());
                // Fade the old icon out, swap the drawable at the midpoint, then fade the new one in.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animator) {
                        float progress = (Float) animator.getAnimatedValue();
                        if (progress < 0.5F) {
                            float local = 1.0F - interpolator.getInterpolation(progress * 2.0F);
                            iconView.setAlpha(startAlpha * local);
                        } else {
                            if (!drawn[0]) {
                                drawn[0] = true;
                                iconView.setImageDrawable(newIcon);
                            }

                            float local = interpolator.getInterpolation((progress - 0.5F) * 2.0F);
                            iconView.setAlpha(local);
                        }

                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationCancel( Animator animation) {
                        canceled[0] = true;
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        if (!canceled[0]) {
                            if (!drawn[0]) {
                                drawn[0] = true;
                                iconView.setImageDrawable(newIcon);
                            }

                            iconView.setAlpha(1.0F);
                        }
                    }
                });
                this.iconAnimator = animator;
                animator.start();
            }
        }
    }

    public static boolean isIndonesianLocale(Locale locale) {
        try {
            if (locale == null) {
                return false;
            } else {
                String country = locale.getCountry();
                String language = locale.getLanguage();
                if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("ID")) {
                    return true;
                }

                return !TextUtils.isEmpty(language) && language.toLowerCase().startsWith("in");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final class StarClickListener implements View.OnClickListener {
        public final FontRegistry holder;

        public final RateConfig config;

        public final RateListener listener;

        public StarClickListener(FontRegistry holder, RateConfig config, RateListener listener) {
            super();
            this.holder = holder;
            this.config = config;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            FontRegistry dialogHolder = this.holder;
            RateListener mRateListener = this.listener;
            RateConfig config = this.config;
            dialogHolder.starFive.setStarDrawableToDefault();
            if (id == R.id.rate_star_1) {
                if (dialogHolder.starCount == 1) {

                    dialogHolder.starCount = 0;
                    dialogHolder.starOne.setCheck(false);
                } else {
                    dialogHolder.starCount = 1;
                    dialogHolder.starOne.setCheck(true);
                    dialogHolder.starTwo.setCheck(false);
                    dialogHolder.starThree.setCheck(false);
                    dialogHolder.starFour.setCheck(false);
                    dialogHolder.starFive.setCheck(false);
                }

                dialogHolder.applyRating(v.getContext(), config, mRateListener);
            } else if (id == R.id.rate_star_2) {
                if (dialogHolder.starCount == 2) {
                    dialogHolder.starCount = 1;
                    dialogHolder.starTwo.setCheck(false);
                } else {
                    dialogHolder.starCount = 2;
                    dialogHolder.starOne.setCheck(true);
                    dialogHolder.starTwo.setCheck(true);
                    dialogHolder.starThree.setCheck(false);
                    dialogHolder.starFour.setCheck(false);
                    dialogHolder.starFive.setCheck(false);
                }

                dialogHolder.applyRating(v.getContext(), config, mRateListener);
            } else if (id == R.id.rate_star_3) {
                if (dialogHolder.starCount == 3) {
                    dialogHolder.starCount = 2;
                    dialogHolder.starThree.setCheck(false);
                } else {
                    dialogHolder.starCount = 3;
                    dialogHolder.starOne.setCheck(true);
                    dialogHolder.starTwo.setCheck(true);
                    dialogHolder.starThree.setCheck(true);
                    dialogHolder.starFour.setCheck(false);
                    dialogHolder.starFive.setCheck(false);
                }

                dialogHolder.applyRating(v.getContext(), config, mRateListener);
            } else if (id == R.id.rate_star_4) {
                if (dialogHolder.starCount == 4) {
                    dialogHolder.starCount = 3;
                    dialogHolder.starFour.setCheck(false);
                } else {
                    dialogHolder.starCount = 4;
                    dialogHolder.starOne.setCheck(true);
                    dialogHolder.starTwo.setCheck(true);
                    dialogHolder.starThree.setCheck(true);
                    dialogHolder.starFour.setCheck(true);
                    dialogHolder.starFive.setCheck(false);
                }

                dialogHolder.applyRating(v.getContext(), config, mRateListener);
            } else if (id == R.id.rate_star_5) {
                if (dialogHolder.starCount == 5) {
                    dialogHolder.starCount = 4;
                    dialogHolder.starFive.setCheck(false);
                } else {
                    dialogHolder.starCount = 5;
                    dialogHolder.starOne.setCheck(true);
                    dialogHolder.starTwo.setCheck(true);
                    dialogHolder.starThree.setCheck(true);
                    dialogHolder.starFour.setCheck(true);
                    dialogHolder.starFive.setCheck(true);
                }

                dialogHolder.applyRating(v.getContext(), config, mRateListener);
            }

        }
    }
}
