// Stand-in for the device's EGL: the interface as libGDX's Android backend calls it. It sits ahead
// of android-all on the test and run class path only, so no native EGL library is loaded.
package javax.microedition.khronos.egl;

/**
 * Of the many EGL_ constants the platform's EGL10 declares, this stub keeps only EGL_SUCCESS,
 * EGL_NONE and the null default and no-handle values.
 */
public interface EGL10 extends EGL {
    int EGL_SUCCESS = 0x3000;
    int EGL_NONE = 0x3038;
    Object EGL_DEFAULT_DISPLAY = null;
    EGLDisplay EGL_NO_DISPLAY = null;
    EGLContext EGL_NO_CONTEXT = null;
    EGLSurface EGL_NO_SURFACE = null;

    boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count);
    boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object target);
    EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs);
    EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs);
    EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs);
    EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs);
    boolean eglDestroyContext(EGLDisplay display, EGLContext context);
    boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);
    boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);
    boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count);
    EGLContext eglGetCurrentContext();
    EGLDisplay eglGetCurrentDisplay();
    EGLSurface eglGetCurrentSurface(int readDraw);
    EGLDisplay eglGetDisplay(Object nativeDisplay);
    int eglGetError();
    boolean eglInitialize(EGLDisplay display, int[] version);
    boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);
    boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value);
    String eglQueryString(EGLDisplay display, int name);
    boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value);
    boolean eglReleaseThread();
    boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface);
    boolean eglTerminate(EGLDisplay display);
    boolean eglWaitGL();
    boolean eglWaitNative(int engine, Object bindTarget);
}
