// Stand-in for SmartRefreshLayout's SpinnerStyle (com.scwang.smart.refresh.layout.constant, not
// served), under the package name the code uses: how a refresh header is laid out while it
// moves. app.refresh.RefreshHeader only returns it; nothing reads it.
package app.constant;

public class SpinnerStyle {
}
