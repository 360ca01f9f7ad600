package com.dorriren.cosmomonsters;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the device's GPU in the headless tests: glGen and glCreate calls hand out ids,
 * shaders compile and programs link, and every other call does nothing.
 */
public final class HeadlessGL {
    private HeadlessGL() {
    }

    public static GL20 create() {
        final AtomicInteger ids = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                        if (type == int.class) return ids.incrementAndGet();
                        IntBuffer buffer = (IntBuffer) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.incrementAndGet());
                        return null;
                    }
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int parameter = (Integer) args[1];
                        boolean ok = parameter == GL20.GL_COMPILE_STATUS || parameter == GL20.GL_LINK_STATUS;
                        ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
                        return null;
                    }
                    // Every other query answers 0, false, 0f or an empty string. A real GL context
                    // would instead report its actual state, version strings and info logs.
                    if (type == int.class) return 0;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == String.class) return "";
                    return null;
                });
    }
}
