/*
 * Carries the add-text tool sheet's views as final fields, set once by the constructor. Nothing
 * here looks views up, so whoever inflates the layout must pass each view in. Fifteen colour
 * frames sit beside a horizontal scroller, a size seek bar with its label, and two zoom images.
 * getRoot and getPreviewView are plain accessors, and the second returns the size label.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.preview.PreviewSeekBar;

/** Binding of layout_preview_add_text_tools: the add-text sheet's colours, size slider and zoom buttons. */
public final class PreviewBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * The colour fields run 1, then 10 to 15, then 2 to 9, which is a text sort of their names.
     * The constructor uses the same order, so passing colours in numeric order (1, 2, 3…) would
     * put colour 2 into addTextColor10 and shift every later one.
     */
    public final FrameLayout addTextColor1;
    public final FrameLayout addTextColor10;
    public final FrameLayout addTextColor11;
    public final FrameLayout addTextColor12;
    public final FrameLayout addTextColor13;
    public final FrameLayout addTextColor14;
    public final FrameLayout addTextColor15;
    public final FrameLayout addTextColor2;
    public final FrameLayout addTextColor3;
    public final FrameLayout addTextColor4;
    public final FrameLayout addTextColor5;
    public final FrameLayout addTextColor6;
    public final FrameLayout addTextColor7;
    public final FrameLayout addTextColor8;
    public final FrameLayout addTextColor9;
    public final HorizontalScrollView addTextColorScroll;
    /**
     * Typed as the app's PreviewSeekBar, so callers can use that class's own members without a
     * cast.
     */
    public final PreviewSeekBar addTextSeekbar;
    public final TextView addTextSizeTv;
    /**
     * A second FrameLayout field apart from rootView. The constructor never checks whether the two
     * refer to the same view.
     */
    public final FrameLayout addTextTools;
    public final AppCompatImageView addTextZoomInImg;
    public final AppCompatImageView addTextZoomOutImg;
    public final LinearLayout paintColor;

    /**
     * Takes twenty-three views, seventeen of them FrameLayouts, so a misplaced argument still
     * compiles. Keep the argument order identical to the field order above.
     */
    public PreviewBinding(
            FrameLayout rootView,
            FrameLayout addTextColor1,
            FrameLayout addTextColor10,
            FrameLayout addTextColor11,
            FrameLayout addTextColor12,
            FrameLayout addTextColor13,
            FrameLayout addTextColor14,
            FrameLayout addTextColor15,
            FrameLayout addTextColor2,
            FrameLayout addTextColor3,
            FrameLayout addTextColor4,
            FrameLayout addTextColor5,
            FrameLayout addTextColor6,
            FrameLayout addTextColor7,
            FrameLayout addTextColor8,
            FrameLayout addTextColor9,
            HorizontalScrollView addTextColorScroll,
            PreviewSeekBar addTextSeekbar,
            TextView addTextSizeTv,
            FrameLayout addTextTools,
            AppCompatImageView addTextZoomInImg,
            AppCompatImageView addTextZoomOutImg,
            LinearLayout paintColor) {
        this.rootView = rootView;
        this.addTextColor1 = addTextColor1;
        this.addTextColor10 = addTextColor10;
        this.addTextColor11 = addTextColor11;
        this.addTextColor12 = addTextColor12;
        this.addTextColor13 = addTextColor13;
        this.addTextColor14 = addTextColor14;
        this.addTextColor15 = addTextColor15;
        this.addTextColor2 = addTextColor2;
        this.addTextColor3 = addTextColor3;
        this.addTextColor4 = addTextColor4;
        this.addTextColor5 = addTextColor5;
        this.addTextColor6 = addTextColor6;
        this.addTextColor7 = addTextColor7;
        this.addTextColor8 = addTextColor8;
        this.addTextColor9 = addTextColor9;
        this.addTextColorScroll = addTextColorScroll;
        this.addTextSeekbar = addTextSeekbar;
        this.addTextSizeTv = addTextSizeTv;
        this.addTextTools = addTextTools;
        this.addTextZoomInImg = addTextZoomInImg;
        this.addTextZoomOutImg = addTextZoomOutImg;
        this.paintColor = paintColor;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The size label over the seek bar (ActionRunnable kind 13 hides it). */
    public TextView getPreviewView() {
        // Returns the same object as the addTextSizeTv field; both names reach one view.
        return addTextSizeTv;
    }
}
