package app.analytics2;

import static ads.request.StringDecoder.decodeString;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import ltd.sd.common.core.service.DownloadService;

import org.json.JSONObject;

import app.host.HostActivity;
import ads.config.AdsConfig;
import app.analytics.EventSender;
import app.analytics.PackageUtils;
import config.AppConfig;
import logging.Logger;
import prefs.PrefsHelper;
import ads.request.StringDecoder.TextFormatter;
import app.update.UpdateDialogs;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PolicyOverloadActivity;

public final class AppInitializer {
   public static final String SOURCE_KEY = decodeString("", "");
   public static final String POLICY_URL = decodeString("", "");
   public static final String TERMS_URL = decodeString("", "");

   public static String getLocaleTag(Context context) {
      String result;
      Locale locale = context.getResources().getConfiguration().locale;
      if (locale != null) {
         String language = locale.getLanguage();
         if (!TextUtils.isEmpty(language)) {
            String country = locale.getCountry();
            String localeStr = TextUtils.isEmpty(country) ? language : TextFormatter.newBuilder(language).append(decodeString("", "")).append(country).toString();
            result = decodeString("", "") + localeStr;
         } else {
            result = "";
         }
      } else {
         result = "";
      }
      return result;
   }


   public static void initApp(HostActivity activity) {
      String server;
      String key ;
      String key1;
      boolean test;
      server = decodeString("", "");
      String appKey = AppConfig.appKey;
      key1 = decodeString("", "");
      test = decodeString("", "").contains(decodeString("", ""));
      Context context = activity.getApplicationContext();
      AdsConfig.testMode = test;
      if (test) {
         Toast.makeText(activity, "Test Ads Version", Toast.LENGTH_SHORT).show();
      }
      if (AdsConfig.application == null && AdsConfig.testMode) {
         throw new IllegalStateException("Please call initData(Application)/initData(Application, FetchCallback) in your App class");
      }
      key = "server_url";

      try {
         if (!PrefsHelper.getPrefs(context).contains(key)) {
            EventSender.initialize(context);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (!server.equals("")) {
         PrefsHelper.getPrefs(context).edit().putString(key, server).apply();
      }

      PrefsHelper.getPrefs(context).edit().putInt("request_version", 2).apply();
      PrefsHelper.getPrefs(context).edit().putString("extends_request_data", null).apply();


      boolean newerApk = false;
      key = "app_version_code";


      try {
         int versionCode = PrefsHelper.getPrefs(context).getInt(key, 0);
         if (versionCode != 0) {
            PrefsHelper.getPrefs(context).edit().putInt(key, 0).apply();
            newerApk = true;
         }
      } catch (Throwable throwable) {
         throwable.printStackTrace();
      }

      try {
         key="last_post_time";
         long current = System.currentTimeMillis();
         long lastPost = PrefsHelper.getPrefs(context).getLong(key, 0L);
         key="update_interval";
         int updateInterval = PrefsHelper.getPrefs(context).getInt("update_interval", 5);
         long interval = updateInterval * 86400000L;
         if (current - (lastPost + interval) > 0L || test || newerApk) {
            Intent intent = new Intent(context, DownloadService.class);
            context.startService(intent);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      int idBuildTime = context.getResources().getInteger(R.integer.build_time);
      if (idBuildTime == 0) {
         key = "Please set build_time in app build.gradle.";
         throw new IllegalArgumentException(key);
      } else {
         key="update_later_count";
         int laterCount = PrefsHelper.getPrefs(activity).getInt(key, 0);
         if (laterCount != 0 && laterCount != 6) {
            if (laterCount < 7) {
               PrefsHelper.getPrefs(activity).edit().putInt(key, laterCount + 1).apply();
            }
         } else {
            key="updateinfoCode";
            key1 = PrefsHelper.getPrefs(activity).getString(key, "");
            if (key1 != null && !key1.equals("")) {
               try {
                  JSONObject decryptUpdate = new JSONObject(key1);
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !PackageUtils.isPackageInstalled(activity, decryptUpdate.getString("package"))) {
                     int updateType = decryptUpdate.getInt("type");
                     if (updateType == 1 || updateType == 3) {
                        int updateVersion = decryptUpdate.getInt("update_ver");
                        if (updateVersion > PrefsHelper.getPrefs(activity).getInt("update_version", 0)) {
                           String marketUrl = decryptUpdate.optString("url_market");
                           String updateInfo = decryptUpdate.optString("info");
                           String updateTitle = decryptUpdate.optString("title");
                           UpdateDialogs.showUpdateDialog(activity, marketUrl, updateTitle, updateInfo, updateVersion);
                        }
                     }
                  }
               } catch (Throwable throwable) {
                  Logger.getInstance().recordException(throwable);
               }
            }
         }

      }
   }
   public  static void openPolicy(Context context, String hintName){
      int primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
      String source = SOURCE_KEY;
      boolean viewOnly = ReaderApplication.viewOnly;

      try {
         Intent intent = new Intent(context, PolicyOverloadActivity.class);

         String key=decodeString("", "");
         String encodeStr = POLICY_URL + getLocaleTag(context);

         intent.putExtra(key, encodeStr);

         key=decodeString("", "");
         intent.putExtra(key, primaryColor);

         key=decodeString("", "");
         intent.putExtra(key, source);
         key=decodeString("", "");
         intent.putExtra(key, hintName);

         key=decodeString("", "");
         intent.putExtra(key, viewOnly);

         context.startActivity(intent);
         key = decodeString("", "");
         Logger.getInstance().log(key);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }


}
