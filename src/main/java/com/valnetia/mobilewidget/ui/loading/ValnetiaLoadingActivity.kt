/*
 * Runs the loading screen that resolves an invoice or stored request, applies the returned keys
 * and style, starts error and analytics reporting, and then runs the request step. Work is
 * launched in the view model's scope and guarded by stored jobs, so a running load is not started
 * twice. Results arrive through the view model's state flows and event flow: a loaded config leads
 * to the request step, and a step result opens the sell or buy screen with the payment result and
 * closes this one. Any error shows a dialog that can close the screen or retry the step that
 * failed.
 */
package com.valnetia.mobilewidget.ui.loading

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obneren.obneren.EventReporter
import com.valnetia.mobilewidget.ValnetiaSdk
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.core.ui.WidgetLoaderUtils
import com.valnetia.mobilewidget.databinding.LoadingBaseBinding
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.ui.ValnetiaMainBuyActivity
import com.valnetia.mobilewidget.ui.ValnetiaMainSellActivity
import com.valnetia.mobilewidget.usecase.CryptocurrencyNotAvailableException
import com.valnetia.mobilewidget.usecase.CurrencyNotAvailableWidgetException
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.fragment.FragmentLifecycleIntegration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ValnetiaLoadingActivity : BaseActivity<LoadingBaseBinding>(ScreenType.LOADING, false) {

    /**
     * Lazy so that ResultCollector and this activity share the same view model instance.
     */
    val viewModelDelegate: Lazy<LoadingViewModel> = viewModels()

    override fun createViewBinding() = LoadingBaseBinding.inflate(layoutInflater)

    override fun onViewBound(binding: LoadingBaseBinding) {
        binding.titleText.text = localizationManager.value.getMessage("mobsdk.widget_loading")
    }

    override fun onViewReady(binding: LoadingBaseBinding, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        // On recreation the view model still holds its jobs and flows, so nothing is restarted.
        if (savedInstanceState != null) return

        // The resolve-step path skips loading: it styles the loader and sends an event so the
        // event flow produces the step result.
        if (intent.getBooleanExtra("extra.resolve_step", false)) {
            WidgetLoaderUtils.applyLoaderStyle(binding, viewModelDelegate.value.widgetStyle)
            viewModelDelegate.value.eventChannel.trySend(Unit)
        } else {
            startInvoiceStep()
        }
    }

    fun startInvoiceStep() {
        // The deep-link query parameter wins over the extra; for a URI with ?invoice=abc the state
        // is WithInvoice("abc"). Without either, request_id is required and its absence throws.
        val invoiceId = getIntent()
            .data
            ?.getQueryParameter("invoice")
            ?: intent.getStringExtra("extra.invoice_id")
        val state = invoiceId?.let(::WithInvoice)
            ?: requireNotNull(getIntent().getStringExtra("extra.request_id")).let(
                ::RemoteRequestSource
            )

        val viewModel = viewModelDelegate.value
        val job = viewModel.loadRequestJob
        if (job != null && job.isActive) return
        // Launched in the view model scope with the IO scope's context, so the load belongs to the
        // view model rather than to this activity instance.
        viewModel.loadRequestJob = viewModel.viewModelScope.launch(viewModel.ioScope.coroutineContext) {
            viewModel.loadRequest(state)
        }
    }

    override fun onStart() {
        super.onStart()
        // Collectors are registered only on the first start, so later starts do not add duplicate
        // collectors.
        if (!isFirstStart) return
        launchInActivityLifecycle {
            viewModelDelegate.value.loadedState
                .onEach(::handleRequestResult)
                .launchIn(this)
            viewModelDelegate.value.resultState
                .onEach(::handleStepResult)
                .launchIn(this)
        }

        launchInActivityLifecycle {
            // Event-flow results go through ResultCollector, which adds a 500 ms delay before
            // success is handled.
            viewModelDelegate.value.eventFlow.collect(ResultCollector(this@ValnetiaLoadingActivity))
        }
    }

    fun handleRequestResult(state: UiState) {
        when (state) {
            is UiStateSuccess -> {
                // The cast throws if a success carries anything other than RequestWithConfig.
                val result = state.data as RequestWithConfig
                // Keys are set on the widget before Sentry and the event reporter are started.
                WidgetAccess.requireWidget().setKeys(result.keysConfig.keys)
                val config = result.keysConfig.keys
                initSentry()
                config.obneRenParameters
                    .let { EventReporter(applicationContext, it.appId, it.partnerId).sendInstallIfNeeded() }
                // A null binding skips only the styling; the request step still starts.
                viewBinding?.let { WidgetLoaderUtils.applyLoaderStyle(it, result.keysConfig.style) }
                startRequestStep()
            }

            is UiStateError ->
                showErrorDialog(state.throwable, ::retryInvoiceStep)
        }
    }

    /**
     * Picks the invoice or request id in the same order as startInvoiceStep, but wraps it as
     * InvoiceRequest or CachedRequest for the request flow, guarded by its own job.
     */
    fun startRequestStep() {
        val invoiceId = getIntent()
            .data
            ?.getQueryParameter("invoice")
            ?: intent.getStringExtra("extra.invoice_id")
        val flow = invoiceId?.let(::InvoiceRequest)
            ?: requireNotNull(getIntent().getStringExtra("extra.request_id")).let(
                ::CachedRequest
            )

        val viewModel = viewModelDelegate.value
        val job = viewModel.requestStepJob
        if (job != null && job.isActive) return
        viewModel.requestStepJob = viewModel.viewModelScope.launch(viewModel.ioScope.coroutineContext) {
            viewModel.startRequestFlow(flow)
        }
    }

    fun initSentry() {
        // Chooses the DSN and environment name from the widget configuration, so the widget must
        // be set up before this runs.
        SentryAndroid.init(application) { options ->
            options.dsn = if (
                WidgetAccess.requireWidget().configuration().environment == ValnetiaEnvironment.PROD
            ) {
                "https://PROD_SENTRY_KEY@sentry.infra.example/PROD_PROJECT_ID"
            } else {
                "https://DEV_SENTRY_KEY@sentry.dev.example/DEV_PROJECT_ID"
            }
            options.addInAppInclude("com.valnetia.mobilewidget")
            options.isDebug = false
            options.environment =  WidgetAccess.requireWidget().configuration().environment.name
            options.addIntegration(
                FragmentLifecycleIntegration(
                    application,
                    enableFragmentLifecycleBreadcrumbs = true,
                    enableAutoFragmentLifecycleTracing = true,
                )
            )
            // Each event is tagged with the SDK version; events at ERROR or WARNING level return
            // null and are dropped, and all other levels are sent.
            options.setBeforeSend { event, _ ->
                event.setTag("valnetia_sdk_version", "2.2.28")

                when(event.level) {
                    SentryLevel.ERROR, SentryLevel.WARNING -> null
                    else -> event
                }
            }
            options.addEventProcessor(SentryAppEventProcessor())
            options.tracesSampleRate = 0.25
            // The sampler returns 0.25 for every transaction.
            options.setTracesSampler { samplingContext ->
                0.25
            }
        }
    }

    /**
     * Close always finishes the activity. Retry calls onRetry and is added only for errors outside
     * the listed types.
     */
    fun showErrorDialog(error: Throwable, onRetry: () -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setTitle(ErrorMessages.getErrorTitle(localizationManager.value, error))
            .setMessage(ErrorMessages.getErrorMessage(localizationManager.value, error))
            .setNegativeButton(ErrorMessages.getErrorButtonText(localizationManager.value, error)) { dialog, i ->
                finish()
            }
            .apply {
                // For example, ApiException.Server.NotFound gets only the close button, while an
                // error type not listed also offers retry.
                if (
                    error !is ApiException.Server.ServiceUnavailable
                    && error !is ApiException.Server.ServiceUnavailableLegal
                    && error !is ApiException.Server.Validation
                    && error !is CryptocurrencyNotAvailableException
                    && error !is CurrencyNotAvailableWidgetException
                    && error !is ApiException.Server.CurrencyNotAvailable
                    && error !is ApiException.Server.NotFound
                ) setPositiveButton(
                    localizationManager.value.getMessage("mobsdk.widget_button_retry")
                ) { dialog, i ->
                    // Rerun logic
                    onRetry()
                }
            }
            .show()
    }

    private fun retryInvoiceStep() {
        startInvoiceStep()
    }

    private fun retryRequestStep() {
        startRequestStep()
    }

    /**
     * An error retries the request step. A success opens the sell screen when statusFlow is true
     * and the buy screen otherwise, then finishes this activity.
     */
    fun handleStepResult(state: UiState) {
        when (state) {
            is UiStateError -> showErrorDialog(state.throwable, ::retryRequestStep)
            is UiStateSuccess -> {
                // The cast throws if a success carries anything other than PaymentResult.
                val step = state.data as PaymentResult
                val target = if (viewModelDelegate.value.statusFlow.value) {
                    ValnetiaMainSellActivity::class.java
                } else {
                    ValnetiaMainBuyActivity::class.java
                }

                Intent(this, target)
                    .apply {
                        // CLEAR_TOP removes activities above an existing instance of the target in
                        // its task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("extra.widget_step", step)
                    }
                    .let(::startActivity)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy of this activity, resetting the SDK's initialized flag.
        ValnetiaSdk.initialized = false
    }
}
