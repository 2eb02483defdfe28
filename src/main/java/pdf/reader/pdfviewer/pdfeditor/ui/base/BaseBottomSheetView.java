package pdf.reader.pdfviewer.pdfeditor.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A sheet laid over the bottom of a screen: a subclass inflates its content into itself
 * ({@link #inflateBinding}, through {@link #initContent}), finds its views in {@link #initViews}
 * and sets its listeners in {@link #setupListeners}; hiding it slides it down and tells the
 * state listener.
 */
public abstract class BaseBottomSheetView<B extends ViewBinding> extends FrameLayout {

    public interface OnSheetViewStateChangedListener {
        void onShow();

        void onDismiss();
    }

    public B binding;
    private OnSheetViewStateChangedListener stateListener;

    public BaseBottomSheetView(Context context) {
        this(context, null);
    }

    public BaseBottomSheetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setupListeners();
    }

    public abstract ViewBinding inflateBinding(LayoutInflater inflater, BaseBottomSheetView parent);

    public abstract void initViews();

    public abstract void setupListeners();

    @SuppressWarnings("unchecked")
    public void initContent() {
        binding = (B) inflateBinding(LayoutInflater.from(getContext()), this);
    }

    public void setOnSheetViewStateChangedListener(OnSheetViewStateChangedListener listener) {
        stateListener = listener;
    }

    public void showSheet() {
        setVisibility(View.VISIBLE);
        setTranslationY(getHeight());
        animate().translationY(0f).setDuration(200L).setListener(null).start();
        if (stateListener != null) {
            stateListener.onShow();
        }
    }

    public void hideSheet() {
        animate().translationY(getHeight()).setDuration(200L).withEndAction(() -> {
            setVisibility(View.INVISIBLE);
            setTranslationY(0f);
        }).start();
        if (stateListener != null) {
            stateListener.onDismiss();
        }
    }

    /** Whether the event's point on the screen lies inside the view. */
    public boolean isTouchInView(MotionEvent event, View view) {
        if (event == null || view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /** Shows the sheet's state again after it changed (the add-text tools' colour and size). */
    public void updateState() {
        requestLayout();
        invalidate();
    }
}
