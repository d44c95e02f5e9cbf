/*
 * Backs only three members of ValnetiaWidget: an IO coroutine scope, a close-request flow and a
 * ban-status flow. All three are created once, when the object is constructed. Every other member
 * throws, so callers may touch only getIoScope, getWidgetShouldClose and isUserBanned. The two
 * flows are separate objects, so writing one never changes the other.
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

import kotlin.NotImplementedError;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import okhttp3.OkHttpClient;

/**
 * Stand-in widget: only the IO scope and the close/banned flows are backed,
 * every other member throws NotImplementedError.
 */
public final class ValnetiaWidgetStandIn implements ValnetiaWidget {

    /**
     * CoroutineScope(Dispatchers.IO) adds its own Job, so coroutines launched here run on the IO
     * pool and can be cancelled together through that Job. getIoScope returns this same instance
     * on every call.
     */
    public final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final MutableStateFlow widgetShouldClose;
    public final MutableStateFlow userBanned;

    /**
     * Both flows start at false. MutableStateFlow conflates equal values, so a collector sees a
     * new emission only on a change. For example, false then true emits true, and setting true
     * again emits nothing.
     */
    public ValnetiaWidgetStandIn() {
        Boolean initial = Boolean.FALSE;
        widgetShouldClose = StateFlowKt.MutableStateFlow(initial);
        userBanned = StateFlowKt.MutableStateFlow(initial);
    }

    @Override
    public final Application getApplication() {
        // NotImplementedError extends Error, not Exception, so a catch (Exception e) around any
        // throwing member here will not stop it.
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final String getApplicationId() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final coil.ImageLoader getSvgImageLoader() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final OkHttpClient getOkHttpClient() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final ValnetiaConfiguration configuration() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final KeysConfig keysConfig() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final void setKeys(KeysConfig newKeysConfig) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final LocalizationManager localization() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final LanguageManager languageManager() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final ThemeManager themeManager() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final MutableStateFlow getCurrentlyOpenedScreen() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final MutableStateFlow getCurrentStep() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final ConnectivityObserver connectivityManager() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final TimerViewModel quoteRefresher() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final SdkLauncher sumSubManager() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final BillingLocationsRepository billingAddressManager() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final AppDependencies repoProvider() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final ValnetiaEnvironment getEnvironment() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final CoroutineScope getIoScope() {
        return ioScope;
    }

    @Override
    public final CoroutineScope getWidgetScope() {
        // Unlike getIoScope, no widget scope is held, so code that launches on getWidgetScope
        // cannot run against this class.
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final void cancelCoroutines() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final String obneRenDeviceId() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * This is the only way to reach the close request here, because getShouldCloseObservable
     * throws. Readers must collect this mutable flow directly.
     */
    @Override
    public final MutableStateFlow getWidgetShouldClose() {
        return widgetShouldClose;
    }

    @Override
    public final StateFlow getShouldCloseObservable() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Returns the flow created in the constructor. It reads false until someone sets its value.
     */
    @Override
    public final MutableStateFlow isUserBanned() {
        return userBanned;
    }

    @Override
    public final MutableSharedFlow getMainBackPressed() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final SiftHost widgetAliveObserver() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final void closeAllValnetiaActivities() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * ShouldCloseCollector types its widget as ValnetiaWidgetImpl, so an instance of this class
     * cannot be handed to it and reach this method that way.
     */
    @Override
    public final void onWidgetClosed() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
