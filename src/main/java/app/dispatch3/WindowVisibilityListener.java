package app.dispatch3;

import android.view.ViewTreeObserver;

import app.view.VisibilityHost;

import com.inmobi.media.Jo;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final VisibilityHost host;

    public WindowVisibilityListener(final VisibilityHost host) {
        this.host = host;
    }

    @Override
    public void onWindowVisibilityChanged(final int visibility) {
        Jo.a(host, visibility);
    }
}
