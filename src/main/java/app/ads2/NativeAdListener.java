package app.ads2;

import app.callback2.ViewActionCallback;
import ads.video.AdError;
import ads.request.StringDecoder.AdHelpers;
import ads.request.StringDecoder.AdLogHelper;
import ads.request.StringDecoder.TextFormatter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ua.DialogResult;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class NativeAdListener implements ViewActionCallback {
   public final NativeAdHolder holder;

   public NativeAdListener(NativeAdHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void dismiss() {
      AdLogHelper.logDecoded("Xm5xZAFsI2Nr", "jvaOmNRj", AdLog.INSTANCE, AdHelpers.decodeString("", ""));
   }

   @Override
   public final void showDialog(Context context, View adView, DialogResult result) {
      AdLog log = AdLog.INSTANCE;
      String tag = AdHelpers.decodeString("", "");
      StringBuilder builder = new StringBuilder(AdHelpers.decodeString("", ""));
      TextFormatter.appendLabeled(result.name, "HSBEeTJlaj0g", "H9SIsyuG", builder);
      String message = builder.append(result.getDetail()).toString();
      log.getClass();
      AdLog.logInfo(tag, message);
      if (adView != null) {
         if (adView instanceof ViewGroup) {
            // FOCUS_BLOCK_DESCENDANTS
            ((ViewGroup)adView).setDescendantFocusability(393216);
         }

         this.holder.view = adView;
         int buttonId = R.id.ad_action_button;
         Button button = (Button)adView.findViewById(buttonId);
         if (button != null) {
            button.addOnLayoutChangeListener(new SubscribeInfoTask());
         }
      }

   }

   @Override
   public final void attach(AdError error) {
      AdLog log = AdLog.INSTANCE;
      String tag = AdHelpers.decodeString("", "");
      String message = AdHelpers.decodeString("", "");
      String detail = error.toString();
      log.getClass();
      AdLog.logWithDetail(tag, message, detail);
   }
}
