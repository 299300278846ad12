// Stand-in for the welranor utils ClassUtils: reads and writes a (private, inherited) field by name.
package com.welranor.utils.other;

import java.lang.reflect.Field;

public final class ClassUtils {
    public static Object getFieldValue(Object obj, String name) {
        try {
            return field(obj, name).get(obj);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    public static void setFieldValue(Object obj, String name, Object value) {
        try {
            field(obj, name).set(obj, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    private static Field field(Object obj, String name) throws NoSuchFieldException {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
