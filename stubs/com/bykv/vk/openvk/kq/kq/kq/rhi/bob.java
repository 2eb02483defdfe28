// Stand-in for an internal class of the Pangle (bykv) ad SDK, which no registry serves: the video
// surface's callback that app.surface.SurfaceHolderCallbackWrapper holds weakly and forwards to.
// Ads are not served here, so nothing creates one.
package com.bykv.vk.openvk.kq.kq.kq.rhi;

import android.view.SurfaceHolder;

public abstract class bob implements SurfaceHolder.Callback {
}
