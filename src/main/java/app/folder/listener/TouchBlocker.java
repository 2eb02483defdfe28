/*
 * Consumes every touch event by returning true, so the view it is attached to passes none of them
 * on.
 */
package app.folder.listener;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
