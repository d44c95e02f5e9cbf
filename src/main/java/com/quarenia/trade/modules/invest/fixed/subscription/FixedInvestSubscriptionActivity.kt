/*
 * Screen for subscribing to a fixed investment product. The intent carries either a full product
 * set or an asset code, which is handed to the view model; the Compose screen is then shown inside
 * pull-to-refresh. Subscribing posts the typed amount for the selected product. On success it
 * shows a dialog, clears the amount, refetches the maximum amount, broadcasts a
 * SubscriptionSuccessEvent and may request the first-investment share popup. The user agreement
 * update is sent at the same moment, without waiting for the subscription result, and is skipped
 * once the agreement is recorded locally.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.invest.fixed.subscription

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.IntentCompat
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.databinding.DialogFixedInvestSubscriptionSuccessContentBinding
import com.quarenia.trade.model.invest.fixed.FixedInvestProducts
import com.quarenia.trade.model.invest.fixed.FixedInvestSubscriptionBody
import com.quarenia.trade.model.useragreement.UpdateUserGuideBody
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.invest.fixed.event.SubscriptionSuccessEvent
import com.quarenia.trade.modules.useragreement.UserAgreementStore
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class FixedInvestSubscriptionActivity : BaseComposeActivity() {

    companion object {
        /**
         * The product set goes in as an extra, and onIntentReceived applies it directly without
         * fetching; it must be Parcelable because it is read back with
         * IntentCompat.getParcelableExtra.
         */
        fun start(context: Context, products: FixedInvestProducts) {
            val intent = Intent(context, FixedInvestSubscriptionActivity::class.java).apply {
                putExtra("extra_invest_products", products)
            }
            context.startActivity(intent)
        }
        
        /**
         * Only the asset code is passed here, so onIntentReceived stores it and fetches the
         * products over the network.
         */
        fun start(context: Context, asset: String) {
            val intent = Intent(context, FixedInvestSubscriptionActivity::class.java).apply {
                putExtra("extra_asset", asset)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: FixedInvestSubscriptionViewModel by viewModels()

    @Composable
    override fun ComposeContentView() {
        // The refresh indicator follows viewModel.isLoading, so refresh() has to set and clear
        // that flag for the spinner to appear and go away.
        PullToRefreshBox(
            isRefreshing = viewModel.isLoading,
            onRefresh = {
                viewModel.refresh()
            }
        ) {
            // onSubscribe starts both requests back to back; the agreement update does not depend
            // on whether the subscription succeeds.
            FixedInvestSubscriptionScreen(
                onBack = {
                    finish()
                },
                onSubscribe = {
                    submitSubscription()
                    updateUserAgreement()
                }
            )
        }
    }

    /**
     * Request share PopWindow when triggering first investment
     */
    private fun trackFirstFixedInvestment() {
        // Once the popup flow for this key is completed, no more requests are made, so later
        // subscriptions do not trigger it again.
        if (SharePopWindowManager.isPopWinCompleted("first_fixed_investment")) {
            return
        }

        val coin = viewModel.getAsset()
        val selectedProduct = viewModel.selectedProduct
        // If no product is selected, the value sent falls back to "0".
        SharePopWindowManager.requestPopWin(
            "first_fixed_investment",
            asset = coin,
            value = selectedProduct?.baseApr ?: "0"
        )
    }

    /**
     * Show subscription success dialog
     */
    @SuppressLint("SetTextI18n")
    private fun showSuccessDialog() {
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setAlertWithIcon(true, R.drawable.ic_large_success, R.color.color_primary)
            .setTitleRes(R.string.subscription_success)
            .setContentViewFactory { parent, _ ->
                DialogFixedInvestSubscriptionSuccessContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    // The amount comes from the current field text. onSuccess calls
                    // showSuccessDialog before it clears amountInput, so keep that order when
                    // editing onSuccess. The asset is empty when the view model has no products.
                    amountText.text = "${viewModel.amountState.amountInput.text} ${viewModel.products?.asset.orEmpty()}"
                }.root
            }
            .setPositiveButtonResWithListener(
                R.string.goto_invest_account
            ) { _, _ ->
                MetricsUtil.recordCounter(1156)
                MetricsUtil.recordUniqueCounter(1157)
                // The positive button leaves this screen for the invest section of the asset
                // account tab.
                MainActivity.jumpToAssetAccountTab(this, "invest", 1)
            }
            .show()
        
        // These counters are recorded each time the dialog is shown, whether or not the button is
        // pressed.
        MetricsUtil.recordCounter(1154)
        MetricsUtil.recordUniqueCounter(1155)
    }

    /**
     * Submit subscription
     */
    private fun submitSubscription() {
        // setFirstLoad(false) is paired with setFirstLoad(true) in onFinish, so the flag stays off
        // only while this request is in flight.
        showProgress()
        viewModel.setFirstLoad(false)
        // selectedProduct!! throws if no product is selected, so the subscribe action must only be
        // reachable after a product is chosen. The amount is sent as the raw field text.
        val body = FixedInvestSubscriptionBody(
            productId = viewModel.selectedProduct!!.productId,
            amount = viewModel.amountState.amountInput.text
        )
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().subscribeFixedInvest(body),
            object : CommonObserver<HttpResult<Void?>?>() {
                override fun onSuccess(voidHttpResult: HttpResult<Void?>?) {
                    showSuccessDialog()
                    // The balance has changed, so the input is cleared and the maximum
                    // subscribable amount is fetched again.
                    viewModel.amountState.amountInput = TextFieldValue("")
                    viewModel.fetchMaxAmount()
                    
                    // Notify subscribers that the subscription succeeded
                    EventBus.getDefault().post(SubscriptionSuccessEvent())
                    
                    // Request share pop window for the first fixed investment
                    trackFirstFixedInvestment()
                }

                // On failure only the server message is shown; the typed amount stays in the field
                // for another try.
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showErrorToast(error.message)
                }

                // Undoes the progress dialog and the first-load change made at the start of
                // submitSubscription.
                override fun onFinish() {
                    dismissProgress()
                    viewModel.setFirstLoad(true)
                }
            }
        )
        // These counters count attempts: they are recorded as soon as the request is sent, before
        // any result arrives.
        MetricsUtil.recordCounter(1152)
        MetricsUtil.recordUniqueCounter(1153)
    }

    /**
     * Update user agreement
     */
    private fun updateUserAgreement() {
        // If already agreed, no need to call update interface
        if (UserAgreementStore.isAgreed("fixed_investment")) {
            // The local flag is set only after the server accepts the update, so until then every
            // subscribe sends this request again.
            return
        }

        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().updateUserGuide(
                UpdateUserGuideBody(
                    page = "USER_AGREEMENT",
                    type = "fixed_investment"
                )
            ),
            object : CommonObserver<HttpResult<Void?>?>() {
                override fun onSuccess(result: HttpResult<Void?>?) {
                    UserAgreementStore.setAgreed("fixed_investment")
                }

                // The error parameter is nullable here, so the toast may get a null message.
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }
            }
        )
    }

    /**
     * Initialize status bar
     */
    override fun setupImmersionBar() {
        applyToActivity {
            setCompatMode(true)
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // Products passed in by the caller take precedence over an asset parameter
        if (intent.hasExtra("extra_invest_products")) {
            val investProducts = IntentCompat.getParcelableExtra(
                intent,
                "extra_invest_products",
                FixedInvestProducts::class.java
            )
            // If the extra exists but does not decode to FixedInvestProducts, nothing is applied
            // and no fetch happens.
            investProducts?.let { viewModel.applyProducts(it) }
        } else {
            // Regular parsing of asset parameter from uri and intent directly
            viewModel.setAsset(
                intent.data?.let { UriParamUtils.getStringParam(it, "coin", "") }
                    ?: intent.getStringExtra("extra_asset").orEmpty()
            )
            // Products are fetched only on this branch, after setAsset, so the request uses the
            // asset just resolved. extra_asset is read only when the intent has no data URI or the
            // coin lookup returns null.
            viewModel.fetchInvestProducts()
        }
    }

    /**
     * Recorded on every resume, including returns from other screens, not only on first open.
     */
    override fun onResume() {
        super.onResume()
        MetricsUtil.recordCounter(1150)
        MetricsUtil.recordUniqueCounter(1151)
    }

}
