/*
 * Finishes work that waits for the soft keyboard or a scroll to settle, chosen by an action code.
 * Code 0 ends an IME layout adjustment. Any other code clears the scroll state and reveals the
 * cursor.
 */
package app.print.render;

import app.tasks.RenderState;

import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.wp.control.PrintWord;

public final class ImeSettleTask implements Runnable {
    public final int action;
    public final PrintWord word;

    public ImeSettleTask(PrintWord word, int action) {
        this.action = action;
        this.word = word;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (action) {
            // Does nothing unless the page list is still marked as adjusting for the IME. In that
            // case it clears the flag and refreshes layout once.
            case 0:
                APageListView pageList = word.pageList;
                if (pageList != null && pageList.imeAdjustingLayout) {
                    pageList.setImeAdjustingLayout(false);
                    word.refreshLayout();
                    return;
                }
                return;
            default:
                // Clears the settled and fling flags first, so later code sees no scroll in
                // progress. It then redraws the highlight and reveals the shared active position,
                // but only while the view is attached.
                word.scrollSettled = false;
                word.flingActive = false;
                if (word.isViewAttached()) {
                    word.updateHighlight(true, true);
                    word.revealCursor(RenderState.Holder.INSTANCE.activePosition, false);
                    return;
                }
                return;
        }
    }
}
