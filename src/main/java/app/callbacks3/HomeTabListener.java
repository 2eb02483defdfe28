package app.callbacks3;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.decrypt.FontLoader;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomeTabListener implements TabLayout.OnTabSelectedListener {
    public final PdfReaderHomeActivity activity;

    public HomeTabListener(PdfReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.updateTabStyle(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        this.updateTabStyle(tab, false);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        this.updateTabStyle(tab, true);
    }

    public final void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        try {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_text);
            if (textView == null) return;
            PdfReaderHomeActivity activity = this.activity;

            if (selected) {
                textView.setTypeface(FontLoader.loadFont(R.font.poppins_semibold, activity));
            } else {
                textView.setTypeface(FontLoader.loadFont(R.font.poppins_medium, activity));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
