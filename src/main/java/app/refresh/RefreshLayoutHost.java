/*
 * Declares a host that supplies its layout as a ViewGroup.
 */
package app.refresh;

import android.view.ViewGroup;

public interface RefreshLayoutHost {
    ViewGroup getLayout();
}
