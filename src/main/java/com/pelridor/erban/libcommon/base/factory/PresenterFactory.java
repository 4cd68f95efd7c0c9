/*
 * Maps a screen class to the presenter class named by one of two runtime annotations and builds it
 * through its no-argument constructor. A screen with neither annotation yields null rather than an
 * error.
 */
package com.pelridor.erban.libcommon.base.factory;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;

import java.lang.reflect.Constructor;

/**
 * Creates the presenter a screen class names with @PresenterBinding or @CreatePresenter (its own
 * or a superclass's). A screen without either gets none (null).
 */
public class PresenterFactory {

    private PresenterFactory() {
    }

    public static Class<?> presenterClass(Class<?> viewClass) {
        // Both annotations are @Inherited, so the very first pass already sees one declared on a
        // superclass, and a @PresenterBinding anywhere up the chain wins over a @CreatePresenter
        // on the class itself.
        for (Class<?> c = viewClass; c != null && c != Object.class; c = c.getSuperclass()) {
            PresenterBinding binding = c.getAnnotation(PresenterBinding.class);
            if (binding != null) {
                return binding.value();
            }
            CreatePresenter create = c.getAnnotation(CreatePresenter.class);
            if (create != null) {
                return create.value();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <P extends BaseMvpPresenter<?>> P create(Class<?> viewClass) {
        Class<?> presenterClass = presenterClass(viewClass);
        if (presenterClass == null) {
            return null;
        }
        try {
            Constructor<?> constructor = presenterClass.getDeclaredConstructor();
            // Lets a private constructor work. A missing constructor, an abstract class or a
            // throwing constructor ends as IllegalStateException.
            constructor.setAccessible(true);
            return (P) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create presenter " + presenterClass.getName(), e);
        }
    }
}
