/*
 * Keeps a checked flag and shows the on or off star drawable that matches it.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import pdf.reader.pdfviewer.pdfeditor.R;

/** One star of the rate dialog: checked or not. */
public class StarCheckView extends AppCompatImageView {
    private boolean checked;

    public StarCheckView(Context context) {
        this(context, null);
    }

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The checked flag is still false here, so each new star starts with the off drawable.
        setStarDrawableToDefault();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheck(boolean check) {
        checked = check;
        setImageResource(check ? R.drawable.ic_rate_star_on : R.drawable.ic_rate_star_off);
    }

    /**
     * Redraws from the stored flag, so after setCheck(true) the star stays on rather than going
     * back to off.
     */
    public void setStarDrawableToDefault() {
        setImageResource(checked ? R.drawable.ic_rate_star_on : R.drawable.ic_rate_star_off);
    }
}
