package app.ads2;

import ads.request.StringDecoder.AdHelpers;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

import adholder.BannerController;

public final class NativeAdHolder {
   public static final String TAG = AdHelpers.decodeString("", "");
   public static NativeAdHolder instance;
   public BannerController ad;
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
      BannerController controller = this.ad;
      if (controller != null) {
         controller.destroy(activity);
         this.ad = null;
      }

      this.view = null;
      instance = null;
   }
}
