package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** The text editor's colour sheet: its scrolling palette and the row of swatches in it. */
public final class TextColorSheetBinding implements ViewBinding {
    public final View rootView;
    public final HorizontalScrollView colorPalette;
    public final LinearLayout colorContainer;

    public TextColorSheetBinding(View rootView, HorizontalScrollView colorPalette, LinearLayout colorContainer) {
        this.rootView = rootView;
        this.colorPalette = colorPalette;
        this.colorContainer = colorContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
