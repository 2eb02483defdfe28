// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the native banner ad. Nothing is served here: a load answers no fill.
package f9;

import android.content.Context;
import android.view.View;

import java.util.List;

public class e_2 {
    public interface a_2 {
        void d(g9.b_2 banner);

        void a();

        void b();

        void c(b9.c_2 error);
    }

    public final int slotId;
    public int loadingMode;
    public int adChoicesPlacement;
    public a_2 listener;
    public g9.b_2 banner;

    public e_2(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void g(int mode) {
        this.loadingMode = mode;
    }

    public void f(int placement) {
        this.adChoicesPlacement = placement;
    }

    public void h(a_2 listener) {
        this.listener = listener;
    }

    /** The loaded banner (none here). */
    public g9.b_2 c() {
        return banner;
    }

    public void e(View view, List<View> clickableViews) {
    }

    /** Loads: no fill. */
    public void d() {
        if (listener != null) {
            listener.c(X8.x0_2.noAd());
        }
    }
}
