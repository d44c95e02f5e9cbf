/*
 * Hosts the perpetual contract info screen in Compose. launch packs the market, starting tab and
 * transaction type into intent extras. renderContent reads them back and builds two view models
 * through factories: one from the market and transaction type, one from the transaction type
 * alone. It passes both to the screen, with a back callback that finishes the activity.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.PerpetualContractInfoScreen
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.InsuranceFundViewModel
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.InsuranceFundViewModelFactory
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualContractInfoViewModel
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualContractInfoViewModelFactory
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class PerpetualContractInfoActivity : BaseComposeActivity() {

    companion object Launcher {

        /**
         * Launch the perpetual contract info page.
         * @param context the context
         * @param initialMarket the initial market
         * @param initialTabIndex the initial tab index
         * @param transactionModel the transaction type, 1 by default
         */
        fun launch(
            context: Context,
            initialMarket: String,
            initialTabIndex: Int = 0,
            transactionModel: Int = 1
        ) {
            // These extra keys must match the ones read in renderContent. If they differ, the
            // market reads as null and the page fails on start.
            val intent = Intent(context, PerpetualContractInfoActivity::class.java).apply {
                putExtra("extra_initial_market", initialMarket)
                putExtra("extra_initial_tab", initialTabIndex)
                putExtra("extra_transaction_type", transactionModel)
            }
            context.startActivity(intent)
        }
    }

    override fun setupImmersionBar() {
        applyToActivity(this) {
            isCompatMode = true
        }
    }

    @Composable
    override fun renderContent() {
        // A missing market throws IllegalArgumentException at once, because the contract view
        // model cannot be built without it. The other extras fall back to the same defaults as
        // launch: tab 0 and type 1.
        val market = requireNotNull(intent.getStringExtra("extra_initial_market")) { "initialMarket must be provided" }
        val initialTabIndex = intent.getIntExtra("extra_initial_tab", 0)
        val transactionModel = intent.getIntExtra("extra_transaction_type", 1)
        val factory = PerpetualContractInfoViewModelFactory(market, transactionModel)

        // viewModel() returns the instance already held by the current ViewModelStoreOwner if
        // there is one. The factory arguments therefore apply only when the model is first
        // created, and recompositions reuse that instance.
        val viewModel: PerpetualContractInfoViewModel = viewModel(factory = factory)

        val insuranceFactory = InsuranceFundViewModelFactory(transactionModel)
        // The insurance fund model depends only on the transaction type, so it does not change
        // with the market.
        val insuranceViewModel: InsuranceFundViewModel = viewModel(factory = insuranceFactory)

        PerpetualContractInfoScreen(
            onBack = { finish() },
            viewModel = viewModel,
            insuranceViewModel = insuranceViewModel,
            initialTabIndex = initialTabIndex,
        )
    }
}
