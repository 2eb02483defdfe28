/*
 * Receives creation, size-change and destruction events for both SurfaceHolder-based and
 * SurfaceTexture-based surfaces; only the texture destruction callback returns a result.
 */
package app.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceCallback {
    void onSurfaceCreated(SurfaceHolder holder);

    void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void onSurfaceDestroyed(SurfaceHolder holder);

    void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture);

    void onSurfaceTextureChanged(SurfaceTexture surfaceTexture, int width, int height);

    boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);
}
