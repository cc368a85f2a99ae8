/*
 * Gives a single emptiness test that treats null the same as zero-length text, collections, maps
 * and arrays.
 */
package com.dravadex.yunduoketang.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class CheckUtil {

    /** null、空字符串、空集合、空 Map、空数组为空；数字 0 不算空 */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Primitive arrays count here too, since Array.getLength handles int[] as well as
        // Object[].
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        // Any other type, such as a bean or a boxed number, counts as present as soon as it is
        // non-null.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
