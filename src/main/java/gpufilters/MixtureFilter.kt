package gpufilters

import android.graphics.Bitmap
import android.opengl.GLES20
import java.nio.ByteBuffer
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter

/**
 * A two-input filter that mixes a second image over the first by [mixturePercent] (the shader's
 * `mixturePercent` uniform); [addBitmap] gives the second image.
 */
class MixtureFilter(vertexShader: String, fragmentShader: String) : GPUImageTwoInputFilter(vertexShader, fragmentShader) {
    var secondTextureHandle: Int = -1
    var textureCoordBuffer: ByteBuffer? = null
    var mixturePercent: Float = 0f
    var mixturePercentLocation: Int = -1

    override fun onInit() {
        super.onInit()
        mixturePercentLocation = GLES20.glGetUniformLocation(program, "mixturePercent")
    }

    override fun onInitialized() {
        super.onInitialized()
        setFloatUniform(mixturePercent, mixturePercentLocation)
    }

    fun setFloatUniform(value: Float, location: Int) {
        if (location >= 0) setFloat(location, value)
    }

    fun addBitmap(bitmap: Bitmap) {
        setBitmap(bitmap)
    }
}
