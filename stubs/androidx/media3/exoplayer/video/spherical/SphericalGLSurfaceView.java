// Stand-in for androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView (media3 is not served): the surface
// it hands its listeners (app.ui.tasks.ViewTaskRunnable kind 4 swaps in a new one). No video plays here.
package androidx.media3.exoplayer.video.spherical;

public class SphericalGLSurfaceView extends android.opengl.GLSurfaceView {
    public android.graphics.SurfaceTexture surfaceTexture;
    public android.view.Surface surface;
    public final java.util.concurrent.CopyOnWriteArrayList<VideoSurfaceListener> videoSurfaceListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public SphericalGLSurfaceView(android.content.Context context) {
        super(context);
    }

    /** Told of the video surface. */
    public interface VideoSurfaceListener {
        void a(android.view.Surface surface);
    }
}
