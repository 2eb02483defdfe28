package filter

import android.content.Context
import android.graphics.Bitmap
import filtermodel.FilterStage
import filtermodel.FilterType
import gpufilters.SaturationFilter
import gpufilters.ToneFilter
import gpufilters.VignetteFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import shaders.ShaderFilter

class InvertFilterEffect(context: Context) : FilterEffect(context) {

    override val filterType: FilterType
        get() = FilterType.INVERT

    override fun buildFilters() {
        filterEntries.apply {
            add(FilterEntry(FilterStage.FIRST, SaturationFilter()))
            add(FilterEntry(FilterStage.SECOND, ToneFilter()))
            add(FilterEntry(FilterStage.THIRD, VignetteFilter()))
        }
    }

    override fun applyEffect(context: Context, origin: Bitmap): Bitmap {
        val gpu = GPUImage(context)
        val t = ShaderFilter(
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
