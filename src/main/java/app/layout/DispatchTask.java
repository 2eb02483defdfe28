/*
 * Runnable that sends a coordinate pair to a target chosen by kind. Kind 0 scrolls an
 * AdImageView's scroll view, but only while the current config flags allow scrolling. Every other
 * kind passes the raw pair to a ScrollListener's onScroll.
 */
package app.layout;

import app.print.render.AppConfig;
import app.scroll.ScrollListener;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int x, y;

    public DispatchTask(int x, int y, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final AdImageView adView = (AdImageView) target;
                adView.getClass();
                if (AppConfig.Flags.current.scrollEnabled) {
                    // Negative coordinates are clamped to zero, so (-5, 40) scrolls to (0, 40).
                    final int xPos = Math.max(0, x);
                    final int yPos = Math.max(0, y);
                    adView.scrollView.scrollTo(xPos, yPos);
                }
                break;
            default:
                ((ScrollListener) target).onScroll(x, y);
                break;
        }
    }
}
