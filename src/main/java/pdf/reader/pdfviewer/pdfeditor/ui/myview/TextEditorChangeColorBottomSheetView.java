package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.TextColorSheetBinding;
import app.operate.TextColorClickListener;
import app.operate.TouchEventListener;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView;

/**
 * The text editor's colour sheet: a row of swatches (AddTextColorView); a tap on one
 * (TextColorClickListener) selects it and gives its colour to the text being edited through the
 * sheet's colour listener.
 */
public class TextEditorChangeColorBottomSheetView extends BaseBottomSheetView<TextColorSheetBinding>
        implements PDFPreviewActivity.TextColorSheet {
    /** The light swatch colour (white). */
    public static final int LIGHT_COLOR = Color.WHITE;

    /** Who is told of the colour picked (TextColorClickListener reaches the screen through it). */
    public interface OnColorSelectedListener {
    }

    public interface OnCallBackListener {
        void onShowStateChanged(boolean shown);
    }

    public OnColorSelectedListener colorListener;
    public OnCallBackListener callBackListener;
    public TouchEventListener topTouchListener;

    public TextEditorChangeColorBottomSheetView(Context context) {
        super(context);
    }

    public TextEditorChangeColorBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, BaseBottomSheetView parent) {
        View view = inflater.inflate(R.layout.text_editor_color_sheet, parent, false);
        parent.addView(view);
        return new TextColorSheetBinding(view, (HorizontalScrollView) view,
                view.findViewById(R.id.text_editor_color_container));
    }

    @Override
    public void initViews() {
        initContent();
    }

    @Override
    public void setupListeners() {
    }

    /** One swatch per colour, each answering a tap with TextColorClickListener. */
    public void setColors(int[] colors) {
        LinearLayout container = binding.colorContainer;
        container.removeAllViews();
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int color : colors) {
            AddTextColorView swatch = new AddTextColorView(getContext(), color);
            swatch.setOnClickListener(new TextColorClickListener(this));
            container.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        callBackListener = listener;
    }

    public void setTopTouchListener(TouchEventListener listener) {
        topTouchListener = listener;
    }

    /** The swatch of color is the selected one, scrolled into the row's middle (PreviewTask kind 6). */
    @Override
    public void setSelectedColor(int color) {
        for (int i = 0; i < binding.colorContainer.getChildCount(); i++) {
            AddTextColorView swatch = (AddTextColorView) binding.colorContainer.getChildAt(i);
            swatch.setSelected(swatch.getCircleColor() == color);
            if (swatch.isSelected()) {
                post(new preview.callbacks.PreviewTask(6, this, swatch)); // the row scrolled to it (the middle)
            }
        }
    }

    @Override
    public void hide() {
        hideSheet();
    }

    @Override
    public void showSheet() {
        super.showSheet();
        if (callBackListener != null) {
            callBackListener.onShowStateChanged(true);
        }
    }

    @Override
    public void hideSheet() {
        super.hideSheet();
        if (callBackListener != null) {
            callBackListener.onShowStateChanged(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (topTouchListener != null) {
            topTouchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
