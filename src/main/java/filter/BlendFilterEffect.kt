/*
 * Builds a three-stage chain: a two-texture shader that blends a second bitmap over the image,
 * then the default tone curve and vignette. Before that chain runs, applyEffect hands the source
 * to the mixture stage and lets FTT.filterBitmap process a mutable ARGB_8888 copy. When that call
 * returns false, it falls back to a saturation pass at 2.062 on the source. Any throwable in this
 * pre-pass returns the source unchanged, and the base class then runs the chain on whatever came
 * back.
 */
package filter

import android.content.Context
import android.graphics.Bitmap
import filtermodel.FilterStage
import app.filtertype.FilterType
import app.gl.filter.MixtureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.util.Rotation
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil
import pdf.reader.pdfviewer.pdfeditor.filter.FTT

class BlendFilterEffect(context: Context) : FilterEffect(context) {
    private var mixFilter: MixtureFilter? = null
    override val filterType: FilterType
        get() = FilterType.BLEND_FILTER

    override fun buildFilters() {
        // Per pixel, the fragment shader mixes the two colors by the second texture's alpha times
        // mixturePercent and keeps the first texture's alpha. With percent 0.4 and an opaque
        // second pixel, a base channel of 1.0 and an overlay channel of 0.0 give 0.6.
        val mixtureFilter = MixtureFilter(
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "attribute vec4 inputTextureCoordinate2;\n" +
                    " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 textureCoordinate2;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                    "}",
            "varying highp vec2 textureCoordinate;\n" +
                    " varying highp vec2 textureCoordinate2;\n" +
                    "\n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    " uniform sampler2D inputImageTexture2;\n" +
                    " \n" +
                    " uniform lowp float mixturePercent;\n" +
                    "\n" +
                    " void main()\n" +
                    " {\n" +
                    "   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                    "\n" +
                    "   gl_FragColor = vec4(mix(textureColor.rgb, textureColor2.rgb, textureColor2.a * mixturePercent), textureColor.a);\n" +
                    " }"
        )
        mixtureFilter.textureId = -1
        val textureBuffer = TextureRotationUtil.getRotation(Rotation.NORMAL, false, false)
        // The 32 bytes hold the eight 4-byte floats of the unrotated coordinates, one (x, y) pair
        // per quad corner, in native byte order as GL reads it.
        val byteBuffer = ByteBuffer.allocateDirect(32)
            .order(ByteOrder.nativeOrder())
        val floatBuffer = byteBuffer.asFloatBuffer()
        floatBuffer.put(textureBuffer)
        // Writes through the float view leave the byte buffer's own position at 0, so the byte
        // buffer is handed over from its start.
        floatBuffer.flip()
        mixtureFilter.textureCoordBuffer = byteBuffer
        mixtureFilter.mixturePercent = 0.39999998f
        mixtureFilter.setFloat(0.39999998f, mixtureFilter.mixtureLocation)
        mixFilter = mixtureFilter

        filterEntries.apply {
            add(FilterEntry(FilterStage.FIRST, mixtureFilter))
            add(FilterEntry(FilterStage.SECOND, GPUImageToneCurveFilter()))
            add(FilterEntry(FilterStage.THIRD, GPUImageVignetteFilter()))
        }
    }

    override fun applyEffect(context: Context, origin: Bitmap): Bitmap {
        return try {
            mixFilter?.let { m ->
                origin.takeUnless { it.isRecycled }?.let { b ->
                    m.bitmap = b
                }
            }
            // The copy, not the source, is given to FTT.filterBitmap, and the copy is returned
            // only when that call reports true.
            val origin2 = origin.copy(Bitmap.Config.ARGB_8888, true)
            if (!FTT.filterBitmap(context, origin2, 0)) {
                val gpu = GPUImage(context)
                gpu.setFilter(GPUImageSaturationFilter().apply {
                    setSaturation(2.062f)
                })
                gpu.getBitmapWithFilterApplied(origin)
            } else {
                origin2
            }
        } catch (e: Throwable) {
            origin
        }
    }
}
