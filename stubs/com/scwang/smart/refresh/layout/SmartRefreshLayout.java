// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.SmartRefreshLayout, a
// pull-to-refresh layout no registry serves), with only what app.refresh.RefreshHeader names:
// the layout itself and its kernel interface (RefreshKernel, obfuscated as g_2), which a header
// is handed when it is ready. Nothing in the app builds the layout.
package com.scwang.smart.refresh.layout;

public class SmartRefreshLayout {
    /** The layout's kernel, handed to a header in onKernelReady. */
    public interface g_2 {
    }
}
