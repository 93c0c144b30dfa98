/*
 * Same public EGL and GL handle fields as MediaCodecGLWrapper; nothing here sets them, so each
 * starts null or zero.
 */
package com.elsavia.film.model;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

public class ScreenGLWapper {
    public EGLDisplay eglDisplay;
    public EGLSurface eglSurface;
    public EGLContext eglContext;
    public EGLConfig eglConfig;
    public int drawProgram;
    public int drawTextureLoc;
    public int drawPostionLoc;
    public int drawTextureCoordLoc;


}
