/*
 * Holds the widget's shared runtime. On construction it registers itself in ValnetiaSdk.widget,
 * starts watching a SiftLifecycleTracker, and builds the configuration, managers, repositories and
 * refreshers that other code reaches through the ValnetiaWidget getters. Cross-screen signals live
 * here as flows, such as the current step, the banned flag, back presses and the two close flags,
 * so screens share state by collecting them. The HTTP client and the SVG image loader are built
 * lazily on first request. Shutdown goes through onWidgetClosed, which clears cached session
 * values, asks the close listener to close, cancels the four scopes and then calls onWidgetDead.
 */
package com.valnetia.mobilewidget.widget

import android.app.Application
import androidx.annotation.Keep
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.jakewharton.threetenabp.AndroidThreeTen
import com.obneren.obneren.EventReporter
import com.valnetia.mobilewidget.dependency.AppDependencies
import com.valnetia.mobilewidget.BillingLocationsRepository
import com.valnetia.mobilewidget.ConnectivityObserver
import com.valnetia.mobilewidget.KeysConfig
import com.valnetia.mobilewidget.LanguageManager
import com.valnetia.mobilewidget.ValnetiaConfiguration
import com.valnetia.mobilewidget.ValnetiaSdk
import com.valnetia.mobilewidget.SdkLauncher
import com.valnetia.mobilewidget.ThemeManager
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.api.ValnetiaThemes
import com.valnetia.mobilewidget.api.interceptor.BannedUserInterceptor
import com.valnetia.mobilewidget.core.SiftHost
import com.valnetia.mobilewidget.core.SiftLifecycleTracker
import com.valnetia.mobilewidget.core.service.TimerViewModel
import com.valnetia.mobilewidget.core.service.WidgetViewModel
import com.valnetia.mobilewidget.localization.LocalizationManager
import com.valnetia.mobilewidget.model.local.Destination
import com.valnetia.mobilewidget.model.local.ParcelableState
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import io.sentry.okhttp.SentryOkHttpInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import siftscience.android.Sift
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Property initializers and init blocks run top to bottom, so each field may use only fields
 * declared above it. For example, repoProvider needs widgetAliveObserver, and localization needs
 * repoProvider and languageManager.
 */
@Keep
internal class ValnetiaWidgetImpl(
    private val application: Application,
    private val environment: ValnetiaEnvironment,
    val theme: ValnetiaThemes = ValnetiaThemes.SYSTEM,
    singleUser: Boolean = false,
    private val onWidgetDead: () -> Unit = {},
) : ValnetiaWidget {

    override fun getApplication() = application

    override fun getEnvironment() = environment

    private var keysConfig: KeysConfig? = null

    override fun keysConfig() = keysConfig

    override fun setKeys(keys: KeysConfig) {
        keysConfig = keys
    }

    private val currentStep: MutableStateFlow<ParcelableState> = MutableStateFlow(Destination)
    override fun getCurrentStep() = currentStep

    private val isUserBanned = MutableStateFlow(false)

    override fun isUserBanned() = isUserBanned

    private val mainBackPressed = MutableSharedFlow<Unit>()
    override fun getMainBackPressed() = mainBackPressed

    // A delegated property gets a real JVM getter, and getCurrentlyOpenedScreen would clash with
    // the override below, so the getter is renamed. The same holds for okHttpClient and
    // svgImageLoader.
    @get:JvmName("currentlyOpenedScreenLazy")
    private val currentlyOpenedScreen: MutableStateFlow<Class<*>> by lazy {
        MutableStateFlow<Class<*>>(WidgetHostActivity::class.java)
    }
    override fun getCurrentlyOpenedScreen() = currentlyOpenedScreen

    // With replay = 1, a collector that subscribes late still receives the most recent response
    // code at once.
    private val responseCodeObserver = MutableSharedFlow<Int>(replay = 1)
    fun responseCodeObserver(): Flow<Int> = responseCodeObserver

    // SupervisorJob keeps one failed child from cancelling its siblings or the scope. Only
    // cancelCoroutines ends these scopes.
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override fun getIoScope() = ioScope
    private val widgetScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    override fun getWidgetScope() = widgetScope
    val aliveObserverScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Nothing shown resets this to false, so once closeAllValnetiaActivities runs, every later
    // collector sees true.
    private val shouldCloseObservable = MutableStateFlow(false)
    override fun getShouldCloseObservable(): StateFlow<Boolean> = shouldCloseObservable

    override fun closeAllValnetiaActivities() {
        shouldCloseObservable.value = true
    }

    override fun getOkHttpClient() = okHttpClient

    @get:JvmName("okHttpClientLazy")
    private val okHttpClient: OkHttpClient by lazy {
        val okHttpBuilder = OkHttpClient.Builder()

        // The environment is read through WidgetAccess rather than the local field. This runs on
        // the first getOkHttpClient call, not during construction.
        if (WidgetAccess.requireWidget().configuration().environment != ValnetiaEnvironment.PROD) {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            okHttpBuilder.addInterceptor(loggingInterceptor)
        }
        // A run may send the widget's calls to the local stand-in server (stubs), in any environment.
        com.valnetia.stubs.LocalRoutingInterceptor.fromSystemProperty()?.let { okHttpBuilder.addInterceptor(it) }

        // OkHttp runs application interceptors in the order they are added. When present, the
        // logging interceptor wraps all the others, and BannedUserInterceptor sits closest to the
        // network.
        okHttpBuilder
            .addInterceptor(SentryOkHttpInterceptor(captureFailedRequests = true))
            .addInterceptor(BannedUserInterceptor())
            .run {
                // callTimeout bounds the whole call. A request that spends 40 s connecting and 40
                // s reading fails at 60 s, even though each phase stays under its own limit.
                val timeout = 60L
                callTimeout(timeout, TimeUnit.SECONDS).connectTimeout(timeout, TimeUnit.SECONDS).writeTimeout(
                    timeout,
                    TimeUnit.SECONDS,
                ).readTimeout(timeout, TimeUnit.SECONDS)
            }
            .build()
    }

    private val widgetShouldClose = MutableStateFlow(false)

    // The mutable type is returned, so any caller can set this flag, not just observe it.
    override fun getWidgetShouldClose(): MutableStateFlow<Boolean> {
        return widgetShouldClose
    }

    override fun getSvgImageLoader() = svgImageLoader

    @get:JvmName("svgImageLoaderLazy")
    private val svgImageLoader: ImageLoader by lazy {
        // Uses the application context so the loader does not hold on to an activity. SvgDecoder
        // lets Coil decode SVG sources.
        ImageLoader.Builder(application.applicationContext)
            .components(
                ComponentRegistry.Builder().apply {
                    add(SvgDecoder.Factory())
                }.build(),
            )
            .build()
    }

    // Runs before any field declared below is set. Code reached from later initializers that reads
    // ValnetiaSdk.widget gets this partly built instance.
    init {
        ValnetiaSdk.widget = this
        AndroidThreeTen.init(application)
    }

    private val widgetAliveObserver: SiftHost = SiftLifecycleTracker(application)

    // Skips the current state and reacts once to the next time the observer reports false
    private fun observeWidgetLifecycle(observer: SiftHost) = aliveObserverScope.launch {
        (observer as SiftLifecycleTracker).ghostState
            .filter { !it }
            .drop(1)
            .take(1)
            .collect(ShouldCloseCollector(this@ValnetiaWidgetImpl))
    }

    // Must stay below widgetAliveObserver, or the observer would still be null here. The filter
    // keeps only false values, drop(1) discards the first of them, and take(1) ends collection
    // after the next. So for ghostState emissions false, true, false, only the third reaches
    // ShouldCloseCollector.
    init {
        observeWidgetLifecycle(widgetAliveObserver)
    }

    private val applicationId: String = application.applicationContext.packageName

    override fun getApplicationId(): String = applicationId

    private val configuration = ValnetiaConfiguration(environment, singleUser)

    override fun configuration() = configuration

    private val languageManager = LanguageManager(
        application.applicationContext,
        Locale.getDefault()
    )

    override fun languageManager() = languageManager

    private val sumSubManager = SdkLauncher()

    override fun sumSubManager() = sumSubManager

    private val repoProvider = AppDependencies(
        application.applicationContext,
        widgetAliveObserver as SiftLifecycleTracker,
        environment
    )

    override fun repoProvider() = repoProvider

    private val themeManager = ThemeManager(application.applicationContext, theme)

    override fun themeManager() = themeManager

    private val connectivityManager = ConnectivityObserver(application.applicationContext)

    override fun connectivityManager() = connectivityManager

    private val localization = LocalizationManager(
        languageManager,
        repoProvider.localizationRepository,
        application.applicationContext
    )

    override fun localization() = localization

    private val billingAddressManager = BillingLocationsRepository()
    override fun billingAddressManager() = billingAddressManager

    // Dispatchers.Main.immediate runs timer work at once when already on the main thread, instead
    // of reposting it.
    val timerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val quoteRefresher = TimerViewModel(timerScope, 127)
    override fun quoteRefresher() = quoteRefresher
    private val transactionRefresher = WidgetViewModel(timerScope)
    fun transactionRefresher() = transactionRefresher

    override fun widgetAliveObserver() = widgetAliveObserver

    override fun obneRenDeviceId(): String? = EventReporter.deviceId(application)

    override fun onWidgetClosed() {
        // Suspends until stateFlow yields a false value. Only then does the cleanup below run.
        widgetScope.launch {
            (widgetAliveObserver as SiftLifecycleTracker).stateFlow.first { widgetIsDead -> !widgetIsDead }

            // A Sift failure is logged and swallowed, so the rest of the cleanup still runs.
            try {
                Sift.unsetUserId()
            } catch (e: Exception) {
                WidgetAccess.logWidgetError("Sift error", e)
            }

            (widgetAliveObserver as SiftLifecycleTracker).unregister()

            // Resets the cached localizations, emails, phone and quotes, so a later session does
            // not start with this user's values.
            with(repoProvider) {
                localizationRepository.localizations.value = emptyMap()
                sessionStateHolder.email.value = null
                emailStateStore.email.value = null
                settingsRepository.run {
                    clearValue()
                    phone.value = null
                    quote.value = null
                    cachedQuote.value = null
                }
            }

            // Removes every planted Timber tree, so logging after this point produces no output.
            Timber.uprootAll()

            // A fresh scope is used because widgetScope is cancelled right after. The close
            // callback therefore still runs on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                ValnetiaSdk.closeListener?.closeWidget()
            }
            // This cancels the scope running this very coroutine. It is the last step, so the
            // coroutine has no later suspension point where it would stop.
            cancelCoroutines()
        }
        // The handler is registered at once, not inside the coroutine. It fires when widgetScope's
        // job completes after cancelCoroutines, or immediately if the job has already finished.
        // Each call to onWidgetClosed adds another handler.
        widgetScope.coroutineContext[Job]?.invokeOnCompletion { onWidgetDead() }
    }

    // A cancelled scope cannot run new work: later launches on any of these four scopes are
    // cancelled immediately. The main-thread scope created in onWidgetClosed is not among them.
    override fun cancelCoroutines() {
        ioScope.cancel()
        timerScope.cancel()
        widgetScope.cancel()
        aliveObserverScope.cancel()
    }
}
