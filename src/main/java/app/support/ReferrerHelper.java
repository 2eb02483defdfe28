package app.support;

import android.content.Context;
import android.os.Bundle;

import app.data2.ReaderSettings;
import com.android.installreferrer.api.ReferrerDetails;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import com.android.installreferrer.api.InstallReferrerClient;
import ads.request.StringDecoder;

public final class ReferrerHelper {
    public final InstallReferrerClient client;
    public final Context context;

    public ReferrerHelper(InstallReferrerClient referrerClient, Context context) {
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
                        ReferrerDetails details = client.getInstallReferrer();
                        String referrerUrl = details.getInstallReferrer();
                        details.getInstallVersion();
                        details.getGooglePlayInstantParam();
                        details.getInstallBeginTimestampSeconds();
                        details.getInstallBeginTimestampServerSeconds();
                        details.getReferrerClickTimestampSeconds();
                        details.getReferrerClickTimestampServerSeconds();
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
                        AppPrefs.putBoolean(context,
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
