/*
 * Walks a dotted field path one segment at a time, each value becoming the owner of the next. The
 * setter resolves every segment but the last through the getter, then writes the last field.
 * findField checks the runtime class and then each superclass, and makes the found field
 * accessible.
 */
package com.dravadex.yunduoketang.util;

import java.lang.reflect.Field;

/** 按“a.b.c”形式的路径读写（私有）字段；路径不存在时抛出 ReflectException */
public class ReflectUtils {

    public static class ReflectException extends RuntimeException {
        public ReflectException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static Object reflect(Object target, String path) {
        Object current = target;
        // For "a.b", this reads target.a and then that object's b. A null value midway makes
        // findField throw for the next segment.
        for (String name : path.split("\\.")) {
            current = get(current, name, path);
        }
        return current;
    }

    /** 把路径末端的字段设为 value；args 不使用 */
    public static Object reflect(Object target, String path, Object[] args, Object value) {
        int dot = path.lastIndexOf('.');
        // With no dot, the target owns the field. For "a.b.c", the owner is the value of "a.b".
        Object owner = dot < 0 ? target : reflect(target, path.substring(0, dot));
        // When there is no dot, dot + 1 is 0, so the whole path is the field name.
        String name = path.substring(dot + 1);
        try {
            findField(owner, name, path).set(owner, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new ReflectException("cannot set " + path, e);
        }
        // Returns the object that was written to, not the field's old value.
        return owner;
    }

    private static Object get(Object owner, String name, String path) {
        try {
            return findField(owner, name, path).get(owner);
        } catch (IllegalAccessException e) {
            throw new ReflectException("cannot read " + path, e);
        }
    }

    private static Field findField(Object owner, String name, String path) {
        if (owner == null) {
            throw new ReflectException("null before " + name + " in " + path, null);
        }
        // The search stops at the first match, so a subclass field hides a superclass field of the
        // same name.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // 继续找父类
            }
        }
        throw new ReflectException("no field " + name + " in " + owner.getClass().getName(), null);
    }
}
