package app.pdf.loader;

import app.util.LazyValue;

import ads.request.StringDecoder.BuilderHelper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

import ads.request.StringDecoder;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ConfigManager;
import app.analytics2.Event;
import app.analytics2.TrackingHelper;
import ads.request.StringDecoder.FlagAppender;
import app.support.LogUtils;

import ads.request.StringDecoder.TextFormatter;

import ads.request.StringDecoder.LogBuilder;

public final class LoadHandler extends Handler {
    public final PdfLoader loader;
    public final LoadListener listener;
    public final boolean silent;
    public final boolean fullLoad;

    public LoadHandler(PdfLoader loader, Looper looper, LoadListener listener, boolean silent, boolean fullLoad) {
        super(looper);
        this.loader = loader;
        this.listener = listener;
        this.silent = silent;
        this.fullLoad = fullLoad;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4097: {
                if (loader.progressSent) return;
                if (!(loader.progress < 0.95)) return;
                // Simulated progress slows down the further it gets.
                if ((loader.progress += 0.01f) < 0.3) {
                    this.sendEmptyMessageDelayed(4097, 100);
                } else if (loader.progress < 0.5) {
                    this.sendEmptyMessageDelayed(4097, 200);
                } else if (loader.progress < 0.6) {
                    this.sendEmptyMessageDelayed(4097, 1000);
                } else if (loader.progress < 0.7) {
                    this.sendEmptyMessageDelayed(4097, 3000);
                } else if (loader.progress < 0.8) {
                    this.sendEmptyMessageDelayed(4097, 5000);
                } else if (loader.progress < 0.9) {
                    this.sendEmptyMessageDelayed(4097, 10000);
                } else {
                    this.sendEmptyMessageDelayed(4097, 18000);
                }
                if (listener != null) {
                    listener.onProgress(loader.progress);
                }
                break;
            }
            case 4098: {
                loader.progress = (float) msg.obj;
                if (listener != null) {
                    listener.onProgress(loader.progress);
                }
                break;
            }
            case 4099: {
                StringBuilder message = new StringBuilder();
                message.append(StringDecoder.decodeString("", ""));
                LogBuilder.appendIntLabel(message, msg.arg1, "HSBDbzdyKWU9", "7dWSWBAG");
                TextFormatter.appendValueLabel(PdfLoader.logTag, "HSBeYS9lPQ==", "e42S7dyt", message);
                message.append(loader.fileName);
                message.append(StringDecoder.decodeString("", ""));
                message.append(silent);
                BuilderHelper.appendLabelBoolean("HSBfbi55GWExZTxlInA9", "XTCCj5Kz", message, fullLoad);
                message.append(StringDecoder.decodeString("", ""));
                message.append((loader.startTime != 0L ? (System.currentTimeMillis() - loader.startTime) : -1L));
                message.append(StringDecoder.decodeString("", ""));
                FlagAppender.appendLabelFlag("HSBVcjBvOEk0VAByIHcFYiZlPQ==", "OUPcaB4x", message, listener != null);
                String text = message.append((msg.obj instanceof Throwable)).toString();
                LogUtils.logError(text, (msg.obj instanceof Throwable) ? ((Throwable) msg.obj) : (new Throwable(StringDecoder.decodeString("", "") + msg.arg1)));
                if (listener != null) {
                    if (msg.obj instanceof Throwable) {
                        listener.onError((Throwable) msg.obj);
                    }
                }
                break;
            }
            case 4100: {
                StringBuilder message = new StringBuilder();
                message.append(StringDecoder.decodeString("", ""));
                TextFormatter.appendValueLabel(PdfLoader.logTag, "VSAGYQRlPQ==", "zLcGtn8Q", message);
                TextFormatter.appendValueLabel(loader.fileName, "HSBAYSVlOT0=", "CCIpc01a", message);
                message.append(loader.pageCount);
                message.append(StringDecoder.decodeString("", ""));
                message.append(silent);
                BuilderHelper.appendLabelBoolean("WSAqbgB5ZGEuZQZlLnA9", "DAuEl7Mc", message, fullLoad);
                message.append(StringDecoder.decodeString("", ""));
                message.append((loader.startTime != 0L ? (System.currentTimeMillis() - loader.startTime) : -1L));
                message.append(StringDecoder.decodeString("", ""));
                FlagAppender.appendLabelFlag("HSBfdTZQK3QvPQ==", "TySeJz9g", message, listener != null);
                LogUtils.logInfo(message.append(loader.filePath).toString());
                if (!silent && !fullLoad) {
                    TrackingHelper.logInternal(ReaderApplication.getInstance(), StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""), PdfLoader.logTag);
                    TrackingHelper.trackDeepLink(ReaderApplication.getInstance(), StringDecoder.decodeString("", ""));
                    ConfigManager.record(ReaderApplication.getInstance(), Event.EventR.INSTANCE);
                    kotlin.Lazy trackerValue = AnalyticsTracker.INSTANCE.getUserContextLazy();
                    AnalyticsTracker.INSTANCE.logEvent(StringDecoder.decodeString("", ""));
                }
                if (listener != null) {
                    listener.onSuccess(loader.filePath);
                }
                break;
            }
            default:
                break;
        }
    }
}
