package app.support;

import android.content.Context;
import android.os.Bundle;

import app.data2.ReaderSettings;
import model.ReferrerDetails;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import referrer.ReferrerClient;
import ads.request.StringDecoder;

public final class ReferrerHelper {
    public final ReferrerClient client;
    public final Context context;

    public ReferrerHelper(ReferrerClient referrerClient, Context context) {
        client = referrerClient;
        this.context = context;
    }

    public final void handleReferrerState(int state) {
        LogHelper.logInfo(StringDecoder.decodeString("", "") + state);
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        String tag = LogUtils2.TAG;
        String configValue = PdfStrings.configValue;
        ReaderSettings settings = ReaderSettings.INSTANCE;
        switch (state) {
            case 0:
                AppExecutors.getInstance().workerExecutor.execute(() -> {
                    // The connection is always closed once the referrer has been handled or has failed.
                    try {
                        boolean isReady = client.isReady();
                        if (!isReady) {
                            return;
                        }
                        ReferrerDetails details = client.getReferrerDetails();
                        Bundle bundle = (Bundle) details.bundle;
                        String referrerUrl = bundle.getString("install_referrer");
                        bundle.getString("install_version");
                        bundle.getBoolean("google_play_instant");
                        bundle.getLong("install_begin_timestamp_seconds");
                        bundle.getLong("install_begin_timestamp_server_seconds");
                        bundle.getLong("referrer_click_timestamp_seconds");
                        bundle.getLong("referrer_click_timestamp_server_seconds");
                        StringDecoder.decodeString("", "");
                        StringDecoder.decodeString("", "");
                        String logTag = LogUtils2.TAG;
                        String pdfConfig = PdfStrings.configValue;
                        ReaderSettings readerSettings = ReaderSettings.INSTANCE;
                        if (!CampaignUtils.trackReferrer(context, referrerUrl)) {
                            if (referrerUrl.contains(StringDecoder.decodeString("", ""))) {
                                StringDecoder.decodeString("", "");
                                StringDecoder.decodeString("", "");
                            } else {
                                StringDecoder.decodeString("", "");
                                StringDecoder.decodeString("", "");
                            }
                        }
                        Context appContext = context;
                        AppPrefs.putBoolean(appContext,
                                StringDecoder.decodeString("", ""),
                                true
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            client.endConnection();
                        } catch (Exception e) {
                        } finally {
                            CampaignUtils.tracked = false;
                        }
                    }
                });
                break;
            case 1:
                StringDecoder.decodeString("", "");
                StringDecoder.decodeString("", "");
                try {
                    client.endConnection();
                } catch (Exception e) {
                } finally {
                    CampaignUtils.tracked = false;
                }
                break;
            case 2:
                StringDecoder.decodeString("", "");
                StringDecoder.decodeString("", "");
                try {
                    client.endConnection();
                } catch (Exception e) {
                } finally {
                    CampaignUtils.tracked = false;
                }
                break;
            default:
                StringDecoder.decodeString("", "");
                StringDecoder.decodeString("", "");
                try {
                    client.endConnection();
                } catch (Exception e) {
                } finally {
                    CampaignUtils.tracked = false;
                }
                break;
        }
    }
}
