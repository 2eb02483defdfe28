package app.callbacks3;

import androidx.viewpager2.widget.ViewPager2;

import app.analytics2.TrackingHelper;
import ads.request.StringDecoder.AdHelpers;
import ads.request.StringDecoder.TextFormatter;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SearchTabView;

public final class SearchPagerCallback extends ViewPager2.OnPageChangeCallback {

    public final PdfAndFolderSearchActivity activity;

    public SearchPagerCallback(PdfAndFolderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PdfAndFolderSearchActivity activity = this.activity;
        SearchTabView tabView = activity.searchTabView;
        if (tabView != null) {
            tabView.moveIndicator(positionOffset, position);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        PdfAndFolderSearchActivity activity = this.activity;
        String event;
        String s;
        SearchTabView view = activity.searchTabView;
        if (view != null) {
            view.setSelectedTab(position);
        }

        // The first selection is not logged
        if (!activity.pageSelectedOnce) {
            activity.pageSelectedOnce = true;
        } else if (activity.swipedByUser) {
            event = AdHelpers.decodeString("", "");
            s = AdHelpers.decodeString("", "");
            StringBuilder builder = new StringBuilder();

            builder.append(s);

            String source = activity.searchSource;
            TextFormatter.appendWithDecoded(source, "Xw==", "Z3OX2fFV", builder);

            if (position >= 0 && position < PdfAndFolderSearchActivity.TAB_NAMES.length) {
                s = PdfAndFolderSearchActivity.TAB_NAMES[position];
            } else {
                s = AdHelpers.decodeString("", "");
            }

            builder.append(s);
            TrackingHelper.logIfValid(activity, event, builder.toString());
        }

        activity.swipedByUser = false;
    }
}
