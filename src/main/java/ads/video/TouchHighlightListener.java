/*
 * Highlights button.a while a finger is down and calls clickListener on release, but only when
 * config.highlightEnabled is set; with it off, touches do nothing here. Returning true for every
 * event keeps the touched view's own touch handling from running.
 */
package ads.video;

import android.view.MotionEvent;
import android.view.View;

import app.print.ActionClickListener;
import com.my.target.pb_2;

public final class TouchHighlightListener implements View.OnTouchListener {
    public final ActionClickListener clickListener;
    public final pb_2 button;
    public final Defaults config;

    public TouchHighlightListener(pb_2 button, Defaults config, ActionClickListener clickListener) {
        this.button = button;
        this.config = config;
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        pb_2 button = this.button;
        if (config.highlightEnabled) {
            int action = e.getAction();
            View highlightView = button.a;
            // Action 0 is ACTION_DOWN and sets the pressed colour; 1 (ACTION_UP) restores -1 and
            // clicks; 3 (ACTION_CANCEL) restores without clicking; other actions change nothing.
            if (action != 0) {
                if (action != 1) {
                    if (action == 3) {
                        highlightView.setBackgroundColor(-1);
                    }
                }  else  {
                    highlightView.setBackgroundColor(-1);
                    clickListener.onClick(v);
                }
            } else {
                highlightView.setBackgroundColor(-3806472);
            }
        }
        return true;
    }

}
