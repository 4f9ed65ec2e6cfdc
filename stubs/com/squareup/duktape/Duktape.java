// Stand-in for com.squareup.duktape:duktape-android, whose native library is built only for Android
// ABIs and so cannot load on a JVM host (x86 or Arm). Runs the same JavaScript with Mozilla Rhino
// (pure Java, interpreted mode, so it also runs on Android): evaluate() runs a script in this
// instance's global scope; get() binds a Java interface to the global JavaScript object of that name.
package com.squareup.duktape;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class Duktape implements Closeable {
    private final ScriptableObject mScope;

    private Duktape() {
        Context cx = enter();
        try {
            mScope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    public static Duktape create() {
        return new Duktape();
    }

    /** Runs the script; returns its value as a Boolean, Double or String, or null for anything else. */
    public synchronized Object evaluate(String script) {
        Context cx = enter();
        try {
            // Script errors surface here as Rhino's own exceptions; the real evaluate throws
            // DuktapeException.
            Object result = cx.evaluateString(mScope, script, "?", 1, null);
            if (result instanceof Boolean || result instanceof CharSequence) {
                return result instanceof CharSequence ? result.toString() : result;
            }
            if (result instanceof Number) {
                return ((Number) result).doubleValue();
            }
            return null;
        } finally {
            Context.exit();
        }
    }

    /**
     * An object of the interface type whose methods call the same-named functions of the global
     * JavaScript object {@code name}, converting arguments and results.
     */
    public synchronized <T> T get(final String name, final Class<T> type) {
        if (!type.isInterface()) {
            throw new UnsupportedOperationException("Only interfaces can be proxied. Received: " + type);
        }
        final Object target = ScriptableObject.getProperty(mScope, name);
        if (!(target instanceof Scriptable)) {
            throw new IllegalArgumentException("A global JavaScript object called " + name + " was not found");
        }
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (p, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return p == args[0];
                            case "hashCode":
                                return System.identityHashCode(p);
                            default:
                                return "Duktape proxy of " + name + " as " + type.getName();
                        }
                    }
                    return call((Scriptable) target, name, method, args);
                });
        return type.cast(proxy);
    }

    private synchronized Object call(Scriptable target, String name, Method method, Object[] args) {
        Context cx = enter();
        try {
            // The function is looked up on every call, so a missing one fails only when it is
            // called; the real get checks each interface method up front.
            Object fn = ScriptableObject.getProperty(target, method.getName());
            if (!(fn instanceof Function)) {
                throw new IllegalArgumentException(name + "." + method.getName() + " is not a function");
            }
            Object[] jsArgs = args == null ? new Object[0] : new Object[args.length];
            for (int i = 0; i < jsArgs.length; i++) {
                jsArgs[i] = Context.javaToJS(args[i], mScope);
            }
            Object result = ((Function) fn).call(cx, mScope, target, jsArgs);
            Class<?> returnType = method.getReturnType();
            return returnType == void.class ? null : Context.jsToJava(result, returnType);
        } finally {
            Context.exit();
        }
    }

    /**
     * Closing does nothing here and the instance keeps working; the real close frees the native
     * engine, and calls after it fail.
     */
    @Override
    public synchronized void close() {
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        return cx;
    }
}
