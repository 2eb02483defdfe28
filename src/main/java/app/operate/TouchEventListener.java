/*
 * Declares a callback that receives one MotionEvent and returns nothing.
 */
package app.operate;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouch(MotionEvent event);
}
