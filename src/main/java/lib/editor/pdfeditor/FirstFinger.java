package lib.editor.pdfeditor;

import android.view.MotionEvent;

/**
 * Follows the finger that went down first through a touch (the editor's drag, the signature pad's stroke): a finger put
 * down after it is not read, and its lift ends the touch though another finger stays down.
 */
public final class FirstFinger {
    private int id = -1;

    /** The followed finger's index in the event; -1 once it is up (the event is then no part of the touch). */
    public int indexIn(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.id = event.getPointerId(0);
        }
        return event.findPointerIndex(this.id);
    }

    /**
     * The event's action for the finger at index: its own lift while another finger stays down is ACTION_UP, or
     * ACTION_CANCEL when the system flags it cancelled (a palm it rejects, Android 13 on).
     */
    public int actionOf(MotionEvent event, int index) {
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == index) {
            this.id = -1;
            return (event.getFlags() & MotionEvent.FLAG_CANCELED) != 0 ? MotionEvent.ACTION_CANCEL : MotionEvent.ACTION_UP;
        }
        return event.getActionMasked();
    }
}
