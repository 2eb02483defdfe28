package ads.banner;

import static ads.request.StringDecoder.AdHelpers.decodeString;

import anim.AnimEndListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.billing.config.BillingConfig;

import app.ads2.AdLog;

import ads.request.StringDecoder.AdLogHelper;

import ads.listener.AdEventListener;

import app.callback2.ViewCallback;

import ads.request.StringDecoder.MessageFormatter;

import loader.BannerAdLoader;

import app.support.LogUtils2;
import app.support.SystemUtils;
import app.support.HeightAnimator;
import app.support.PdfStrings;

import app.data2.ReaderSettings;

import ads.video.AdError;

import adqueue.Queue2;

import adunit.AdUnit;
import ua.DialogResult;

import ads.request.StringDecoder.TextFormatter;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.R;

/**
 * Loads a banner view in the background and shows it in a container,
 * keeping the shown and the pending loader apart.
 */
public abstract class AdBannerController {
    public BannerAdLoader pendingAd;
    public BannerAdLoader primaryAd;
    public View adView;
    public View pendingView;
    public boolean loaded;
    public int lastHeight;
    public ValueAnimator heightAnimator;

    public float heightRatio = 1.0f;
    public AdEventListener listener;

    public abstract String getTag();

    public abstract void loadAd(Activity activity);

    public void destroy(Activity activity) {
        if (primaryAd != null) {
            primaryAd.destroy(activity);
            primaryAd = null;
        }
        if (pendingAd != null) {
            pendingAd.destroy(activity);
            pendingAd = null;
        }
        adView = pendingView = null;
    }

    public final void clearViews(Activity activity, ViewGroup container) {
        if (adView != null) {
            final ViewGroup parent;
            parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        if (container != null) {
            container.removeAllViews();
        }
        destroy(activity);
    }


    /**
     * Load ad and render to container.
     *
     * @param activity  Hosting Activity
     * @param container Destination layout
     */
    public final synchronized void load(final Activity activity, final ViewGroup container
            , ArrayList<AdUnit> modules
    ) {
        if (activity == null || container == null) {
            return;
        }
        if (BillingConfig.INSTANCE.hasEntitlement()) {
            AdLog.logTrace(getTag(), decodeString("",""));
            destroy(activity);
            return;
        }

        if (pendingView != null) {
            show(activity, container);
            return;
        }

        if (pendingAd != null) {
            AdLog.logInfo(getTag(), decodeString("",""));
            return;
        }

        final ViewCallback viewCallback = new ViewCallback() {
            @Override
            public void showDialog(Context context, View view, DialogResult dialogResult) {
                StringBuilder builder = new StringBuilder();
                builder.append(decodeString("",""));
                TextFormatter.appendDecoded(dialogResult.name, "XSAOeUllTT0g", "Ddqz9msu", builder);
                AdLog.logInfo(getTag(), builder.append(dialogResult.details).toString());

                if (view != null) {
                    if (view instanceof ViewGroup) {
                        ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    }

                    Button adBtn = view.findViewById(R.id.ad_action_button);
                    if (adBtn != null) {
                        adBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_banner_button));
                        adBtn.setTextColor(context.getResources().getColor(R.color.colorPrimaryTint));
                    }
                    pendingView = view;

                    if (listener != null) {
                        listener.onAdDismiss();
                    }
                }
            }

            @Override
            public void attach(AdError adError) {
                AdLog.logWithDetail(getTag(), decodeString("",""), adError.toString());

                pendingAd = null;
                loaded = true;
            }

            @Override
            public void dismiss() {
                AdLogHelper.logDecoded("AG4jZDtsEWNr","Lyobxx9G",AdLog.INSTANCE,getTag());

                if (listener != null) {
                    listener.onAdLoad();
                }
            }
        };

        Queue2 queue = new Queue2(viewCallback);
        queue.addAll(modules);

        // Each request gets 1 for a left-to-right layout, else 0.
        for (AdUnit adUnit : queue) {
            ((Bundle) adUnit.config.bundle).putInt(decodeString("",""), !SystemUtils.isRtlLayout(activity) ? 1 : 0);
        }

        AdLog.logInfo(getTag(), decodeString("",""));

        loaded = false;
        pendingAd = new BannerAdLoader();
        pendingAd.load(activity, queue);
        System.currentTimeMillis();
    }

    /**
     * Applies the height ratio to the ad view, or toggles its visibility
     * while no height has been measured yet.
     */
    public final void updateHeight() {
        if (adView == null || adView.getParent() == null) return;

        int calculatedHeight = 0;
        if (lastHeight > 0) {
            ViewGroup.LayoutParams params = adView.getLayoutParams();
            if (params != null) {
                calculatedHeight = (int) (lastHeight * heightRatio);
                params.height = calculatedHeight;

                adView.setLayoutParams(params);
            }
        } else {
            if (heightRatio == 0) {
                adView.setVisibility(View.GONE);
            }
            if (heightRatio == 1f) {
                adView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void show(Activity activity, ViewGroup container) {
        if (activity == null) return;
        if (pendingView == null && adView == null) {
            return;
        }

        if (BillingConfig.INSTANCE.hasEntitlement()) {
            MessageFormatter.logDecoded("CXINbQB1ACAMcwlyZyA2ax9wRnMKbw1BZA==", "it63KKdF", AdLog.INSTANCE,
                    decodeString("",""));
            clearViews(activity, container);
            return;
        }

        try {
            if (pendingView != null) {
                adView = pendingView;
                pendingView = null;

                if (pendingAd != null) {
                    if (primaryAd != null) {
                        AdLog.logInfo(getTag(), decodeString("",""));
                        primaryAd.destroy(activity);
                        primaryAd = null;
                    }
                    primaryAd = pendingAd;
                    pendingAd = null;
                }
            }

            if (adView == null) {
                return;
            }
            ViewGroup parent;
            if (adView != null && (parent = (ViewGroup) adView.getParent()) != null) {
                parent.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        int measuredHeight = 0;
        try {
            try {
                int wSpec = View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
                int hSpec = View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST);
                adView.measure(wSpec, hSpec);
                measuredHeight = adView.getMeasuredHeight();
            } catch (Exception ignored) {
            }
            AdLog.logInfo(getTag(), decodeString("","") + lastHeight + decodeString("","") + measuredHeight + decodeString("","") + heightRatio);

            container.removeAllViews();
            container.addView(adView);
            if (measuredHeight > 0) {
                try {
                    if (lastHeight >= 0) {
                        if (measuredHeight != lastHeight && heightRatio == 1f) {
                            heightAnimator = HeightAnimator.animateHeight(adView, lastHeight, measuredHeight, new AnimEndListener(this, 1));
                            lastHeight = measuredHeight;
                        } else {
                            lastHeight = measuredHeight;
                            updateHeight();
                        }
                    }
                } catch (Exception e) {
                    decodeString("","");
                    e.getMessage();
                    String logPrefix = LogUtils2.TAG;
                    String label = PdfStrings.label;
                    ReaderSettings settings = ReaderSettings.INSTANCE;
                    e.printStackTrace();
                }
            }
            if (listener != null) {
                listener.onAdShow();
            }
            loadAd(activity);
            AdLog.logInfo(getTag(), decodeString("",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setVisible(boolean isAdHomeVisible, boolean anim) {
        try {
            if (isAdHomeVisible) {
                if (adView != null && adView.getVisibility() != View.VISIBLE && adView.getParent() != null) {
                    adView.setVisibility(View.VISIBLE);
                    if (anim) {
                        HeightAnimator.animateHeight(adView, 0, lastHeight, null);
                    }
                }
            } else if (adView != null && adView.getVisibility() == View.VISIBLE && adView.getParent() != null) {
                if (lastHeight > 0) {
                    if (anim) {
                        HeightAnimator.animateHeight(adView, lastHeight, 0, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                adView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        adView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
