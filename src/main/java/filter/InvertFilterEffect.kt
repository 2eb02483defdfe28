/*
 * Defines an effect whose pre-pass inverts colors with its own shader in a fresh GPUImage. The
 * base class then applies default saturation, tone curve and vignette to the inverted image. A
 * failure in the pre-pass propagates to applyFilters, which then returns the untouched source.
 */
package filter

import android.content.Context
import android.graphics.Bitmap
import filtermodel.FilterStage
import app.filtertype.FilterType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class InvertFilterEffect(context: Context) : FilterEffect(context) {

    override val filterType: FilterType
        get() = FilterType.NATIVE_INVERT_SHADER

    override fun buildFilters() {
        filterEntries.apply {
            add(FilterEntry(FilterStage.FIRST, GPUImageSaturationFilter()))
            add(FilterEntry(FilterStage.SECOND, GPUImageToneCurveFilter()))
            add(FilterEntry(FilterStage.THIRD, GPUImageVignetteFilter()))
        }
    }

    override fun applyEffect(context: Context, origin: Bitmap): Bitmap {
        val gpu = GPUImage(context)
        // The vertex shader only passes position and texture coordinates through. The fragment
        // shader outputs 1 minus each color channel and keeps alpha, so a pixel of (0.2, 0.5, 1.0)
        // becomes (0.8, 0.5, 0.0) at the same opacity.
        val t = GPUImageFilter(
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "}",
            "varying highp vec2 textureCoordinate;\n" +
                    "\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "    \n" +
                    "    gl_FragColor = vec4((1.0 - textureColor.rgb), textureColor.w);\n" +
                    "}"
        )
        gpu.setFilter(t)
        return gpu.getBitmapWithFilterApplied(origin)
    }
}
