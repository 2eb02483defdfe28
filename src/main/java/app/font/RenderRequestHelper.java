/*
 * Marks a frame request to block until the frame is presented, returning it for chaining.
 */
package app.font;

import android.graphics.HardwareRenderer;

public final class RenderRequestHelper {
    public static HardwareRenderer.FrameRenderRequest waitForPresent(HardwareRenderer.FrameRenderRequest request) {
        return request.setWaitForPresent(true);
    }
}
