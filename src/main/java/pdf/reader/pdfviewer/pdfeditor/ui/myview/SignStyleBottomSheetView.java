package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.binding.UndoRunnable;
import pdf.reader.pdfviewer.pdfeditor.R;

/**
 * The sheet under a placed signature that sets its ink colour (SignColor1..5ClickListener) and
 * stroke size (SignStrokeWidthListener); both reach the signature through the callback.
 */
public class SignStyleBottomSheetView extends FrameLayout {
    public final ViewBinding binding;
    public StyleCallback callback;

    public SignStyleBottomSheetView(Context context) {
        super(context);
        UndoRunnable views = UndoRunnable.inflate(LayoutInflater.from(context), this, true);
        this.binding = views;
        views.signColor1.setOnClickListener(new SignColor1ClickListener(this));
        views.signColor2.setOnClickListener(new SignColor2ClickListener(this));
        views.signColor3.setOnClickListener(new SignColor3ClickListener(this));
        views.signColor4.setOnClickListener(new SignColor4ClickListener(this));
        views.signColor5.setOnClickListener(new SignColor5ClickListener(this));
        SignStrokeWidthListener sizeListener = new SignStrokeWidthListener(this);
        // The listener takes fromUser as the end of a change (one undo step a drag): true only once the finger lifts.
        views.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sizeListener.onProgressChanged(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sizeListener.onProgressChanged(seekBar.getProgress(), true);
            }
        });
    }

    /** Marks the chosen colour: it is drawn at full strength, the others faded. */
    public void selectColorView(View chosen) {
        UndoRunnable views = (UndoRunnable) this.binding;
        for (View v : new View[]{views.signColor1, views.signColor2, views.signColor3, views.signColor4, views.signColor5}) {
            v.setSelected(v == chosen);
            v.setAlpha(v == chosen ? 1f : 0.4f);
        }
    }

    public boolean isSheetShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void showSheet() {
        setVisibility(View.VISIBLE);
    }

    /** Shows the signature's current size and colour. */
    public void setSignStyle(int size, int color) {
        UndoRunnable views = (UndoRunnable) this.binding;
        views.sizeSeekBar.setProgress(size);
        views.sizeText.setText(String.valueOf(size));
        int[] colors = {R.color.sign_color_1, R.color.sign_color_2, R.color.sign_color_3, R.color.sign_color_4, R.color.sign_color_5};
        View[] cells = {views.signColor1, views.signColor2, views.signColor3, views.signColor4, views.signColor5};
        View chosen = null;
        for (int i = 0; i < colors.length; i++) {
            if (ContextCompat.getColor(getContext(), colors[i]) == color) {
                chosen = cells[i];
            }
        }
        selectColorView(chosen);
    }

    /** Told of the sheet's changes (the viewer's SignColorListener). */
    public interface StyleCallback {
    }

    /** A callback that takes the chosen ink colour. */
    public interface ColorListener extends StyleCallback {
    }
}
