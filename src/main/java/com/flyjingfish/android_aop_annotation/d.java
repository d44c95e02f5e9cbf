/*
 * Boxes boolean, int and long into Object, and unboxes an Object back to boolean, int, long or
 * String. A null input becomes false, 0, 0 or null, and any other wrong type throws
 * ClassCastException naming the actual class.
 */
package com.flyjingfish.android_aop_annotation;

import java.util.regex.Pattern;

/**
 * @Description 转换
 */
public final class d {
    private static final Pattern a = Pattern.compile("\\[\\]");

    public static Object a(boolean val){
        return val;
    }

    public static boolean b(Object val){
        if (val == null){
            return false;
        }
        if (val instanceof Boolean){
            return (boolean) val;
        }
        throw new ClassCastException(val.getClass().getName() + " can not be converted to boolean");
    }
    public static Object c(int val){
        return val;
    }

    public static int d(Object val){
        if (val == null){
            return 0;
        }
        // Any Number is accepted and narrowed by intValue, so a Double 3.9 yields 3 and a Long
        // above Integer.MAX_VALUE wraps around.
        if (val instanceof Number){
            return ((Number) val).intValue();
        }
        throw new ClassCastException(val.getClass().getName() + " can not be converted to int");
    }
    public static Object e(long val){
        return val;
    }

    public static long f(Object val){
        if (val == null){
            return 0;
        }
        // Any Number subclass is accepted, so a Double 2.7 gives 2 by truncation.
        if (val instanceof Number){
            return ((Number) val).longValue();
        }
        throw new ClassCastException(val.getClass().getName() + " can not be converted to long");
    }

    public static String g(Object val){
        if (val == null){
            return null;
        }
        if (val instanceof String){
            return (String) val;
        }
        throw new ClassCastException(val.getClass().getName() + " can not be converted to String");
    }
}
