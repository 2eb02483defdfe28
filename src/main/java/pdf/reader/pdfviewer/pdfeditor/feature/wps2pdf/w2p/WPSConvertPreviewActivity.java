package pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.index.TileIndex;
import app.wps.listeners.WpsLayoutListener;

import com.google.android.spw.wp.control.Word;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

/**
 * The office-to-PDF screen: previews the office file it is handed, as the office viewer reads it,
 * with the page shown and the page count.
 */
public class WPSConvertPreviewActivity extends WPSPreviewActivity {
    /** Companion of the screen. */
    public static final class WpsPreviewConstants {
        public void start(Context context, String path) {
            context.startActivity(new Intent(context, WPSConvertPreviewActivity.class).putExtra(EXTRA_PATH, path));
        }
    }

    public static final WpsPreviewConstants Companion = new WpsPreviewConstants();

    public TextView currentPageView;
    public TextView totalPageView;
    public ScrollView scrollView;

    @Override
    public void showDocument(TileIndex document) {
        Word view = new Word(this, document);
        setWord(view);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout indicator = new LinearLayout(this);
        indicator.setGravity(Gravity.CENTER);
        currentPageView = new TextView(this);
        totalPageView = new TextView(this);
        TextView separator = new TextView(this);
        separator.setText(" / ");
        indicator.addView(currentPageView);
        indicator.addView(separator);
        indicator.addView(totalPageView);
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView = new ScrollView(this);
        scrollView.addView(view);
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> updatePageIndicator());
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new WpsLayoutListener(this));
    }

    /** Shows the page at the top of the preview, counted from 1, and the number of pages. */
    public void updatePageIndicator() {
        Word view = getWord();
        if (view == null || currentPageView == null) {
            return;
        }
        int pages = view.pages.size();
        int page = view.getHeight() <= 0 ? 1
                : Math.min(pages, 1 + scrollView.getScrollY() * pages / view.getHeight());
        currentPageView.setText(String.valueOf(page));
        totalPageView.setText(String.valueOf(pages));
    }
}
