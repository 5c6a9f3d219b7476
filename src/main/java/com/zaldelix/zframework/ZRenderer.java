/*
 * GLSurfaceView calls these on its render thread: each size change sets the viewport to the whole
 * surface, and each frame clears the colour buffer.
 */
package com.zaldelix.zframework;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The engine draws natively and is not part of this layer, so this renderer only clears each frame.
 */
public class ZRenderer implements GLSurfaceView.Renderer
{
  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config)
  {
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height)
  {
    gl.glViewport(0, 0, width, height);
  }

  @Override
  public void onDrawFrame(GL10 gl)
  {
    gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
  }
}
