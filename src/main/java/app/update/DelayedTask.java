/*
 * Runs one deferred action on its target, chosen by taskType. 0 dismisses a LoadingDialog that is
 * still showing, 1 deletes a GL texture, 2 runs a Runnable at default thread priority, and any
 * other value updates a Word. Each case casts target without checking, so the caller must pair
 * type and object correctly.
 */
package app.update;

import app.layout.ControlHost;

import app.print.render.Presenter;

import app.textlayout.TextLayoutUtils;

import android.opengl.GLES20;

import com.google.android.spw.wp.control.Word;

public final class DelayedTask implements Runnable {
    public final int taskType;
    public final Object target;

    public DelayedTask(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.taskType) {
            case 0:
                LoadingDialog loadingDialog = (LoadingDialog) obj;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;
            case 1:
                // glDeleteTextures needs the GL context current on the calling thread. Field c is
                // then set to -1 so it no longer holds the deleted id.
                int[] textures = new int[1];
                jp.co.cyberagent.android.gpuimage.b_2 gpuImage = (jp.co.cyberagent.android.gpuimage.b_2) obj;
                textures[0] = gpuImage.c;
                GLES20.glDeleteTextures(1, textures, 0);
                gpuImage.c = -1;
                break;
            case 2:
                // Thread priority 0 is the platform default and is set before the wrapped task
                // runs.
                android.os.Process.setThreadPriority(0);
                ((Runnable) obj).run();
                break;
            default:
                Word word = (Word) obj;
                // When x is set, a null v or w ends the run with no event sent. Otherwise layout
                // runs, and if i is above 0, x is cleared so the next run skips layout. Event
                // 536870923 also goes to o when x was false.
                if (word.x) {
                    ControlHost controlHost = word.v;
                    if (controlHost == null || word.w == null) {
                        break;
                    }
                    TextLayoutUtils.layoutLines(controlHost, word.k);
                    if (word.i > 0) {
                        word.w.O();
                        word.x = false;
                        word.e(false);
                    }
                }
                Presenter presenter = word.o;
                if (presenter != null) {
                    presenter.dispatchEvent(536870923, null);
                }
                break;
        }
    }
}
