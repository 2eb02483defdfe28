package pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.config.BuildFlags;
import app.index.TileIndex;
import app.wps.listeners.WpsLayoutListener;

import com.google.android.spw.wp.control.Word;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

/**
 * The office-to-PDF screen: previews the office file it is handed, as the office viewer reads it,
 * with the page shown and the page count, and records its laid-out pages into a PDF beside it.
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
    /** The converted PDF, once written. */
    public String pdfPath;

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
        new Thread(() -> {
            try {
                String out = convertToPdf(view);
                runOnUiThread(() -> pdfPath = out);
            } catch (IOException e) {
                runOnUiThread(() -> onOpenError(e));
            }
        }).start();
    }

    /**
     * Records each page of the laid-out document into a PDF page of the section's size (points),
     * its lines at the places the page view draws them, and saves it as name.pdf beside the file.
     */
    public String convertToPdf(Word view) throws IOException {
        PDFBoxResourceLoader.init(getApplicationContext());
        float scale = 1f / BuildFlags.pxPerPoint;
        float lineHeight = view.textPaint.getFontSpacing() * scale;
        float fontSize = view.textPaint.getTextSize() * scale;
        float width = view.metrics.width * scale;
        float height = view.metrics.height * scale;
        String name = new File(getPath()).getName();
        int dot = name.lastIndexOf('.');
        File out = new File(new File(getPath()).getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".pdf");
        try (PDDocument pdf = new PDDocument()) {
            for (List<String> lines : view.pages) {
                PDPage page = new PDPage(new PDRectangle(width, height));
                pdf.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(pdf, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, fontSize);
                    cs.setLeading(lineHeight);
                    cs.newLineAtOffset(view.leftMargin() * scale,
                            height - (view.topMargin() - view.textPaint.ascent()) * scale);
                    for (String line : lines) {
                        cs.showText(winAnsi(line));
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            pdf.save(out);
        }
        return out.getAbsolutePath();
    }

    /** The standard font holds Latin-1 only: other characters become '?'. */
    private static String winAnsi(String line) {
        StringBuilder sb = new StringBuilder(line.length());
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            sb.append((c >= 0x20 && c <= 0x7E) || (c >= 0xA0 && c <= 0xFF) ? c : c == '\t' ? ' ' : '?');
        }
        return sb.toString();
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
        setIfChanged(currentPageView, String.valueOf(page));
        setIfChanged(totalPageView, String.valueOf(pages));
    }

    /** Called on every global layout: setting the same text again would ask for another layout. */
    private static void setIfChanged(TextView view, String text) {
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }
}
