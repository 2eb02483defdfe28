/*
 * Posted task that asks PrintWord to center a page item and passes the stored delay plus one as
 * the last argument.
 */
package app.print.render;

import com.google.android.spw.wp.control.PrintWord;

public final class PageRenderTask implements Runnable {
    public final PrintWord word;
    public final int page;
    public final int offsetY;
    public final float x;
    public final int delay;

    public PageRenderTask(PrintWord printWord, int page, int offsetY, float x, int delay) {
        this.word = printWord;
        this.page = page;
        this.offsetY = offsetY;
        this.x = x;
        this.delay = delay;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.delay;
        // The constructor takes offsetY before x, but this call passes x before offsetY.
        this.word.centerPageItem(this.page, this.x, this.offsetY, i + 1);
    }
}
