// Stand-in for the app's 3D skin renderer (renderer.SkinRenderer, a GLES 2.0 GLSurfaceView.Renderer whose
// source is not in the project): it holds the skin bitmap it is given and clears the frame; it draws no model.
package renderer

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class SkinRenderer(context: Context, skin: Bitmap, private val nightMode: Boolean) : GLSurfaceView.Renderer {
    @Volatile
    private var held = skin
    val skin: Bitmap
        get() = held

    fun setSkin(bitmap: Bitmap) {
        held = bitmap
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val shade = if (nightMode) 0.1f else 0.9f
        GLES20.glClearColor(shade, shade, shade, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = GLES20.glViewport(0, 0, width, height)

    override fun onDrawFrame(gl: GL10?) = GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
}
