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
                int i = 0;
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
                        int visibility2 = view.getVisibility();
                        pdfReaderHomeActivity2.bannerView.setVisibility(0);
                        if (visibility2 == 8) {
                            TrackingHelper.logIfValid(pdfReaderHomeActivity2, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                        }
                        pdfReaderHomeActivity2.onBannerShown();
                        i = pdfReaderHomeActivity2.bannerView.getHeight();
                    }
                } else {
                    View view2 = pdfReaderHomeActivity2.bannerView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                    pdfReaderHomeActivity2.bannerShown = false;
                }
                ArrayList arrayList = pdfReaderHomeActivity2.fragments;
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        FragmentPresenter fragmentPresenter = (FragmentPresenter) it.next();
                        if (fragmentPresenter instanceof BaseFragment) {
                            BaseFragment baseFragment = (BaseFragment) fragmentPresenter;
                            if (baseFragment.contentView != null) {
                                if (baseFragment.bottomPadding <= 0) {
                                    baseFragment.bottomPadding = baseFragment.contentView.getResources().getDimensionPixelSize(R.dimen.dp_58);
                                }
                                View view3 = baseFragment.contentView;
                                view3.setPadding(view3.getPaddingLeft(), 0, baseFragment.contentView.getPaddingRight(), baseFragment.bottomPadding + i);
                            }
                        }
                    }
                    break;
                }
                break;
        }
    }

    public HomeLayoutUpdater(PdfReaderHomeActivity pdfReaderHomeActivity, int i) {
        this.kind = i;
        this.activity = pdfReaderHomeActivity;
    }
}
