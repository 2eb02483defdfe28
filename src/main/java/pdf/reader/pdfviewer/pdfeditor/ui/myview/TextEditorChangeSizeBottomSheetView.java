package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.operate.TouchEventListener;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.preview.PreviewSeekBar;

/**
 * The text editor's size sheet: a bar sets the size of the selected text (TextSizeChangeListener),
 * the number beside it shows the size, a word takes it one step down (ClickHandler kind 19); the sheet tells
 * its callback when it shows or hides.
 */
public class TextEditorChangeSizeBottomSheetView extends BaseBottomSheetView<ViewBinding> {
    /** What the sheet holds of its opener (TextSizeChangeListener reaches the screen through it). */
    public interface Callback {
    }

    public interface OnCallBackListener extends Callback {
        void onSizeChanged(int size, boolean isManual);

        void onShowStateChanged(boolean shown);
    }

    public Callback callback;
    public TouchEventListener topTouchListener;
    public PreviewSeekBar seekBar;
    public TextView sizeText;

    public TextEditorChangeSizeBottomSheetView(Context context) {
        super(context);
    }

    public TextEditorChangeSizeBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, BaseBottomSheetView parent) {
        View view = inflater.inflate(R.layout.text_editor_size_sheet, parent, false);
        parent.addView(view);
        return () -> view;
    }

    @Override
    public void initViews() {
        initContent();
        seekBar = findViewById(R.id.text_editor_size_seekbar);
        sizeText = findViewById(R.id.text_editor_size_value);
    }

    @Override
    public void setupListeners() {
        seekBar.listener = new TextSizeChangeListener(this);
        findViewById(R.id.text_editor_size_down).setOnClickListener(new app.dialogs.ClickHandler(this, 19));
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        callback = listener;
    }

    public void setTopTouchListener(TouchEventListener listener) {
        topTouchListener = listener;
    }

    /** The bar and the number show size. */
    public void setCurrentSize(int size) {
        seekBar.setProgress(size);
        showSize(size);
    }

    public void showSize(int size) {
        sizeText.setText(String.valueOf(size));
    }

    @Override
    public void showSheet() {
        super.showSheet();
        if (callback instanceof OnCallBackListener) {
            ((OnCallBackListener) callback).onShowStateChanged(true);
        }
    }

    @Override
    public void hideSheet() {
        super.hideSheet();
        if (callback instanceof OnCallBackListener) {
            ((OnCallBackListener) callback).onShowStateChanged(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (topTouchListener != null) {
            topTouchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** The size one step up (true) or down (false) from the bar's, kept on the bar (ClickHandler kind 19, the sheet's step button). */
    public int computeSize(boolean up) {
        return Math.max(0, Math.min(seekBar.getMax(), seekBar.getProgress() + (up ? 1 : -1)));
    }
}
