// Stand-in for the device's EGL context: getEGL answers every call with success and offers one
// config, which is all libGDX's GL 2.0 check asks of it.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_STAND_IN = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig")) {
                    if (args[2] != null && ((EGLConfig[]) args[2]).length > 0) {
                        ((EGLConfig[]) args[2])[0] = new EGLConfig() {
                        };
                    }
                    ((int[]) args[4])[0] = 1;
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return true;
                }
                return type == int.class ? 0x3000 : null;
            });

    public static EGL getEGL() {
        return EGL_STAND_IN;
    }

    public abstract GL getGL();
}
