/*
 * Defines a pull-to-refresh indicator driven by its refresh layout. It supplies its view and
 * spinner style, and receives layout state changes, drag offsets and movement, and the kernel once
 * it is ready. It is also told when an animation starts and when refreshing finishes, and can take
 * primary colors.
 */
package app.refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

public interface RefreshHeader extends OnStateChangedListener {
    void onLayoutStateChanged(SmartRefreshLayout layout, int oldState, int newState);
    void onOffsetChanged(float percent, int offset, int height);
    void onMoving(float percent, int offset, int height, int extendHeight, boolean float_);
    boolean isOffsetEnabled();
    SpinnerStyle getSpinnerStyle();
    View getView();
    void onAnimationStart(RefreshLayoutHost layout, int height, int extendHeight);
    void onKernelReady(RefreshKernel kernel, int height, int extendHeight);
    int onFinish(RefreshLayoutHost layout, boolean success);
    void setPrimaryColors(int... colors);
}
