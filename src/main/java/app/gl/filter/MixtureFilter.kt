package app.gl.filter

import render.TextureUploadTask
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import android.graphics.Bitmap
import android.opengl.GLES20
import java.nio.ByteBuffer

class MixtureFilter(vertexShader: String?, fragmentShader: String?) :
    GPUImageFilter(vertexShader, fragmentShader), SecondTextureFilter {
    var bitmap: Bitmap? = null
    var textureId = 0
    lateinit var textureCoordBuffer: ByteBuffer
    var inputCoordAttrib = 0
    var inputTextureLocation2 = 0
    var mixturePercent = 0f
    var mixtureLocation = 0

    override fun onDestroy() {
        val textures = intArrayOf(textureId)
        GLES20.glDeleteTextures(1, textures, 0)
        textureId = -1
    }

    override fun bindSecondTexture() {
        GLES20.glEnableVertexAttribArray(inputCoordAttrib)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(inputTextureLocation2, 3)
        textureCoordBuffer.position(0)
        GLES20.glVertexAttribPointer(
                inputCoordAttrib,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                textureCoordBuffer
        )
    }

    override fun onInit() {
        super.onInit()
        inputCoordAttrib = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2")
        inputTextureLocation2 = GLES20.glGetUniformLocation(program, "inputImageTexture2")
        GLES20.glEnableVertexAttribArray(inputCoordAttrib)
        mixtureLocation = GLES20.glGetUniformLocation(program, "mixturePercent")
    }

    /** The library's float uniform setter, with the value first as this filter's callers pass it. */
    fun setFloat(value: Float, location: Int) = setFloat(location, value)

    override fun onDrawArraysPre() {
        // 检查并更新纹理
        if (bitmap != null && !bitmap!!.isRecycled) {
            val tmp = bitmap
            if (tmp == null || !tmp.isRecycled) {
                bitmap = tmp
                if (tmp != null) {
                    val task = TextureUploadTask(this, tmp)
                    runOnDraw(task)
                }
            }
        }
        setFloat(mixturePercent, mixtureLocation)
        bindSecondTexture()
    }
}
