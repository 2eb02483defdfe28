package app.ad;

import ads.request.StringDecoder.MessageFormatter;


import ads.base.AdLoader;
import ads.request.StringDecoder;

import app.ads2.AdLog;
import app.ads2.PendingAdGate;
import ads.request.StringDecoder.AdLogHelper;

public final class AdShowCallback implements AdLoader.ResultCallback {
    public final AdManager manager;

    public AdShowCallback(AdManager manager, splash.SplashHolder contextSupplier) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean displayed) {
        if (displayed) {
            AdLogHelper.logDebug("CmgHd0lzGGMaZR9z", "zrMgr1Kr", AdLog.INSTANCE, this.manager.getTag());
            PendingAdGate.pendingCount++;
            StringDecoder.decodeString("", "");
        } else {
            MessageFormatter.logError("CmgHd0lmDGkVdR5l", "UelfWUZL", AdLog.INSTANCE, this.manager.getTag());
            this.manager.pendingCallback = null;
        }
        this.manager.loadTime = 0L;
    }
}
