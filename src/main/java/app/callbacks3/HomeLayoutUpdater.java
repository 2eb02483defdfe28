package app.callbacks3;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.support.SystemUtils;
import app.analytics2.TrackingHelper;
import app.search.HomeItemsViewModel;
import app.ui3.FragmentPresenter;
import app.pdf.actions.BaseFragment;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import ads.request.StringDecoder.AdHelpers;

public final class HomeLayoutUpdater implements Runnable {
    public final int kind;
    public final PdfReaderHomeActivity activity;

    public final void run() {
        switch (this.kind) {
            case 0:
                PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
                boolean coldStart = PdfReaderHomeActivity.coldStart;
                if (pdfReaderHomeActivity.isAlive()) {
                    pdfReaderHomeActivity.refreshContent();
                    break;
                }
                break;
            default:
                PdfReaderHomeActivity pdfReaderHomeActivity2 = this.activity;
                int bannerHeight = 0;
                boolean showBanner = false;
                if (SystemUtils.isAndroid11OrLater()) {
                    boolean coldStart2 = PdfReaderHomeActivity.coldStart;
                    pdfReaderHomeActivity2.getClass();
                    if (!ReaderApplication.adsDisabled) {
                        HomeItemsViewModel homeItemsViewModel = pdfReaderHomeActivity2.itemsViewModel;
                        if (homeItemsViewModel != null) {
                            androidx.lifecycle.LiveData itemCount = homeItemsViewModel.itemCount;
                            showBanner = ((itemCount.getValue() == null ? 0 : ((Integer) itemCount.getValue()).intValue()) > 0) && pdfReaderHomeActivity2.itemsViewModel.getFilterMode() != 3 && !pdfReaderHomeActivity2.itemsViewModel.getRefreshing();
                        }
                    }
                }
                if (showBanner) {
                    View view = pdfReaderHomeActivity2.bannerView;
                    if (view != null) {
                        int previousVisibility = view.getVisibility();
                        pdfReaderHomeActivity2.bannerView.setVisibility(View.VISIBLE);
                        if (previousVisibility == View.GONE) {
                            TrackingHelper.logIfValid(pdfReaderHomeActivity2, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                        }
                        pdfReaderHomeActivity2.onBannerShown();
                        bannerHeight = pdfReaderHomeActivity2.bannerView.getHeight();
                    }
                } else {
                    View banner = pdfReaderHomeActivity2.bannerView;
                    if (banner != null) {
                        banner.setVisibility(View.GONE);
                    }
                    pdfReaderHomeActivity2.bannerShown = false;
                }
                ArrayList fragments = pdfReaderHomeActivity2.fragments;
                if (fragments != null) {
                    Iterator it = fragments.iterator();
                    while (it.hasNext()) {
                        FragmentPresenter fragmentPresenter = (FragmentPresenter) it.next();
                        if (fragmentPresenter instanceof BaseFragment) {
                            BaseFragment baseFragment = (BaseFragment) fragmentPresenter;
                            if (baseFragment.contentView != null) {
                                if (baseFragment.bottomPadding <= 0) {
                                    baseFragment.bottomPadding = baseFragment.contentView.getResources().getDimensionPixelSize(R.dimen.dp_58);
                                }
                                View contentView = baseFragment.contentView;
                                contentView.setPadding(contentView.getPaddingLeft(), 0, baseFragment.contentView.getPaddingRight(), baseFragment.bottomPadding + bannerHeight);
                            }
                        }
                    }
                    break;
                }
                break;
        }
    }

    public HomeLayoutUpdater(PdfReaderHomeActivity pdfReaderHomeActivity, int kind) {
        this.kind = kind;
        this.activity = pdfReaderHomeActivity;
    }
}
