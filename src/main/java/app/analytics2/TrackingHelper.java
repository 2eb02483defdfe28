package app.analytics2;

import static ads.request.StringDecoder.decodeString;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.analytics.AnalyticsUtils;
import app.analytics.EventSender;
import messaging.Messenger;
import kotlin.text.StringsKt;
import app.support.LogHelper;
import ads.request.StringDecoder.TextFormatter;
import app.insets.ActivityUtils;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.LogViewer;

public final class TrackingHelper
{
   public static final String PREFS_NAME = decodeString("", "");

   public static String getScreenName(Context context) {

      String key1;
      Activity activity = ActivityUtils.findActivity(context);
      if (activity instanceof PDFPreviewActivity) {
         PDFPreviewActivity act = (PDFPreviewActivity)activity;
         if (act.previewMode){
            key1 = decodeString("", "");
         }else{
            key1 = decodeString("", "");
         }

      } else if (activity instanceof PdfReaderHomeActivity) {
         key1 = decodeString("", "");

      } else {
         key1 = decodeString("", "");
      }

      return key1;
   }

   @SuppressLint("SimpleDateFormat")
   public static String currentDate() {
      String version;
      try {
         String key1 = decodeString("", "");
         SimpleDateFormat formatter = new SimpleDateFormat(key1, Locale.ENGLISH);
         Date date = new Date(System.currentTimeMillis());
         version = formatter.format(date);
      } catch (Exception e) {
         e.printStackTrace();
         version = decodeString("", "");
      }

      return version;
   }

   public static void logClick(Context context, String tag, boolean state) {
      String category = decodeString("", "");
      String key1;
      if (state){
         key1 = decodeString("", "");
      }else{
         key1 = decodeString("", "");
      }

      logInternal(context, category, key1, tag);
   }

   public static void logEventWithState(Context context, String tag, boolean state) {

      String category = decodeString("", "");
      String action = decodeString("", "");
      String label = getScreenName(context)
              +decodeString("", "");
      String key3;
      if (state){
         key3 = decodeString("", "");
      }else{
         key3 = decodeString("", "");
      }
      label = label+key3
      +decodeString("", "")+tag;

      logInternal(context, category, action, label);

   }


   public static void logEventWithParam(Context context, String value) {

      String category = decodeString("", "");
      String action = decodeString("", "");
      String label = getScreenName(context)
              +decodeString("", "")
              +value;

      logInternal(context, category, action, label);
   }

   public static void logRaw(Context context, String event) {

      decodeString("", "");
      decodeString("", "");

      EventSender.send(context, event);
   }

   /**
    * 每天第一次调用时记录一次
    */
   public static void trackDailyLaunch(Activity activity) {

            SharedPreferences preferences = ReaderApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String oldDate = preferences.getString(decodeString("", ""), "");

            String currentDate = currentDate();
            if (!oldDate.equals(currentDate)) { // new day
                ReaderApplication.dailyFirstOpen = true;
                preferences.edit().putString(decodeString("", ""), currentDate).apply();
                logRaw(activity, decodeString("", ""));
            }
   }

   /**
    * 每次调用都记录，每天第一次额外记录一次
    */
   public static void trackSession(Context context, String prefix) {
      SharedPreferences preferences = ReaderApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      String oldDate = preferences.getString(decodeString("", ""), "");
      String currentDate = currentDate();
      if (!oldDate.equals(currentDate)) { // new day
         preferences.edit().putString(decodeString("", ""), currentDate).apply();
         logRaw(context, decodeString("", ""));
      }

      logRaw(context, decodeString("", ""));
      if (!TextUtils.isEmpty(prefix)) {
         logRaw(context, prefix);
      }
      String deep = (String)((Map)StatsReporter.keyPairs).get(prefix);
      if (deep != null){
         StatsReporter.trackSecond(deep);
      }

   }


   public static void trackDeepLink(Context context, String prefix) {

      trackDailyOpen(context);

      logRaw(context, decodeString("", ""));
      if (!TextUtils.isEmpty(prefix)) {
         logRaw(context, prefix);
      }
      StatsReporter reporter = StatsReporter.INSTANCE;
      String key1 = decodeString("", "");
      String tag = StringsKt.substringBefore(prefix, key1, prefix);
      String deep = (String)((Map)StatsReporter.keyPairs).get(tag);
      if (deep != null){
         StatsReporter.trackFirst(deep);
      }

   }



   public static void trackDailyOpen(Context context) {

      SharedPreferences preferences = ReaderApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      String oldDate = preferences.getString(decodeString("", ""), "");
      String currentDate = currentDate();
      if (!oldDate.equals(currentDate)) { // new day
         preferences.edit().putString(decodeString("", ""), currentDate).apply();
         logRaw(context, decodeString("", ""));
      }
   }


   public static void logIfValid(Context context, String eventType, String contentId) {
      if ((context != null) && (!TextUtils.isEmpty(eventType)) && (!TextUtils.isEmpty(contentId))) {
         logInternal(context, eventType, contentId, "");
      }
   }

   public static void logInternal(
           Context context,
           String eventCategory,
           String eventAction,
           String eventValue) {
      if ((context == null) || (TextUtils.isEmpty(eventCategory)) || (TextUtils.isEmpty(eventAction))) {
         return;
      }

      if (TextUtils.isEmpty(eventValue)) {
         decodeString("", "");
         decodeString("", "");
         decodeString("", "");

         String category = eventCategory;
         String name = decodeString("", "");
         String value = eventAction;
         AnalyticsUtils.logEventWithParam(context, category, name, value);
      } else {

         decodeString("", "");
         decodeString("", "");
         decodeString("", "");
         decodeString("", "");


         String category = eventCategory;
         String name = decodeString("", "");
         String s2 = decodeString("", "");
         String value = TextFormatter.newBuilder(eventAction).append(s2).append(eventValue).toString();
         AnalyticsUtils.logEventWithParam(context, category, name, value);
      }
   }

   public static void logError(Context context, String tag, Throwable e){
      e.printStackTrace();

      String key1 = decodeString("", "");
      String key2 = decodeString("", "");
      String message = String.format(Locale.getDefault(), key2, tag, e.getMessage());
      int level = LogViewer.logLevel;
      try {
         key1 = decodeString("", "");
         key2 = decodeString("", "");
         String err = tag+key2+ e.getMessage();
         Messenger.send(context, key1, err);
         LogHelper.logError(tag, e);

      } catch (Exception ex) {
         ex.printStackTrace();
      } catch (Error ex){
         ex.printStackTrace();
      }
   }




   /** Logs an event of a category with its action (and label) for a screen (the camera's and image-adjust's taps). */
   public static void logEvent(Context context, String category, String action) {
      logIfValid(context, category, action);
   }

   public static void logEvent(Context context, String category, String action, String label) {
      logInternal(context, category, action, label);
   }
}
