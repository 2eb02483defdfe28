/*
 * Serves two unrelated callbacks from one context and one untyped payload, and the payload's
 * expected type depends on which callback the instance was built for. As a Google Mobile Ads
 * paid-event listener, it expects a RewardedAdHolder and forwards the ad value to AdPaidReporter
 * with the holder's unit id, network details and the ad's response id. As a decrypt listener, it
 * expects a PdfAndFolderSearchActivity as context and a list of MergeItem as payload. It copies
 * names from the decrypted entries onto matching items, logs an event, appends the list to the
 * bookmarks cache and finishes the activity.
 */
package app.callbacks3;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.internal.ads.zzbxc;

import java.util.ArrayList;
import java.util.Iterator;

import app.ads.RewardedAdHolder;
import app.analytics2.TrackingHelper;
import app.cache.CacheManager;
import decrypt.FileEntry;
import ads.admob.AdPaidReporter;
import ads.request.StringDecoder.AdHelpers;
import pdf.merge.MergeItem;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

public final class AdEventForwarder implements DecryptTask.DecryptListener, OnPaidEventListener {
    public final Context context;
    public final Object adData;

    public AdEventForwarder(Context context, Object adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override // OnPaidEventListener
    public void onPaidEvent(AdValue value) {
        RewardedAdHolder adWrapper = (RewardedAdHolder) this.adData;

        String adUnitId = adWrapper.adUnitId;

        zzbxc rewardedAd = adWrapper.rewardedAd;
        // The response id stays null when there is no loaded ad or the ad has no response info,
        // and it is reported as null.
        String responseId = null;
        if (rewardedAd != null) {
            ResponseInfo responseInfo = rewardedAd.getResponseInfo();
            if (responseInfo != null) {
                responseId = responseInfo.a();
            }
        }

        String networkName = adWrapper.networkName;

        String networkType = adWrapper.networkType;
        AdPaidReporter.reportPaidEvent(context, value, adUnitId, responseId, networkName, networkType);
    }

    @Override // DecryptListener
    public void onDecrypted(ArrayList list) {
        String tag = PdfAndFolderSearchActivity.TAG;
        BaseActivity activity = (PdfAndFolderSearchActivity) this.context;
        ArrayList wrappedList = (ArrayList) this.adData;

        Iterator it = list.iterator();
        while (it.hasNext()) {
            FileEntry result = (FileEntry) it.next();

            // Items are matched by file id. The first item with the same id takes the decrypted
            // name and the inner loop stops, so a later item with the same id keeps its old name.
            // Entries with no match change nothing.
            for (MergeItem target : (ArrayList<MergeItem>) wrappedList) {
                if (target.getFileId() == result.file.id) {
                    target.setName(result.name);
                    break;
                }
            }
        }

        TrackingHelper.logIfValid(activity, AdHelpers.decodeString("GWgFbwJlVGk0ZQ==", "bgzjq2O3"), AdHelpers.decodeString("UmhfbzFlLGkrZTdzKmEWYyJfBW8XZQ==", "aGton5zW"));
        // The whole payload list is appended, renamed or not, before the activity is finished.
        CacheManager.getBookmarks().addAll(wrappedList);
        activity.finish();
    }
}
