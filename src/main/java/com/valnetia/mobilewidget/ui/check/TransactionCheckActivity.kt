package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valnetia.mobilewidget.SdkLauncher
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.model.response.TransactionStatus
import com.valnetia.mobilewidget.repository.impl.WidgetStyleStore
import com.valnetia.mobilewidget.usecase.fetchSumSubLocaleToken
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.core.ui.WidgetLoaderUtils
import com.valnetia.mobilewidget.databinding.LoadingBaseBinding
import com.valnetia.mobilewidget.model.local.SumSubVerificationState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Transaction Check Activity
 * Runs the SumSub verification for a transaction and shows its dialogs.
 */
class TransactionCheckActivity : BaseActivity<LoadingBaseBinding>(
    ScreenType.LOADING,
    true
) {

    /**
     * The view model outlives configuration changes, so holdJob and channel persist across
     * recreation.
     */
    internal val viewModel: CheckHoldViewModel by viewModels()

    // SDK Manager - lazy initialization
    private val sumSubManager by lazy { createSumSubManager() }

    // Set once the state and close collectors are running for this activity instance.
    private var observing = false

    companion object {

        /**
         * Called on first access to sumSubManager, not when the activity is constructed.
         */
        private fun createSumSubManager(): SdkLauncher {
            return WidgetAccess.requireWidget().sumSubManager()
        }

        const val FALLBACK_CODE = 0
    }

    override fun createViewBinding(): LoadingBaseBinding = LoadingBaseBinding.inflate(layoutInflater)


    override fun onViewReady(binding: LoadingBaseBinding, savedInstanceState: Bundle?) {
        // Lets data-bound values in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this

        // Style the loader on every creation; start observing the transaction only on first
        // creation, not on configuration changes
        // The style is read once from its current value, so later changes do not restyle the
        // loader.
        WidgetLoaderUtils.applyLoaderStyle(binding, (viewModel.styleRepository as WidgetStyleStore).style.value)
        if (savedInstanceState == null) {
            viewModel.configureForNok()
        }
    }


    // Cancels the previous observation job and starts a new one in the ViewModel scope
    private fun CheckHoldViewModel.configureForNok() {
        // Retry from the error dialog calls this again; without the cancel, two pipelines would
        // update the state at once.
        holdJob?.cancel()
        val base     = emailStore.email.filterNotNull()
        val shows    = base.map { it.transactionStatus }.distinctUntilChanged()
        // A transaction in verification needs the SumSub check; its token is loaded for it.
        val active   = shows.transformLatest { status ->
            if (status == TransactionStatus.VERIFICATION) {
                when (val result = settingsUseCase.fetchSumSubLocaleToken()) {
                    is SuccessResult<*> -> emit(Verification(result.value as SumSubVerificationState))
                    is ErrorResult<*> -> emit(CheckError(result.throwable))
                }
            }
        }
        val health  = active.onEach { checkState.value = it }.catch { checkState.value = CheckError(it) }
        // The job runs in viewModelScope and survives recreation, which is why onViewReady starts
        // it only on first creation.
        holdJob        = health.launchIn(viewModelScope)
    }

    override fun shouldInterceptBack(): Boolean = true

    override fun onBackRequested() {
        // Show confirmation dialog
        showCancelConfirmDialog(null)
    }

    override fun onStart() {
        super.onStart()

        if (!observing) {
            observing = true
            // Use lifecycle-aware coroutine launching
            lifecycleScope.launch { observeVerificationState() }
            // Each Unit received from the channel finishes the activity.
            lifecycleScope.launch { observeCloseEvents() }
        }
    }

    /**
     * Observe ViewModel states and update UI.
     */
    private suspend fun observeVerificationState() {
        // Error opens a dialog and Verification opens the SDK; other states are ignored here.
        viewModel.checkState.collect { state ->
            when (state) {
                is CheckError -> showErrorDialog(state.error)
                is Verification -> launchSumSub(state.sumSubToken)
                else -> {}
            }
        }
    }

    private suspend fun observeCloseEvents() {
        viewModel.navigationEvents.receiveAsFlow().collect { finish() }
    }

    /**
     * Launch SumSub SDK.
     */
    internal fun launchSumSub(token: SumSubVerificationState) {
        // A cancel inside the SDK keeps the token, so declining the confirmation reopens the same
        // verification.
        sumSubManager.launch(
            this,
            token,
            { viewModel.startHoldTimer() },
            { showCancelConfirmDialog(token) }
        )
    }


    /** An error from the check's error channel: shown in the error dialog. */
    fun onError(error: Throwable) = showErrorDialog(error)

    /**
     * Show error dialog with specific button options
     */
    private fun showErrorDialog(error: Throwable) {
        val errorTitle = ErrorMessages.getErrorTitle(localizationManager.value, error)
        val errorMessage = ErrorMessages.getErrorMessage(localizationManager.value, error)
        val buttonText = ErrorMessages.getErrorButtonText(localizationManager.value, error)

        // The dialog is not cancelable, so the user must either start the hold timer or restart
        // the observation.
        MaterialAlertDialogBuilder(this)
            .setTitle(errorTitle)
            .setMessage(errorMessage)
            .setCancelable(false)
            .setNegativeButton(buttonText) { _, _ ->
                cancelVerification()
            }
            .setPositiveButton(localizationManager.value.getMessage("mobsdk.widget_button_retry")) { _, _ ->
                viewModel.configureForNok()
            }
            .show()
    }

    /**
     * Show confirmation dialog when user tries to cancel verification
     */
    private fun showCancelConfirmDialog(token: SumSubVerificationState?) {
        // With a null token, as on back press, declining only closes the dialog.
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_title"))
            .setMessage(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_desc"))
            .setPositiveButton(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_confirm")) { _, _ ->
                cancelVerificationAction()
            }
            .setNegativeButton(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_decline")) { _, _ ->
                token?.let { launchSumSub(it) }
            }
            .show()
    }

    /**
     * Cancel verification
     */
    private fun cancelVerification() {
        // Cancelling also goes through the hold timer, the same as completion.
        viewModel.startHoldTimer()
    }

    private fun cancelVerificationAction() {
        viewModel.startHoldTimer()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Release the SumSub SDK
        val manager = sumSubManager
        manager.finished = true
        manager.sdk?.dismiss()
    }
}
