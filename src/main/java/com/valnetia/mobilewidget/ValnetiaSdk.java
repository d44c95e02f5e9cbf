/*
 * Holds the widget's process-wide state and its two entry points. initialize saves the setup
 * values as JSON in private shared preferences, builds a ValnetiaWidgetImpl, stores it in the
 * static widget field and opens the loading screen. restore reads those saved values back and
 * restarts the widget in a GlobalScope coroutine. clearWidget is handed to the widget so it can
 * drop the static reference.
 */
package com.valnetia.mobilewidget;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valnetia.mobilewidget.api.ValnetiaEnvironment;
import com.valnetia.mobilewidget.api.ValnetiaThemes;
import com.valnetia.mobilewidget.core.JsonConfig;
import com.valnetia.mobilewidget.ui.loading.ValnetiaLoadingActivity;
import com.valnetia.mobilewidget.widget.ValnetiaWidget;
import com.valnetia.mobilewidget.widget.ValnetiaWidgetImpl;
import com.valnetia.mobilewidget.widget.ValnetiaWidgetStandIn;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.serialization.json.Json;

public abstract class ValnetiaSdk {
    public static volatile CloseWidgetListener closeListener;
    public static final Json json;
    public static volatile ValnetiaGPayConfiguration gpayConfig;
    /**
     * Set at the start of initialize and never cleared in this class, so every later call returns
     * at once.
     */
    public static boolean initialized;
    public static volatile PaymentInitiatedListener paymentListener;
    /**
     * Guards restore against re-entry while it runs; it is cleared when restore returns normally.
     */
    public static boolean recreating;
    public static volatile ValnetiaWidgetImpl widget;

    static {
        json = JsonConfig.lazyJson.getValue();
        kotlin.LazyKt.lazy(ValnetiaSdk::createWidget);
    }

    public static final ValnetiaWidgetStandIn createWidget() {
        return new ValnetiaWidgetStandIn();
    }

    public static final Unit clearWidget() {
        widget = null;
        return Unit.INSTANCE;
    }

    public static void restore(final Application application, final boolean option) {
        if (recreating) {
            return;
        }
        recreating = true;
        ValnetiaWidgetImpl valnetiaWidgetImpl = widget;
        if (valnetiaWidgetImpl != null) {
            valnetiaWidgetImpl.closeAllValnetiaActivities();
        }
        if (application == null) {
            throw new IllegalArgumentException("application shouldn't be null on recreation");
        }
        // Reads the same preference file and key that initialize writes. With nothing stored, data
        // stays null and no coroutine starts.
        SharedPreferences prefs = application.getSharedPreferences("VALNETIA_INITIALIZATION_DATA_STORE", Context.MODE_PRIVATE);
        final String string = prefs.getString("VALNETIA_INITIALIZATION_DATA_STORE", null);
        ValnetiaMobileWidgetInternal.InitializationData data = null;
        if (string != null) {
            Json format = json;
            format.getSerializersModule();
            data = format.decodeFromString(ValnetiaMobileWidgetInternal.InitializationData.Companion.serializer(), string);
        }
        if (data != null) {
            // gpayConfig is restored into the static field before the coroutine is launched.
            gpayConfig = data.getGpayConfig();
            final ValnetiaMobileWidgetInternal.InitializationData finalData = data;
            BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StartWidgetCoroutine(application, finalData, option).invoke(continuation));
        }
        recreating = false;
    }

    public static void initialize(final Application application, final ValnetiaEnvironment environment, final String requestId, final String stateValue, final boolean option, final ValnetiaThemes themes) {
        if (initialized) {
            return;
        }
        initialized = true;
        Context applicationContext = application.getApplicationContext();
        // The current gpayConfig is captured in the saved data, so it must be set before
        // initialize for restore to bring it back.
        final ValnetiaMobileWidgetInternal.InitializationData data = new ValnetiaMobileWidgetInternal.InitializationData(environment, requestId, stateValue, option, gpayConfig, themes);
        SharedPreferences.Editor edit = application.getSharedPreferences("VALNETIA_INITIALIZATION_DATA_STORE", Context.MODE_PRIVATE).edit();
        Json format = json;
        format.getSerializersModule();
        final String encoded = format.encodeToString(ValnetiaMobileWidgetInternal.InitializationData.Companion.serializer(), data);
        // commit writes synchronously, so the data is stored before the loading activity starts.
        edit.putString("VALNETIA_INITIALIZATION_DATA_STORE", encoded).commit();
        ValnetiaWidget current = widget;
        if (current != null) {
            // Coroutines of the previous widget are cancelled before it is replaced.
            current.cancelCoroutines();
        }
        final ValnetiaWidgetImpl valnetiaWidgetImpl = new ValnetiaWidgetImpl(application, environment, themes, option, ValnetiaSdk::clearWidget);
        // stateValue is put into the settings repository's token before the widget is published in
        // the static field.
        valnetiaWidgetImpl.repoProvider().settingsRepository.token.setValue(stateValue);
        widget = valnetiaWidgetImpl;
        Intent intent = new Intent(applicationContext, ValnetiaLoadingActivity.class);
        intent.putExtra("extra.request_id", requestId);
        // The new-task flag is needed because the activity is started from the application context
        // rather than from an activity.
        intent.setFlags(intent.getFlags() + Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
    }
}
