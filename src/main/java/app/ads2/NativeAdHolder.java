package app.ads2;

import ads.request.StringDecoder.AdHelpers;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

import ads.banner.AdBannerController;

public final class NativeAdHolder {
   public static final String TAG = AdHelpers.decodeString("", "");
   public static NativeAdHolder instance;
   public AdBannerController ad;
   public View view;

   public static synchronized NativeAdHolder getInstance() {
      if (instance == null) {
         instance = new NativeAdHolder();
      }

      return instance;
   }

   public final void destroy(PdfReaderHomeActivity activity) {
      AdLog log = AdLog.INSTANCE;
      String message = AdHelpers.decodeString("", "");
      log.getClass();
      AdLog.logInfo(TAG, message);
      AdBannerController controller = this.ad;
      if (controller != null) {
         controller.destroy(activity);
         this.ad = null;
      }

      this.view = null;
      instance = null;
   }
}
