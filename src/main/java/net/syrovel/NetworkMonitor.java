package net.syrovel;

import billing.BillingRepository;
import ads.request.StringDecoder;
import app.ads2.AdLog;
import ads.request.StringDecoder.TextFormatter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class NetworkMonitor {
    public Context context;
    public TextFormatter observer;

    static {
        StringDecoder.decodeString("", "");
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            NetworkType networkType = NetworkTypeResolver.getNetworkType(NetworkMonitor.this.context);
            AdLog adLog = AdLog.INSTANCE;
            String decodeString = StringDecoder.decodeString("", "");
            String str = StringDecoder.decodeString("", "") + intent.getAction() + StringDecoder.decodeString("", "") + networkType + StringDecoder.decodeString("", "") + NetworkMonitor.this.observer;
            adLog.getClass();
            AdLog.logTrace(decodeString, str);
            if (NetworkMonitor.this.observer != null) {
                ReaderApplication readerApplication = ReaderApplication.instance;
                if (networkType != NetworkType.NONE) {
                    AdLog.logTrace(StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", "") + networkType.name());
                    BillingRepository.INSTANCE.getClass();
                    BillingRepository.INSTANCE.checkSubscribeStateSafely();
                }
            }
        }
    }
}
