package dev.zaldadex.rate;

import ratestate.RateStateCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import dev.zaldadex.rate.listeners.RateListener;

import rateconfig.RateConfig;

import ratestate.RateState;

import java.util.ArrayList;
import java.util.Locale;

public class RateManager{
    public static String MARKET_AMAZON = "com.amazon.venezia";
    public static String MARKET_GOOGLE = "com.android.vending";
    public static String MARKET_HUAWEI = "com.huawei.appmarket";
    public static String MARKET_OPPO = "com.oppo.market";
    public static String MARKET_SAMSUNG = "com.sec.android.app.samsungapps";
    public static String MARKET_UNKNOWN = "";
    public static String MARKET_VIVO = "com.bbk.appstore";
    public static String MARKET_XIAOMI = "com.xiaomi.market";

    RateConfig rateConfig;

    public RateManager(Context context,boolean cancelable,boolean enabled){
        rateConfig = new RateConfig();
        rateConfig.tipText = "";
        rateConfig.marketUrl = "";
        rateConfig.marketPackage = MARKET_GOOGLE;
        rateConfig.canceledOnTouchOutside = false;
        rateConfig.allowIndonesia = false;
        rateConfig.showStarAnim = true;
        rateConfig.autoGotoPlay = true;

        rateConfig.cancelable = cancelable;
        rateConfig.enabled =  enabled;
        rateConfig.marketUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        rateConfig.marketPackage = MARKET_GOOGLE;

        rateConfig.tipText = context.getResources().getString(2131952630);
    }

    public void allowIndonesia(boolean allowIndonesia){
        this.rateConfig.allowIndonesia = allowIndonesia;
    }

    public void setAutoGotoPlay(boolean gotoPlay){
        this.rateConfig.autoGotoPlay = gotoPlay;
    }

    public void setBtnRateText(int strID){
        // The value is not stored; the setting has no effect.
    }

    public void setCanceledOnTouchOutside(boolean cancelOnTouchOutside){
        this.rateConfig.canceledOnTouchOutside = cancelOnTouchOutside;
    }

    public void setMarketUrl(String url, String marketPackage, int marketNameResId){
        if(!TextUtils.isEmpty(url)){
            this.rateConfig.marketUrl = url;
        }
        if(!TextUtils.isEmpty(marketPackage)){
            this.rateConfig.marketPackage = marketPackage;
        }
    }

    public void setRateDialogTip(String tip){
        this.rateConfig.tipText = tip;
    }
    public void showStarAnim(boolean showStarAnim){
        this.rateConfig.showStarAnim = showStarAnim;
    }

    public Dialog showRate(Context context, RateListener listener){
        FontRegistry holder = new FontRegistry();
        holder.starCount = 0;

        RateConfig config = this.rateConfig;

        Dialog resDialog = null;
        try {
            if (!config.allowIndonesia) {
                if (RateDialogHolder.isIndonesianLocale(Locale.getDefault())) {
                    return null;
                }

                Configuration confOfContext = context.getResources().getConfiguration();
                if(confOfContext != null){
                    if(RateDialogHolder.isIndonesianLocale(confOfContext.locale)) {
                        return null;
                    }
                }
            }

            if(listener != null) {
                listener.sendEvent("AppRate_new", "Show","");
            }

            ArrayList starViews = new ArrayList();
            RateState mContractState = new RateState();
            mContractState.callback = new RateStateCallback(mContractState);
            mContractState.selectedStar = -1;
            mContractState.submitted = false;
            mContractState.views = starViews;
            holder.rateState = mContractState;

            holder.dialog = holder.createDialog(context, config, mContractState,listener);
            holder.dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);

            starViews.add(holder.starOne);
            starViews.add(holder.starTwo);
            starViews.add(holder.starThree);
            starViews.add(holder.starFour);
            starViews.add(holder.starFive);

            holder.dialog.setOnCancelListener(new RateCancelListener(listener));

            holder.rateButton.setOnClickListener(new RateButtonClickListener(holder,config,context,listener));

            holder.dialog.setOnDismissListener(new RateDismissListener(listener));

            if (holder.dialog != null) {
                resDialog = holder.dialog;
            }

        } catch (Exception e) {
            if(listener != null) {
                listener.sendException(e);
            }
            e.printStackTrace();
            if (holder.dialog != null) {
                resDialog = holder.dialog;
            }
        }
        return resDialog;
    }

    public static void goToMarket(Context context, RateConfig rateConfig) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rateConfig.marketUrl));
            if (!TextUtils.isEmpty(rateConfig.marketPackage)) {
                intent.setPackage(rateConfig.marketPackage);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rateConfig.marketUrl));
                fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(fallbackIntent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
