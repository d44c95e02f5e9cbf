/*
 * Declares the contract that widget screens and helpers read shared services through: application
 * data, HTTP and SVG image loading, configuration and keys, localization, theming, connectivity,
 * repositories, two coroutine scopes, and state flows for the open screen, current step, close
 * request, ban status and back presses. ShouldCloseCollector calls onWidgetClosed for each value
 * it receives. Implementations decide which members are backed.
 */
package com.valnetia.mobilewidget.widget;

import android.app.Application;

import com.valnetia.mobilewidget.BillingLocationsRepository;
import com.valnetia.mobilewidget.ConnectivityObserver;
import com.valnetia.mobilewidget.KeysConfig;
import com.valnetia.mobilewidget.LanguageManager;
import com.valnetia.mobilewidget.ValnetiaConfiguration;
import com.valnetia.mobilewidget.SdkLauncher;
import com.valnetia.mobilewidget.ThemeManager;
import com.valnetia.mobilewidget.api.ValnetiaEnvironment;
import com.valnetia.mobilewidget.core.SiftHost;
import com.valnetia.mobilewidget.core.service.TimerViewModel;
import com.valnetia.mobilewidget.dependency.AppDependencies;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.local.ParcelableState;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import okhttp3.OkHttpClient;

public interface ValnetiaWidget {
    Application getApplication();

    String getApplicationId();

    coil.ImageLoader getSvgImageLoader();

    OkHttpClient getOkHttpClient();

    ValnetiaConfiguration configuration();

    KeysConfig keysConfig();

    /**
     * Replaces the value that keysConfig() returns in implementations that back both members.
     */
    void setKeys(KeysConfig config);

    LocalizationManager localization();

    LanguageManager languageManager();

    ThemeManager themeManager();

    MutableStateFlow<Class<?>> getCurrentlyOpenedScreen();

    MutableStateFlow<ParcelableState> getCurrentStep();

    ConnectivityObserver connectivityManager();

    TimerViewModel quoteRefresher();

    SdkLauncher sumSubManager();

    BillingLocationsRepository billingAddressManager();

    AppDependencies repoProvider();

    ValnetiaEnvironment getEnvironment();

    CoroutineScope getIoScope();

    CoroutineScope getWidgetScope();

    void cancelCoroutines();

    String obneRenDeviceId();

    /**
     * Returns MutableStateFlow, while getShouldCloseObservable() returns StateFlow; the two types differ, so callers
     * cannot swap one for the other.
     */
    MutableStateFlow getWidgetShouldClose();

    StateFlow getShouldCloseObservable();

    /**
     * Despite the boolean-style name, this returns a mutable flow, so callers can observe the ban
     * status and also write it.
     */
    MutableStateFlow isUserBanned();

    /**
     * A MutableSharedFlow keeps no current value, so a back press emitted before anyone collects
     * is not replayed unless the flow was built with a replay buffer.
     */
    MutableSharedFlow getMainBackPressed();

    SiftHost widgetAliveObserver();

    void closeAllValnetiaActivities();

    /**
     * ShouldCloseCollector calls this on every emission, whatever Boolean it carries.
     */
    void onWidgetClosed();
}
