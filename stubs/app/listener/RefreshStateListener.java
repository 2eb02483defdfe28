// Stand-in for SmartRefreshLayout's OnStateChangedListener (not served), under the package name
// the code uses: the interface a refresh header extends. app.refresh.RefreshHeader declares its
// own state callback (onLayoutStateChanged), so nothing more is named here.
package app.listener;

public interface RefreshStateListener {
}
