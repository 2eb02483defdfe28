/*
 * Runnable that finishes a piece of work according to kind. Kind 0 completes an image load on an
 * AdImageView and reports to its listener. Any other kind forwards target, flag and the string
 * argument to a static method.
 */
package lambdas;

import com.inmobi.media.xa_2;

public final class ConvertTarget implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * For kind 0 this holds the load outcome, which was computed before the task was posted.
     */
    public final boolean flag;
    public final Object arg;

    public ConvertTarget(int kind, Object target, Object arg, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdImageView adImageView = (AdImageView) this.target;
                // loading is cleared before the checks, so it is reset even when no callback
                // follows.
                adImageView.loading =false;
                // The listener is skipped when the view is already cached and the flag is false;
                // for example, a cached view with flag true still reports true. A destroyed view
                // never gets a callback.
                if (!adImageView.cached || this.flag) {
                    if (!adImageView.destroyed) {
                        ((ImageBindListener) this.arg).onResult(this.flag);
                        return;
                    }
                    return;
                }
                return;
            default:
                  xa_2.a((xa_2) this.target, this.flag, (String) this.arg);
                return;
        }
    }
}
