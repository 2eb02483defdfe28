package app.billing.config;

import prefs.PrefsHelper;

import kotlinx.coroutines.flow.MutableStateFlow;

import billing.BillingRepository;

import app.ui3.BaseActivity;

import app.analytics.AnalyticsUtils;

import ads.request.StringDecoder.AdHelpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pdf.reader.pdfviewer.pdfeditor.billing.ui.SubscriptionActivity;

public final class SubscriptionHelper {
    public static final String keyName = AdHelpers.decodeString("", "");

    public static final List<String> allowedKeys = Arrays.asList(
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", "")
    );

    public static SubscriptionHelper instance;

    public static boolean isEligible(BaseActivity activity) {
        String key1 = PrefsHelper.getString(AdHelpers.decodeString("", ""), "");
        String sb = AdHelpers.decodeString("", "") +
                key1;
        BillingRepository.log(sb);

        if (TextUtils.isEmpty(key1)) {
            // No stored value: decide by the country code list.
            String countryCode = AnalyticsUtils.getCountryCode(activity);
            BillingRepository.log(AdHelpers.decodeString("", "")
                    + countryCode);

            return allowedKeys.contains(countryCode);
        } else {
            String key2 = AdHelpers.decodeString("", "");

            return TextUtils.equals(key2, key1);
        }
    }

    public static void updateVipState() {
        String subscriptionLevel = PrefsHelper.getString(AdHelpers.decodeString("", ""), "");

        String sb = AdHelpers.decodeString(
                "", "") + subscriptionLevel;
        BillingRepository.log(sb);

        if (TextUtils.isEmpty(subscriptionLevel)) {
            subscriptionLevel = AdHelpers.decodeString("", "");
        }

        String level = AdHelpers.decodeString("", "");

        boolean isActive = TextUtils.equals(level, subscriptionLevel);
        ((MutableStateFlow<Boolean>) ImageBindListener.subscribedStateFlow.getValue()).setValue(isActive);
    }

    public static boolean isVipActive() {

        String str1 = AdHelpers.decodeString("", "");
        String key1 = PrefsHelper.getString(AdHelpers.decodeString("", ""), str1);


        String val1 = AdHelpers.decodeString("", "");
        boolean active = TextUtils.equals(val1, key1);

        String sb = AdHelpers.decodeString("", "") +
                key1 +
                AdHelpers.decodeString("", "") +
                active;
        BillingRepository.log(sb);


        return active;

    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDateString() {

        try {
            String pattern = AdHelpers.decodeString("", "");
            SimpleDateFormat fmt = new SimpleDateFormat(pattern, Locale.ENGLISH);
            Date date = new Date(System.currentTimeMillis());
            return fmt.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            return AdHelpers.decodeString("", "");
        }
    }

    public static int getStoredLevel() {
        String storedLevel = PrefsHelper.getString(AdHelpers.decodeString("", ""), "");
        String sb = AdHelpers.decodeString(
                "", "") + storedLevel;
        BillingRepository.log(sb);

        try {
            return Integer.parseInt(storedLevel);
        } catch (Throwable e) {
            e.printStackTrace();
            return 3;
        }
    }

    public static void openSubscription(Context context, String source) {
        String msg = AdHelpers.decodeString("", "").concat(source);
        BillingRepository.log(msg);

        SubscriptionActivity.Launcher.launch(context, source);
    }

    public static SubscriptionHelper getInstance() {
        if (instance == null) {
            synchronized (SubscriptionHelper.class) {
                if (instance == null) {
                    instance = new SubscriptionHelper();
                }
            }
        }
        return instance;
    }

    /** The preferences file of the subscription prompts' display counts (SubscriptionRetainDialog). */
    public static final String PREFS_NAME = "subscription_prompts";
}
