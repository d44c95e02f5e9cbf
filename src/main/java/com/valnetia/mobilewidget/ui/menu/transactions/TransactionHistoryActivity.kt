/*
 * Shows the paged transaction history and opens the loading screen for a tapped transaction.
 * bindListeners wires the back button, the list adapter, the scroll listener, a collector of user
 * values that can raise a warning dialog, and the empty-state observer, then asks the view model
 * to refresh. On the first start two more collectors begin: TransactionListCollector receives list
 * states and TransactionErrorCollector receives errors from retryChannel. A tap on a transaction
 * signals the widget to close, then starts ValnetiaLoadingActivity with the invoice id.
 */
package com.valnetia.mobilewidget.ui.menu.transactions

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.databinding.TransactionHistoryBinding
import com.valnetia.mobilewidget.repository.impl.UkUserCheckCollector
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository
import com.valnetia.mobilewidget.ui.loading.ValnetiaLoadingActivity
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

internal class TransactionHistoryActivity :
    BaseActivity<ViewBinding>(ScreenType.MENU, true) {

    internal val viewModel: TransactionsViewModel by viewModels()
    /**
     * Built on first access, when bindListeners attaches it to the list, and reused after that.
     */
    internal val adapter by lazy { createAdapter() }

    override fun createViewBinding() = TransactionHistoryBinding.inflate(layoutInflater)

    override fun onViewReady(viewBinding: ViewBinding, savedInstanceState: Bundle?) {
        (viewBinding as TransactionHistoryBinding).bindListeners()
    }

    override fun onViewBound(viewBinding: ViewBinding) = (viewBinding as TransactionHistoryBinding).bindData()

    override fun onStart() {
        super.onStart()
        // Guards the two collectors below so each starts only once per activity instance.
        if (!isFirstStart) return
        observeScreenStates()
        observeRetryStates()
    }

    private fun createAdapter() = TransactionHistoryAdapter(
        localizationManager.value,
        ::onTransactionClick
    )

    private fun TransactionHistoryBinding.bindData() {
        toolbarTitle.text = localizationManager.value.getMessage("mobsdk.transaction_history_title")
        emptyTitle.text = localizationManager.value.getMessage("mobsdk.transaction_history_empty_title")
        emptyDescription.text =
            localizationManager.value.getMessage("mobsdk.transaction_history_empty_description")
    }

    private fun TransactionHistoryBinding.bindListeners() {
        toolbarBack.setOnClickListener(::onBackClicked)
        lifecycleOwner = this@TransactionHistoryActivity
        // Hands the view model to the layout as its binding variable.
        viewModel = this@TransactionHistoryActivity.viewModel

        transactionsList.adapter = adapter
        // The scroll listener gets both the binding and the activity, so it can reach the list and
        // the view model.
        transactionsList.addOnScrollListener(
            TransactionScrollListener(
                this,
                this@TransactionHistoryActivity
            )
        )

        launchInActivityLifecycle {
            // The cast throws if the view model's repository is any other type.
            val repository = this@TransactionHistoryActivity.viewModel.repository as UserPreferencesRepository
            // Each user value goes through UkUserCheckCollector, which forwards to
            // WarningDialogCollector, the collector that can show the warning dialog on this
            // screen.
            repository.userFlow.asStateFlow().collect(
                UkUserCheckCollector(
                    downstream = WarningDialogCollector(this@bindListeners, this@TransactionHistoryActivity),
                    userRepository = repository
                )
            )
        }

        // The empty state shows while the loaded history holds no order.
        this@TransactionHistoryActivity.viewModel.isSubmitting.observe(this@TransactionHistoryActivity) {
            // A null value counts as false, so the empty views stay hidden until a load reports an
            // empty history.
            emptyTitle.isVisible = it == true
            emptyDescription.isVisible = it == true
        }

        // Called last, once the adapter, scroll listener and empty-state observer are in place.
        this@TransactionHistoryActivity.viewModel.refreshIfEnabled()
    }

    private fun observeScreenStates() = launchInActivityLifecycle {
        viewModel.stateLiveData.asFlow().collect(
            TransactionListCollector(this@TransactionHistoryActivity)
        )
    }

    private fun observeRetryStates() = launchInActivityLifecycle {
        viewModel.retryChannel.receiveAsFlow().collect(
            TransactionErrorCollector(this@TransactionHistoryActivity)
        )
    }

    private fun onBackClicked(view: View?) = finish()

    private fun onTransactionClick(invoiceId: String) {
        // Close the widget before reopening the loading screen for the chosen invoice
        val widgetShouldClose = WidgetAccess.requireWidget().widgetShouldClose
        // The flag goes back to false straight after the signal, so it reads false again for later
        // use.
        widgetShouldClose.value = true
        widgetShouldClose.value = false
        val intent = Intent(this@TransactionHistoryActivity, ValnetiaLoadingActivity::class.java)
        intent.run {
            // CLEAR_TOP removes activities above an existing ValnetiaLoadingActivity in the task.
            // NEW_TASK lets the start run outside this task's stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // ValnetiaLoadingActivity reads the chosen invoice from the extra under this key.
            putExtra("extra.invoice_id", invoiceId)
        }
        startActivity(intent)
    }

    private companion object {

        const val DEFAULT_INDEX = 0
    }
}
