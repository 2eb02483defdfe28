/*
 * Forwards SurfaceHolder callbacks to a target held only weakly, so registering this wrapper does
 * not keep the target reachable. Once the target has been collected, each event is dropped without
 * error.
 */
package app.surface;

import android.view.SurfaceHolder;

import com.bykv.vk.openvk.kq.kq.kq.rhi.bob;

import java.lang.ref.WeakReference;

public final class SurfaceHolderCallbackWrapper implements SurfaceHolder.Callback {
    /**
     * Cleared by the garbage collector once no strong reference to the target remains. Each
     * callback reads it once into a local, so the null check and the call use the same object.
     */
    public final WeakReference<SurfaceHolder.Callback> callbackRef;

    public SurfaceHolderCallbackWrapper(bob target) {
        this.callbackRef = new WeakReference<>(target);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceCreated(holder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
    }
}
