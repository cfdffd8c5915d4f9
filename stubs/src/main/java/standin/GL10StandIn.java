/*
 * Stand-in for the device's GPU, which Robolectric does not have: a GL10 that draws nothing.
 * glGenTextures hands out ids, glReadPixels fills the buffer with one colour (PIXEL), and every
 * other call does nothing and answers 0, false or null. The start and the tests play the GL
 * thread's part with it (onSurfaceCreated, onSurfaceChanged, onDrawFrame).
 */
package standin;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GL10StandIn {

	/** Every pixel read back: opaque red as RGBA bytes, read into an int on a little-endian device. */
	public static final int PIXEL = 0xFF0000FF;

	private GL10StandIn() {
	}

	public static GL10 create() {
		final int[] nextId = { 1 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
					int[] ids = (int[]) args[1];
					for (int i = 0; i < (Integer) args[0]; i++) {
						ids[(Integer) args[2] + i] = nextId[0]++;
					}
				} else if (method.getName().equals("glReadPixels") && args[6] instanceof IntBuffer) {
					IntBuffer pixels = (IntBuffer) args[6];
					while (pixels.hasRemaining()) {
						pixels.put(PIXEL);
					}
				}
				Class<?> type = method.getReturnType();
				// the default value of a primitive return type (0, false); null for objects
				return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
			}
		});
	}
}
