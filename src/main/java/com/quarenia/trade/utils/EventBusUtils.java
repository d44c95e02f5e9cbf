/*
 * Helpers around the default greenrobot EventBus that replace the sticky event held for a class.
 * postNewEvent builds the event by reflection from constructor arguments, and postEventByName does
 * the same starting from a class name.
 */
package com.quarenia.trade.utils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Constructor;

public class EventBusUtils {

    public static <T> void removeStickyEvent(Class<T> tClass) {
        Object stickyEvent = EventBus.getDefault().getStickyEvent(tClass);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    public static <T> void repostStickyEvent(Class<T> tClass) {
        Object event = EventBus.getDefault().getStickyEvent(tClass);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        // Removing and then posting the same object delivers it to subscribers again as a fresh
        // sticky post.
        EventBus.getDefault().postSticky(event);
    }

    public static <T> void postNewEvent(Class<T> tClass, Object... params) {
        try {
            Object stickyEvent = EventBus.getDefault().getStickyEvent(tClass);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
            Class[] classes = new Class[params.length];
            for (int i = 0; i < params.length; i++) {
                classes[i] = params[i].getClass();
            }
            // getConstructor needs the exact runtime classes, so an Integer argument does not find
            // a constructor declared with int or with a supertype.
            Constructor<T> c = tClass.getConstructor(classes);
            T event = c.newInstance(params);
            EventBus.getDefault().postSticky(event);
        } catch (Exception e) {
            // The old sticky event has already been removed by this point, so a failed build
            // leaves no sticky event of that class.
            e.printStackTrace();
        }
    }

    public static void postEventByName(String tClass, Object... params) {
        try {
            postNewEvent(Class.forName(tClass), params);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
