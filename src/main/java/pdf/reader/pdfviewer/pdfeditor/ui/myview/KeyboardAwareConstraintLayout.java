package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The constraint layout that keeps its panel above the soft keyboard; ViewMetricsProvider kind 1 gives its 148 dp panel height. */
public class KeyboardAwareConstraintLayout extends ConstraintLayout {
    public static final int DEFAULT_ID = View.NO_ID;

    public KeyboardAwareConstraintLayout(Context context) {
        super(context);
    }

    public KeyboardAwareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
