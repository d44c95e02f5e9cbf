package com.quarenia.trade.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The application, set once by init from Application.onCreate, and a count of the activities
 * alive (created and not yet destroyed).
 */
public class AppContext implements Application.ActivityLifecycleCallbacks {

    private static final AppContext INSTANCE = new AppContext();

    private static Application application;

    private int activityCount;

    /** The class names of the activities alive, one entry per activity. */
    private final java.util.List<String> aliveActivities = new java.util.ArrayList<>();

    /** The activity most recently created or resumed, until it is destroyed. */
    private java.lang.ref.WeakReference<Activity> currentActivity;

    public static void init(Application app) {
        if (application == app) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(INSTANCE);
        }
        application = app;
        app.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context appContext() {
        return application;
    }

    public static Context provideContext() {
        return application;
    }

    /** The context to read resources with: the application's. */
    public static Context getResourceContext() {
        return application;
    }

    public static AppContext getApp() {
        return INSTANCE;
    }

    public static Activity getCurrentActivity() {
        java.lang.ref.WeakReference<Activity> ref = INSTANCE.currentActivity;
        return ref != null ? ref.get() : null;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public boolean hasActivity(String className) {
        return aliveActivities.contains(className);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount++;
        aliveActivities.add(activity.getClass().getName());
        currentActivity = new java.lang.ref.WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new java.lang.ref.WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
        aliveActivities.remove(activity.getClass().getName());
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }
}
