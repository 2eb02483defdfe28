package app.ads2;

import android.content.Context;

import app.callback2.ContextCallback;
import ads.video.AdError;
import ads.request.StringDecoder.AdHelpers;
import ads.request.StringDecoder.AdLogHelper;
import ads.request.StringDecoder.TextFormatter;

import java.lang.ref.Reference;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

import ua.DialogResult;

public final class AdLoadListener implements ContextCallback {
   public final InterstitialAdManager manager;

   public AdLoadListener(InterstitialAdManager manager) {
      this.manager = manager;
   }

   @Override
   public final void dismiss() {
      AdLogHelper.logDecoded("KG5yZA1sKmNr", "J8G3NCeq", AdLog.INSTANCE, AdHelpers.decodeString("", ""));
   }

   @Override
   public final void attach(AdError error) {
      this.manager.loading = false;
      AdLog log = AdLog.INSTANCE;
      String tag = AdHelpers.decodeString("", "");
      String message = AdHelpers.decodeString("", "");
      String detail = error.toString();
      log.getClass();
      AdLog.logWithDetail(tag, message, detail);
   }

   @Override
   public final void getInstance(Context context) {
      AdLog log = AdLog.INSTANCE;
      String tag = AdHelpers.decodeString("", "");
      String message = AdHelpers.decodeString("", "");
      log.getClass();
      AdLog.logInfo(tag, message);
      PendingAdGate.flushPending(context);
      Reference reference = PdfReaderHomeActivity.instanceRef;
      if (reference != null) {
         PdfReaderHomeActivity activity = (PdfReaderHomeActivity)reference.get();
         if (activity != null) {
            this.manager.release(activity);
         }
      }

   }

   @Override
   public final void onResult(DialogResult result) {
      AdLog log = AdLog.INSTANCE;
      String tag = AdHelpers.decodeString("", "");
      StringBuilder builder = new StringBuilder(AdHelpers.decodeString("", ""));
      TextFormatter.appendLabeled(result.name, "WSA8eRZlWD0g", "tduHfxjH", builder);
      String which = builder.append(result.details).toString();
      log.getClass();
      AdLog.logInfo(tag, which);
      long now = System.currentTimeMillis();
      AdLoader loader = this.manager;
      loader.loadTime = now;
      loader.loading = false;

   }
}
