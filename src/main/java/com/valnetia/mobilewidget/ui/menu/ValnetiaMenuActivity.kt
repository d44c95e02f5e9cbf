/*
 * Hosts the widget's menu screen. It inflates the menu binding, fills the labels and item titles
 * from the localization manager, and wires each item to a screen or an action. Two lifecycle-bound
 * collectors run alongside the views. One hands the view model's action channel to
 * ErrorToastCollector, and the other feeds eventBus states to StepCollector for navigation. The
 * PaymentResult passed in the launching intent is what the history entry and the logout path send
 * on.
 */
package com.valnetia.mobilewidget.ui.menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.databinding.ActivityValnetiaMenuBinding
import com.valnetia.mobilewidget.model.local.AddressWrapper
import com.valnetia.mobilewidget.model.local.ErrorWrapper
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.model.local.ProcessingStatus
import com.valnetia.mobilewidget.ui.menu.language.LanguageSelectorActivity
import com.valnetia.mobilewidget.ui.menu.theme.ThemeSelectorActivity
import com.valnetia.mobilewidget.ui.menu.transactions.TransactionHistoryActivity
import com.valnetia.mobilewidget.ui.webview.ValnetiaTermsActivity
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class ValnetiaMenuActivity : BaseActivity<ViewBinding>(
    ScreenType.MENU,
    true,
) {

    /**
     * Public so that StepCollector can read emailFlow through it.
     */
    val vm by viewModels<MenuViewModel>()
    /**
     * Read lazily, so a launch without a PaymentResult under arg.current_step throws
     * IllegalArgumentException only when the history entry or the logout path first uses it.
     */
    private val currentStep by lazy { requireNotNull(intent.getParcelableExtra<PaymentResult>("arg.current_step")) }
    /**
     * False when the launching intent carries no arg.should_open_tx_history flag.
     */
    private val extra by lazy { intent.getBooleanExtra("arg.should_open_tx_history", false) }

    override fun createViewBinding(): ViewBinding {
        return ActivityValnetiaMenuBinding.inflate(layoutInflater)
    }

    override fun onViewReady(viewBinding: ViewBinding, savedInstanceState: Bundle?) {
        val binding = viewBinding as ActivityValnetiaMenuBinding
        binding.bindViews()
    }

    override fun onStart() {
        super.onStart()
        // Launches the channel collector only on the first start, so coming back to the screen
        // does not start a second one.
        if (!isFirstStart) return
        launchInActivityLifecycle {
            // Actions from the view model's channel are handled by ErrorToastCollector while the
            // activity is started.
            vm.actionChannel.receiveAsFlow().collect(ErrorToastCollector(this@ValnetiaMenuActivity))
        }
    }

    override fun onViewBound(viewBinding: ViewBinding) {
        val binding = viewBinding as ActivityValnetiaMenuBinding
        // Item names and message keys do not line up by name. For example, helpItem shows the
        // transaction history text and settingsItem the logout text, which matches the click
        // handlers wired in bindViews.
        binding.versionLabel.text = localizationManager.value.getMessage("mobsdk.menu_title")
        binding.profileItem.setTitle(localizationManager.value.getMessage("mobsdk.menu_language"))
        binding.helpItem.setTitle(localizationManager.value.getMessage("mobsdk.menu_transaction_history"))
        binding.logoutItem.setTitle(localizationManager.value.getMessage("mobsdk.menu_theme"))
        binding.supportItem.setTitle(localizationManager.value.getMessage("mobsdk.menu_terms"))
        binding.settingsItem.setTitle(localizationManager.value.getMessage("mobsdk.menu_logout"))
        binding.titleLabel.text = localizationManager.value.getMessage("mobsdk.menu_global_coverage")
        binding.subtitleLabel.text = localizationManager.value.getMessage("mobsdk.menu_fincen")
    }

    private fun ActivityValnetiaMenuBinding.bindViews() {
        // Setting the lifecycle owner lets data-bound expressions in the layout observe vm's
        // observable values.
        lifecycleOwner = this@ValnetiaMenuActivity
        setViewModel(vm)

        closeButton.setOnClickListener(::onBackClicked)
        supportItem.setOnClickListener(::openTerms)
        helpItem.run {
            // The history entry is hidden while a payment is being processed or an address is awaited
            val flowStep = WidgetAccess.requireWidget().currentStep.value
            isVisible = flowStep !is ProcessingStatus && flowStep !is AddressWrapper

            this.setOnClickListener { loadStep() }
        }
        profileItem.setOnClickListener(::openLanguageSelector)
        logoutItem.setOnClickListener(::openThemeSelector)
        settingsItem.setOnClickListener(::onLogoutRequested)
        // The cast assumes eventBus.state emits UiState values; StepCollector turns each one into
        // navigation or an error dialog.
        this@ValnetiaMenuActivity.launchInActivityLifecycle {
            @Suppress("UNCHECKED_CAST")
            (vm.eventBus.state as kotlinx.coroutines.flow.Flow<com.valnetia.mobilewidget.core.UiState>).collect(StepCollector(this@ValnetiaMenuActivity))
        }
        // Started after the state collector is launched, when the launcher asked for the history
        // to open directly.
        if (extra) startActivity(Intent(this@ValnetiaMenuActivity, TransactionHistoryActivity::class.java))
    }

    private fun onBackClicked(view: View) = finish()

    private fun openTerms() {
        startActivity(Intent(this, ValnetiaTermsActivity::class.java))
    }

    private fun openLanguageSelector() {
        startActivity(Intent(this, LanguageSelectorActivity::class.java))
    }

    private fun openThemeSelector() {
        startActivity(Intent(this, ThemeSelectorActivity::class.java))
    }

    private fun loadStep() {
        val stepHandler = vm.eventBus
        // The current step is wrapped in ErrorWrapper and emitted inside the bus's own scope, not
        // the activity's, so the emission is not tied to this click.
        val action = ErrorWrapper(currentStep)
        stepHandler.scope.launch { stepHandler.events.emit(action) }
    }

    /** Signed out: the widget goes back to its email step, which leads on to the step it was on. */
    fun onLoggedOut() {
        // Feeds StepCollector directly, bypassing eventBus, with a success whose data is non-null,
        // so it takes the branch that reopens the sell or buy screen with that data as the step.
        lifecycleScope.launch { StepCollector(this@ValnetiaMenuActivity).emit(UiStateSuccess(ProcessingStatus(currentStep))) }
    }

    private fun onLogoutRequested() {
        showLogoutDialog()
    }

    private fun showLogoutDialog() {
        // Only the positive button acts, by writing Unit to vm.requests; the negative button has
        // no listener and just dismisses the dialog.
        MaterialAlertDialogBuilder(this)
            .setTitle(localizationManager.value.getMessage("mobsdk.widget_logout_alert_title"))
            .setMessage(localizationManager.value.getMessage("mobsdk.widget_logout_alert_description"))
            .setPositiveButton(localizationManager.value.getMessage("mobsdk.widget_button_logout")) { dialog, which ->
                vm.requests.value = Unit
            }
            .setNegativeButton(localizationManager.value.getMessage("mobsdk.widget_button_cancel"), null)
            .show()
    }
}
