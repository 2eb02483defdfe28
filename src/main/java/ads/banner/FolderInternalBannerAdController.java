package ads.banner;

import android.view.ViewGroup;

import app.data2.ReaderSettings;
import app.folder.listener.AdShowListener;

import ads.request.StringDecoder.AdHelpers;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class FolderInternalBannerAdController extends AdLifecycleObserver {
    public FolderInternalBannerAdController(FolderInternalActivity folderInternalActivity, ViewGroup viewGroup, AdShowListener adShowListener) {
        super(folderInternalActivity, viewGroup, adShowListener);
    }

    @Override
    public final boolean canShowAd() {
        return ReaderSettings.isFolderBannerEnabled();
    }

    @Override
    public final String getTag() {
        return AdHelpers.decodeString("", "");
    }
}
