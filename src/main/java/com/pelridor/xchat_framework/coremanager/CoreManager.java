/*
 * Keeps process-wide static state: created cores, registered implementation classes, registered
 * clients and a per-class cache of annotated receiver methods. getCore reads the core cache, then
 * under the class lock builds a missing core through createCore, which uses a registered class or
 * findImplClass and a no-argument constructor. notifyClients moves to the main thread if needed,
 * and dispatch walks the clients. It tries annotated receivers first and falls back to the client
 * interface's own methods. invoke reports whether the arguments fit, so the search can go on to
 * the next overload.
 */
package com.pelridor.xchat_framework.coremanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the app's cores and their clients.
 * <p>
 * getCore(Class) returns the one implementation of a core interface. It is the class registered
 * for it with registerCore, or else the class named after the interface in its package
 * (IFooCore or FooCore gives FooCoreImpl), created on first use.
 * <p>
 * Clients are registered with addClient. notifyClients(clientClass, methodName, args) calls, on
 * the main thread, every method named methodName that a registered object marks with
 * {@code @CoreClient(coreClientClass = clientClass)} (or {@code @CoreEvent}), or, for an object
 * that implements clientClass, its own methodName.
 */
public class CoreManager {

    private static final String TAG = "CoreManager";

    /**
     * Core instances by interface, filled lazily by getCore or directly by registerCore.
     */
    private static final Map<Class<?>, Object> cores = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Class<?>> coreClasses = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so dispatch can iterate while a called method adds or removes clients; each
     * loop sees the list as it stood when the loop began.
     */
    private static final List<Object> clients = new CopyOnWriteArrayList<>();
    /**
     * Filled once per concrete class and never cleared.
     */
    private static final Map<Class<?>, List<Method>> receiverMethods = new ConcurrentHashMap<>();
    private static Handler mainHandler;

    private CoreManager() {
    }

    /**
     * Registers the implementation class that getCore creates for coreClass.
     */
    public static <T> void registerCore(Class<T> coreClass, Class<? extends T> implClass) {
        coreClasses.put(coreClass, implClass);
        // Drops an instance already created, so the next getCore builds one from the new class.
        cores.remove(coreClass);
    }

    /**
     * Registers a ready-made implementation of coreClass.
     */
    public static <T> void registerCore(Class<T> coreClass, T core) {
        // Replaces any cached core; a later registerCore with a class drops this instance again.
        cores.put(coreClass, core);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> coreClass) {
        if (coreClass == null) {
            return null;
        }
        Object core = cores.get(coreClass);
        // The lock-free read serves the common case; the second read under the lock keeps two
        // threads from both creating the core.
        if (core == null) {
            synchronized (CoreManager.class) {
                core = cores.get(coreClass);
                if (core == null) {
                    core = createCore(coreClass);
                    // A failed lookup caches nothing, so each later call searches and logs again.
                    if (core != null) {
                        cores.put(coreClass, core);
                    }
                }
            }
        }
        return (T) core;
    }

    private static Object createCore(Class<?> coreClass) {
        Class<?> implClass = coreClasses.get(coreClass);
        if (implClass == null) {
            implClass = findImplClass(coreClass);
        }
        if (implClass == null) {
            Log.e(TAG, "no implementation of " + coreClass.getName());
            return null;
        }
        try {
            // Private no-argument constructors work too; a class without a no-argument constructor
            // ends in IllegalStateException.
            java.lang.reflect.Constructor<?> constructor = implClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (InvocationTargetException e) {
            // Unwraps, so the exception thrown by the constructor itself becomes the cause.
            throw new IllegalStateException("cannot create " + implClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + implClass.getName(), e);
        }
    }

    private static Class<?> findImplClass(Class<?> coreClass) {
        // A concrete class is its own implementation.
        if (!coreClass.isInterface() && !Modifier.isAbstract(coreClass.getModifiers())) {
            return coreClass;
        }
        String pkg = coreClass.getPackage() == null ? "" : coreClass.getPackage().getName() + ".";
        String name = coreClass.getSimpleName();
        List<String> candidates = new ArrayList<>();
        // Example: IAuthCore gives AuthCoreImpl, then IAuthCoreImpl, in the interface's package;
        // BanCore gives only BanCoreImpl, as its second letter is lower case.
        if (name.length() > 1 && name.charAt(0) == 'I' && Character.isUpperCase(name.charAt(1))) {
            candidates.add(pkg + name.substring(1) + "Impl");
        }
        candidates.add(pkg + name + "Impl");
        for (String candidate : candidates) {
            try {
                // Loading with initialize true runs the candidate's static initializers; a found
                // class that does not implement coreClass is skipped.
                Class<?> implClass = Class.forName(candidate, true, coreClass.getClassLoader());
                if (coreClass.isAssignableFrom(implClass)) {
                    return implClass;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        return null;
    }

    public static void addClient(Object client) {
        // contains uses equals, so an object equal to a registered client is not added again.
        if (client == null || clients.contains(client)) {
            return;
        }
        // Scanning here fills the receiver cache before the first dispatch reaches this client.
        findReceivers(client.getClass());
        clients.add(client);
    }

    public static void removeClient(Object client) {
        if (client != null) {
            clients.remove(client);
        }
    }

    /**
     * Calls methodName with args on every registered client of clientClass, on the main thread.
     * From the main thread the calls happen before this returns.
     */
    public static void notifyClients(final Class<?> clientClass, final String methodName, Object... args) {
        if (clientClass == null || methodName == null) {
            return;
        }
        // A null varargs array becomes one null argument, so it can still reach a one-parameter
        // method.
        final Object[] callArgs = args == null ? new Object[]{null} : args;
        // Off the main thread the call is only posted, so it runs later and the caller does not
        // wait; the args array is shared, so later changes to it are seen by the posted call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(clientClass, methodName, callArgs);
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatch(clientClass, methodName, callArgs);
                }
            });
        }
    }

    /**
     * Synchronized so that two background threads create only one Handler.
     */
    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void dispatch(Class<?> clientClass, String methodName, Object[] args) {
        for (Object client : clients) {
            // A client removed by an earlier call in this round is skipped.
            if (!clients.contains(client)) {
                continue;
            }
            boolean called = false;
            // Only the first annotated method with this name and receiver class that accepts the
            // arguments is called for a client.
            for (Method method : findReceivers(client.getClass())) {
                if (method.getName().equals(methodName) && receiverClass(method) == clientClass
                        && invoke(client, method, args)) {
                    called = true;
                    break;
                }
            }
            // The interface fallback runs only when no annotated receiver took the call, so a
            // client with both gets one call.
            if (!called && clientClass.isInstance(client)) {
                // Overloads are tried in the order reflection returns them until one accepts the
                // arguments.
                for (Method method : clientClass.getMethods()) {
                    if (method.getName().equals(methodName) && invoke(client, method, args)) {
                        break;
                    }
                }
            }
        }
    }

    private static Class<?> receiverClass(Method method) {
        CoreClient coreClient = method.getAnnotation(CoreClient.class);
        // If both annotations are present, CoreClient's class is used.
        if (coreClient != null) {
            return coreClient.coreClientClass();
        }
        CoreEvent coreEvent = method.getAnnotation(CoreEvent.class);
        return coreEvent == null ? null : coreEvent.coreClientClass();
    }

    /**
     * Returns false when the method does not take these arguments.
     */
    private static boolean invoke(Object client, Method method, Object[] args) {
        // A different parameter count skips the method without trying the call.
        if (method.getParameterTypes().length != args.length) {
            return false;
        }
        try {
            method.invoke(client, args);
        } catch (IllegalArgumentException e) {
            return false;
        } catch (IllegalAccessException e) {
            // Access failures and exceptions thrown by the receiver are logged and still count as
            // handled, so no other overload is tried and nothing reaches the caller of
            // notifyClients.
            Log.e(TAG, "cannot call " + method, e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "error in " + method, e.getCause());
        }
        return true;
    }

    private static List<Method> findReceivers(Class<?> clazz) {
        List<Method> methods = receiverMethods.get(clazz);
        if (methods != null) {
            return methods;
        }
        methods = new ArrayList<>();
        // Walks the superclass chain, so annotated methods of base classes, private ones included,
        // are found; interfaces are not searched.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            // Skips classes of the android, androidx and java packages but keeps walking upward.
            if (c.getName().startsWith("android.") || c.getName().startsWith("androidx.")
                    || c.getName().startsWith("java.")) {
                continue;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(CoreClient.class) || method.isAnnotationPresent(CoreEvent.class)) {
                    // Lets private and package-private receivers be invoked from dispatch.
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        // Two threads may scan the same class at once; the later put replaces an equal list.
        receiverMethods.put(clazz, methods);
        return methods;
    }
}
