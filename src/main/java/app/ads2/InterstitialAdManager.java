package app.ads2;

import ads.request.StringDecoder.AdHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LottieView;

import adholder.AdHolder;
import app.billing.config.BillingConfig;
import app.data2.ReaderSettings;
import ads.request.StringDecoder.MessageFormatter;
import prefs.PrefsHelper;
import app.rate.RatePrefsStore;
import app.support.IntSettingLoader;
import support.LogTags;
import app.support.LogUtils2;
import app.support.ThresholdConfig;
import ads.request.StringDecoder.AdLogHelper;
import app.update.ItemStore;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

public final class InterstitialAdManager extends AdLoader {
   public static InterstitialAdManager instance;
   public static boolean skipped;
   public static boolean inInterval;
   public static long intervalMs;
   public static long elapsedMs;

   public static synchronized InterstitialAdManager getInstance(Context context) {
      if (instance == null) {
         InterstitialAdManager manager = new InterstitialAdManager();
         manager.loaded = false;
         instance = manager;
      }

      enabled = checkAdAllowed(context);
      return instance;
   }

   public static boolean canShowAd() {
      ReaderApplication.getInstance();
      if (skipped) {
         AdLogHelper.logDecoded("FnANbkloAm0cIBhpJmU2IBhvEiAHbhV1Img=", "tTQXEBiy", AdLog.INSTANCE, AdHelpers.decodeString("", ""));
      } else if (inInterval) {
         AdLog log = AdLog.INSTANCE;
         String which = AdHelpers.decodeString("", "");
         StringBuilder sb = new StringBuilder(AdHelpers.decodeString("", ""))
            .append((float) intervalMs / 1000.0F).append(AdHelpers.decodeString("", "")).append((float) elapsedMs / 1000.0F).append(AdHelpers.decodeString("", "")).append((float) (intervalMs - elapsedMs) / 1000.0F).append(AdHelpers.decodeString("", ""));
         String message = sb.toString();
         log.getClass();
         AdLog.logInfo(which, message);
         AdLog.logInfo(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
      }

      return enabled;
   }

   public static boolean checkAdAllowed(Context context) {
      boolean skip = !ReaderSettings.isAdEnabled();
      if (skip) {
         LogUtils2.logTagged(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
         return false;
      } else if (BillingConfig.INSTANCE.hasEntitlement()) {
         MessageFormatter.formatAndLog("CXINbQB1ACAMcwlyZyA2ax9wRnMKbw9sLlMKbzVBZA==", "IwWuJbBr", AdLog.INSTANCE, AdHelpers.decodeString("", ""));
         return false;
      } else {
         int defaultValue = IntSettingLoader.cachedValue;
         int interval = IntSettingLoader.readIntSetting(ThresholdConfig.INTERVAL);
         long now = System.currentTimeMillis();
         String key = AdHelpers.decodeString("", "");
         SharedPreferences prefs = AppPrefs.getPrefs(context);

         long lastTime;
         try {
            lastTime = prefs.getLong(key, -1L);
         } catch (Exception e) {
            e.printStackTrace();
            lastTime = -1L;
         }

         // stored timestamp lies in the future: reset it to now
         if (lastTime > now) {
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            String tag = LogUtils2.TAG;
            String logTag = LogTags.TAG;
            AppPrefs.putLong(context, AdHelpers.decodeString("", ""), now);
         }

         int minCount = IntSettingLoader.readIntSetting(ThresholdConfig.MIN_COUNT);
         int adClickCount = RatePrefsStore.getCount(context);
         AdHelpers.decodeString("", "");
         AdHelpers.decodeString("", "");
         skip = adClickCount > minCount;
         InterstitialAdManager.skipped = !skip;
         inInterval = lastTime != 0L && now < lastTime + (long)interval;
         InterstitialAdManager.intervalMs = interval;
         InterstitialAdManager.elapsedMs = now - lastTime;
         boolean result = false;
         if (!InterstitialAdManager.skipped) {
            result = true;
            if (lastTime != 0L && now <= (long)interval + lastTime) {
               result = false;
            }
         }

         return result;
      }
   }

   public final void showAd(Activity activity) {
      BillingConfig billing = BillingConfig.INSTANCE;
      if (billing.hasEntitlement()) {
         MessageFormatter.formatAndLog("CXINbQB1ACAMcwlyZyA2ax9wRnMKb3c=", "IhWVmLZm", AdLog.INSTANCE, AdHelpers.decodeString("", ""));
      } else {
         WeakReference ref = new WeakReference(activity.getApplicationContext());
         ImageLoadCallback listener = new ImageLoadCallback(ref, activity);
         if (billing.hasEntitlement()) {
            MessageFormatter.formatAndLog("QXJVbSt1JyAycw1yYyAXayNwQXMRb3c=", "VmS4qt6R", AdLog.INSTANCE, AdHelpers.decodeString("", ""));
            this.release(activity);
         } else if (!this.loaded) {
            this.loaded = true;
            if (this.isExpired(activity)) {
               AdLog log = AdLog.INSTANCE;
               String which = AdHelpers.decodeString("", "");
               log.getClass();
               AdLog.logTrace(TAG, which);
               resetPending = true;
               String key = AdHelpers.decodeString("", "");
               String configJson = PrefsHelper.getString(key, "");
               AdHelpers.decodeString("", "");
               AdHelpers.decodeString("", "");
               ItemStore holder = null;
               JSONObject config = null;

               try {
                  config = new JSONObject(configJson);
               } catch (Exception ignored) {
               }

               if (config != null) {
                  holder = new ItemStore();
                  holder.pendingResult = config.optString(AdHelpers.decodeString("", ""));
                  JSONObject style = config.optJSONObject(AdHelpers.decodeString("", ""));
                  if (style != null) {
                     View view = LayoutInflater.from(activity).inflate(R.layout.my_full_loading_layout, new FrameLayout(activity), false);
                     holder.cache = view;
                     LottieView lottie = (LottieView)view.findViewById(R.id.ad_full_loading_view);
                     lottie.setLottiePath(AdHelpers.decodeString("", ""));
                     lottie.playLooping();
                     ImageView iv = (ImageView)((View)holder.cache).findViewById(R.id.iv_bg);
                     TextView tv = (TextView)((View)holder.cache).findViewById(R.id.tv_loading);
                     float alpha = (float)style.optDouble(AdHelpers.decodeString("", ""), 0.7D);
                     float textSize = (float)style.optDouble(AdHelpers.decodeString("", ""), 12.0D);
                     iv.setAlpha(alpha);
                     tv.setTextSize(textSize);
                  }
               }

               AdHolder adHolder = ad;
               AdShowCallback callback = new AdShowCallback(this, listener);
               ads.base.AdLoader loader = adHolder.loader;
               if (loader != null && loader.isReady()) {
                  ads.base.AdLoader readyLoader = adHolder.loader;
                  readyLoader.config = holder;
                  readyLoader.show(activity, callback);
               } else {
                  callback.onResult(false);
               }
            } else {
               AdHelpers.decodeString("", "");
               String tag = LogUtils2.TAG;
               String logTag = LogTags.TAG;
               ReaderSettings settings = ReaderSettings.INSTANCE;
               this.loaded = false;
            }

         }
      }
   }
}
