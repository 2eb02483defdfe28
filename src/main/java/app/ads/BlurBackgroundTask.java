/*
 * Builds a window background drawable from a cached bitmap, blurring it with RenderScript when the
 * overlay options allow, and posts it through zzs.l to CallbackRunnable type 0, which applies it.
 * The bitmap is looked up by options.f boxed as an Integer key; when nothing is cached, no
 * drawable is built and nothing is posted.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.ads.internal.zzt;

public final class BlurBackgroundTask extends zzb {
    public final zzm overlay;

    public BlurBackgroundTask(zzm overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void zza() {
        BitmapDrawable bitmapDrawable;
        zzbr bitmapCache = zzt.D.x;
        zzm activityOverlay = this.overlay;
        Bitmap bitmap = bitmapCache.a.get(Integer.valueOf(activityOverlay.b.o.f));
        if (bitmap != null) {
            zzl options = activityOverlay.b.o;
            boolean blurEnabled = options.d;
            Context context = activityOverlay.a;
            float radius;
            // Blur runs only when enabled and the radius lies in (0, 25], the range
            // ScriptIntrinsicBlur accepts: a radius of 0 or 30 uses the unblurred bitmap, while
            // 12.5 is applied.
            if (blurEnabled && !((radius = options.e) <= 0.0f) && !(radius > 25.0f)) {
                RenderScript renderScript = null;
                try {
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap blurred = Bitmap.createBitmap(scaled);
                    renderScript = RenderScript.create(context);
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    // The input Allocation is backed by scaled and the output by blurred; forEach
                    // writes into output, and copyTo moves the pixels back into blurred.
                    Allocation input = Allocation.createFromBitmap(renderScript, scaled);
                    Allocation output = Allocation.createFromBitmap(renderScript, blurred);
                    blur.setRadius(radius);
                    blur.setInput(input);
                    blur.forEach(output);
                    output.copyTo(blurred);
                    input.destroy();
                    output.destroy();
                    blur.destroy();
                    bitmapDrawable = new BitmapDrawable(context.getResources(), blurred);
                } catch (RuntimeException e) {
                    bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                } finally {
                    // The RenderScript context is destroyed on every path on which it was created,
                    // including failures.
                    if (renderScript != null) {
                        renderScript.destroy();
                    }
                }
            } else {
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            zzs.l.post(new CallbackRunnable(0, this, bitmapDrawable));
        }
    }
}
