package app.ads2;

import ads.request.StringDecoder.AdHelpers;
import ads.request.StringDecoder.MessageFormatter;
import ads.request.StringDecoder.AdLogHelper;

public final class AdShowCallback implements ads.base.AdLoader.ResultCallback {
   public final InterstitialAdManager manager;
   public final ImageLoadCallback listener;

   public AdShowCallback(InterstitialAdManager manager, ImageLoadCallback listener) {
      this.manager = manager;
      this.listener = listener;
   }

   @Override
   public final void onResult(boolean shown) {
      if (shown) {
         AdLogHelper.logDecoded("CmgHd0lzGGMaZR9z", "4hGlrOXg", AdLog.INSTANCE, AdHelpers.decodeString("", ""));
         ++PendingAdGate.pendingCount;
         AdHelpers.decodeString("", "");
      } else {
         MessageFormatter.formatAndLog("AmgBd0JmA2k0dSBl", "uiqnbb2g", AdLog.INSTANCE, AdHelpers.decodeString("", ""));
      }

      this.listener.onResult(shown);
      AdLoader loader = this.manager;
      loader.loadTime = 0L;
      loader.loaded = false;
   }
}
