/*
 * Sell-flow host activity that turns the payout option picker into a suspending call.
 * selectPayoutOption launches the picker contract registered in setupViews, then waits on a
 * channel that the result callback feeds from lifecycleScope. It also reacts to add-card results
 * and transaction updates by launching lambdas in lifecycleScope.
 */
package com.valnetia.mobilewidget.ui

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.valnetia.mobilewidget.databinding.ActivityMainBinding
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.ui.frictionless.FrictionlessMarker
import com.valnetia.mobilewidget.ui.payments.addcard.AddCardActivityResult
import com.valnetia.mobilewidget.ui.payments.apmpayout.ApmPayoutHost
import com.valnetia.mobilewidget.ui.payments.apmpayout.ApmPayoutOptionSelectContract
import com.valnetia.mobilewidget.ui.payments.apmpayout.ApmPayoutOptionsPickerInput
import com.valnetia.mobilewidget.ui.payments.apmpayout.ApmPayoutResult
import com.valnetia.mobilewidget.ui.payments.card_method.PaymentMethodMarker
import com.valnetia.mobilewidget.ui.payments.makepayment.MakePaymentListener
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class ValnetiaMainSellActivity : WidgetHostActivity(),
    PaymentMethodMarker,
    ApmPayoutHost,
    MakePaymentListener,
    FrictionlessMarker {

    /**
     * Rendezvous channel with no buffer: each send waits for a matching receive, so one picker
     * result pairs with one waiting selectPayoutOption call.
     */
    internal val resultChannel = Channel<ApmPayoutResult>()
    private lateinit var sellLauncher: ActivityResultLauncher<ApmPayoutOptionsPickerInput>

    /**
     * Only results with a non-null cardId trigger ShowErrorToastLambda; results with a null cardId
     * are ignored.
     */
    override fun onAddCardResult(addCardResult: AddCardActivityResult) {
        if (addCardResult.cardId != null) {
            lifecycleScope.launch {
                ShowErrorToastLambda(this@ValnetiaMainSellActivity, addCardResult).invoke()
            }
        }
    }

    override fun setupViews(binding: ActivityMainBinding, savedInstanceState: Bundle?) {
        super.setupViews(binding, savedInstanceState)
        // The launcher is assigned here, so selectPayoutOption must not run before setupViews, or
        // the lateinit access throws.
        sellLauncher = registerForActivityResult(ApmPayoutOptionSelectContract()) { result ->
            result.handleApmResult(this)
        }
    }

    override fun onResponseUpdated(transaction: Transaction) {
        lifecycleScope.launch {
            ShowPopupLambda(this@ValnetiaMainSellActivity, transaction).invoke()
        }
    }

    // Opens the payout option picker and suspends until its result is delivered.
    suspend fun selectPayoutOption(
        title: String,
        subtitle: String,
        options: ArrayList<String>,
    ) = run {
        sellLauncher.launch(ApmPayoutOptionsPickerInput(title, options, subtitle))
        // Suspends until handleApmResult sends the picker result; if no result ever arrives, this
        // call stays suspended.
        resultChannel.receive().selectedOption
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private fun ApmPayoutResult.handleApmResult(activity: ValnetiaMainSellActivity) {
            activity.lifecycleScope.launch {
                activity.resultChannel.send(this@handleApmResult)
            }
        }
    }
}
