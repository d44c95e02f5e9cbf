/*
 * Builds event objects by reflection, from a Class or from a fully qualified class name, and posts
 * them on the default EventBus; on any failure the stack trace is printed and the event is not
 * posted.
 */
package com.quarenia.trade.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {
    public static <T> void postConstructedEvent(Class<T> eventClass, Object... args) {
        try {
            // The constructor is looked up by the exact runtime classes of the arguments, so a
            // boxed Integer does not match an int parameter, and a null argument throws here; both
            // cases end in the catch.
            Class[] arrayOfClass = new Class[args.length];
            for (int i = 0, length = args.length; i < length; i++) {
                arrayOfClass[i] = args[i].getClass();
            }
            T event = eventClass.getConstructor(arrayOfClass).newInstance(args);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postNoArgEventByName(String eventClassName) {
        try {
            // Requires an accessible no-argument constructor.
            Object event = Class.forName(eventClassName).newInstance();
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postConstructedEventByName(String eventClassName, Object... args) {
        try {
            // A missing class is caught here; construction errors are caught inside
            // postConstructedEvent.
            Class<?> tClass = Class.forName(eventClassName);
            postConstructedEvent(tClass, args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
