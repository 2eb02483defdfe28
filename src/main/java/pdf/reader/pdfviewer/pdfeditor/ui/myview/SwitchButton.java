/*
 * toggle reports the coming state before it delegates, and setChecked compares the old and new
 * states so that only real changes are passed on; setCheckedWithoutAnim reuses setChecked and then
 * skips the thumb animation.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The settings sheet's switch: a tap first tells onPreCheckedListener the state it goes to; any
 * change of state is told to the OnCheckedChangeListener.
 */
public class SwitchButton extends SwitchCompat {
    public interface OnPreCheckedChangeListener {
        void onPreCheckedChanged(SwitchButton sw, boolean checked);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }

    public OnPreCheckedChangeListener onPreCheckedListener;
    private OnCheckedChangeListener checkedListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parameter is this class's own listener type, so this overloads SwitchCompat's setter
     * rather than replacing it.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    @Override
    public void toggle() {
        if (this.onPreCheckedListener != null) {
            // isChecked() is read before super.toggle flips the state, so the listener gets the
            // state to come.
            this.onPreCheckedListener.onPreCheckedChanged(this, !isChecked());
        }
        super.toggle();
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super changes the state, so setChecked(true) on a switch that is already
        // checked sends nothing.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && this.checkedListener != null) {
            this.checkedListener.onCheckedChanged(this, checked);
        }
    }

    public void setCheckedWithoutAnim(boolean checked) {
        setChecked(checked);
        // Snaps the thumb to its end position instead of sliding it there.
        jumpDrawablesToCurrentState();
    }
}
