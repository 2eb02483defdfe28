package app.dialog2;

import android.content.Context;
import android.hardware.Camera;

import app.recycle.FadeTransition;
import app.thread.ActionThread;
import ads.request.StringDecoder;
import camera.CameraHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.List;

public final class LazyTaskCallable implements Function0<Object> {

    public final int kind;
    public final Object first;
    public final Object second;

    public LazyTaskCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        try {
            int nightMode = 1;
            Object second = this.second;
            Object first = this.first;
            switch (this.kind) {
                default: {
                    FadeTransition transition = (FadeTransition) first;
                    transition.finishWithoutAnimation((FadeTransition.TransitionPlan) second);
                    return Unit.INSTANCE;
                }
                case 1: {
                    Thread thread = (ActionThread) first;
                    if (thread != null) {
                        thread.join();
                    }
                    CameraHelper helper = (CameraHelper) second;
                    helper.getClass();
                    try {
                        Camera camera = helper.camera;
                        Camera.Parameters parameters;
                        if (camera != null) {
                            parameters = camera.getParameters();
                        } else {
                            parameters = null;
                        }
                        Collection supportedFlashModes;
                        if (parameters != null) {
                            supportedFlashModes = parameters.getSupportedFlashModes();
                        } else {
                            supportedFlashModes = null;
                        }
                        if (supportedFlashModes != null && !supportedFlashModes.isEmpty() && parameters != null) {
                            List<String> flashModes = parameters.getSupportedFlashModes();
                            if (flashModes != null && flashModes.contains(StringDecoder.decodeString("", ""))) {
                                parameters.setFlashMode(StringDecoder.decodeString("", ""));
                                Camera currentCamera = helper.camera;
                                if (currentCamera != null) {
                                    currentCamera.setParameters(parameters);
                                }
                            }
                        }
                    }
                    catch (Throwable e) {
                        StringDecoder.decodeString("", "");
                        StringDecoder.decodeString("", "");
                    }
                    try {
                        Camera camera = helper.camera;
                        if (camera != null) {
                            camera.stopPreview();
                        }
                    }
                    catch (Throwable e) {
                        StringDecoder.decodeString("", "");
                        StringDecoder.decodeString("", "");
                    }
                    try {
                        Runnable autoFocus = helper.autoFocusRunnable;
                        if (autoFocus != null) {
                            helper.handler.removeCallbacks(autoFocus);
                        }
                        try {
                            Camera camera = helper.camera;
                            if (camera != null) {
                                camera.release();
                            }
                            helper.camera = null;
                            helper.cameraId = null;
                        }
                        catch (Throwable e) {
                            StringDecoder.decodeString("", "");
                            StringDecoder.decodeString("", "");
                        }
                    }
                    catch (Throwable e) {
                        StringDecoder.decodeString("", "");
                        StringDecoder.decodeString("", "");
                    }
                    return Unit.INSTANCE;
                }
                case 0:
            }
            PermissionDialog dialog = (PermissionDialog) second;
            if ((dialog.getContext().getResources().getConfiguration().uiMode & 48) != 32) {
                nightMode = 0;
            }
            float density = ((Context) first).getResources().getDisplayMetrics().density;
            if (nightMode != 0) {
                return new GlowBorderDrawable(density * 14.0f, density * 1.2f, density * 1.6f, -13947595, 855780740, 142724, -14139797, -14142907);
            }
            return new GlowBorderDrawable(density * 14.0f, density * 1.2f, density * 2.0f, -1, -1182209, -1, -2692097, -985345);
        }
        catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
