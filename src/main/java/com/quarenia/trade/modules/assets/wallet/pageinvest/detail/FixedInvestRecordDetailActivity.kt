/*
 * Shows one fixed-term investment record passed in through intent extras, with amounts masked when
 * asked. onIntentReceived reads the record before initViews binds it, and the screen finishes if
 * no record arrives. The screen registers on EventBus, so an update posted after a redemption
 * rebinds the same record. Redeem opens RedeemConfirmDialog. Subscribe fetches the product group
 * for the record's asset once, keeps the result in investProductsCache, then opens the
 * subscription or topic screen and finishes.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest.detail

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityFixedInvestRecordDetailBinding
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.invest.fixed.FixedInvestProducts
import com.quarenia.trade.model.invest.fixed.FixedInvestRecord
import com.quarenia.trade.modules.invest.fixed.subscription.FixedInvestSubscriptionActivity
import com.quarenia.trade.modules.invest.fixed.topic.FixedInvestTopicActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.formatLongOrDash
import com.quarenia.uicommon.extension.setBackgroundTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FixedInvestRecordDetailActivity : BaseViewBindingActivity<ActivityFixedInvestRecordDetailBinding>() {

    /**
     * start writes the record and the mask flag under the keys below, and onIntentReceived reads
     * them back under the same keys.
     */
    companion object Launcher {

        private const val GONE_VISIBILITY = View.GONE

        private const val KEY_FIXED_INVEST_RECORD = "fixed_invest_record"
        private const val KEY_HIDE_ASSET_DATA = "hide_asset_data"

        fun start(context: Context, record: FixedInvestRecord, hideAssetData: Boolean) {
            val intent = Intent(context, FixedInvestRecordDetailActivity::class.java).apply {
                putExtra(KEY_FIXED_INVEST_RECORD, record)
                putExtra(KEY_HIDE_ASSET_DATA, hideAssetData)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Stays null if the extra is missing or of another type, and then the activity finishes.
     */
    private var investRecord: FixedInvestRecord? = null
    private var hideAssetData = false

    /**
     * Starts unfetched, so the first subscribe tap calls the server; a failed fetch stores an
     * unfetched cache again, so the next tap retries.
     */
    private var investProductsCache = FixedInvestProductsCaches(false, null)

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        if (intent != null) {
            // The as? cast gives null for any other Parcelable, which triggers finish below.
            investRecord = intent.getParcelableExtra<Parcelable>(KEY_FIXED_INVEST_RECORD) as? FixedInvestRecord
            // Passing the current value as the default keeps false when the extra is absent.
            hideAssetData = intent.getBooleanExtra(KEY_HIDE_ASSET_DATA, hideAssetData)
        }
        if (investRecord == null) {
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        bindRecord()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFixedInvestRecordUpdateEvent(event: FixedInvestRecordUpdateEvent) {
        // Only updates for the record on screen are applied.
        if (investRecord?.recordId == event.record.recordId) {
            investRecord = event.record
            bindRecord()

            // Hides both buttons whatever the new status is; this overrides the redeem visibility
            // that bindRecord just set for HOLDING.
            ViewUtils2.hideViews(binding.redeemButton, binding.subscriptionButton)
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // Registration here lets the event posted by RedeemConfirmDialog reach
        // onFixedInvestRecordUpdateEvent.
        EventBus.getDefault().register(this)

        binding.backIcon.setOnSafeClick {
            finish()
        }

        binding.redeemButton.setOnSafeClick {
            showRedeemDialog()
        }

        binding.subscriptionButton.setOnSafeClick {
            launchSubscribeFlow()
        }
    }

    /**
     * Returns the cache once a fetch has succeeded. Otherwise it shows loading, requests products
     * for the asset and stores the outcome, and on any thrown error it toasts and stores an
     * unfetched cache.
     */
    private suspend fun fetchInvestProducts(
        productId: Long,
        asset: String,
        onLoading: (Boolean) -> Unit
    ): FixedInvestProductsCaches {
        if (investProductsCache.isFetched) {
            return investProductsCache
        }

        onLoading(true)
        investProductsCache = try {
            val response = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().fetchFixedInvestProducts(null, null, asset)
            )
            // Keep the first product group only if it still offers the record's product
            val products = response.data.firstOrNull()
                ?.products
                ?.any { it.productId == productId }
                ?.takeIf { it }
                ?.let { response.data.firstOrNull() }
            // Fetched with a null value when the first group is missing or lacks the product; for
            // example, product ids 3 and 5 with record product 7 make any() false, so value is
            // null.
            FixedInvestProductsCaches(true, products)
        } catch (throwable: Throwable) {
            ToastUtils.showToast(throwable.message)
            FixedInvestProductsCaches(false, null)
        }
        // Reached after both success and a caught failure, so loading is always turned off.
        onLoading(false)
        return investProductsCache
    }

    private fun showRedeemDialog() {
        investRecord?.let {
            RedeemConfirmDialog(this, it).show()
        }
    }

    private fun launchSubscribeFlow() {
        investRecord?.let { record ->
            lifecycleScope.launch {
                val productsCache = fetchInvestProducts(
                    productId = record.productId,
                    asset = record.asset,
                    onLoading = ::toggleLoading
                )

                /**
                 * After a failed fetch the user stays here with the toast shown.
                 */
                if (productsCache.isFetched) {
                    // A matching group opens its subscription screen; a fetch with no match opens
                    // the topic list instead.
                    productsCache.value?.let {
                        FixedInvestSubscriptionActivity.start(this@FixedInvestRecordDetailActivity, it)
                    } ?: startActivity(
                        Intent(this@FixedInvestRecordDetailActivity, FixedInvestTopicActivity::class.java)
                    )
                    finish()
                }
            }
        }
    }

    private fun bindRecord() {
        // Binding is skipped while no record is held.
        val record = investRecord ?: return

        val context = this

        loadCoinIcon(binding.coinIcon, record.asset)
        binding.nameText.text = record.productName
        // Asterisks replace the amount when asset data is hidden.
        binding.totalAmountText.text = if (hideAssetData) {
            "******"
        } else {
            record.amount
        }
        // Only HOLDING records show the expected revenue label; every other status shows the
        // actual revenue label.
        binding.actualRevenueLabel.setText(
            if (record.status == "HOLDING") R.string.expected_revenue
            else R.string.actual_revenue
        )
        // Unknown statuses show the placeholder; only HOLDING gets the highlighted style.
        when(record.status) {
            "REDEEMING" -> applyNewStatus(binding.statusText, R.string.in_redeem)
            "EARLY_REDEEMED" -> applyNewStatus(binding.statusText, R.string.redeem_early)
            "CREATED" -> applyNewStatus(binding.statusText, R.string.in_subscribe)
            "MATURITY_REDEEMED" -> applyNewStatus(binding.statusText, R.string.redeem_maturity)
            "HOLDING" -> applyHoldingStatus(binding.statusText, R.string.holding_in)
            "FAILED" -> applyNewStatus(binding.statusText, R.string.subscribe_fail)
            else -> applyNewStatus(binding.statusText, R.string.double_dash_placeholder)
        }
        binding.actualRevenueText.text = if (hideAssetData.not()) {
            context.getString(R.string.space_middle, record.expectedInterestAmount, record.asset)
        } else {
            "******"
        }
        // The APR becomes a percent, is rounded down to two decimals and loses its trailing zeros,
        // so 12.345 shows as 12.34 and 12.50 as 12.5.
        binding.referenceApyText.text = context.getString(R.string.percent_with_placeholder,
            record.getActualApr().toPercent().roundDown(2).stripTrailingZeros())
        binding.lockDaysText.text = record.lockDays.toString()
        // createdAt is read as epoch seconds.
        binding.subscriptionTimeText.text = TimeUtils.formatSeconds(record.createdAt,
            "yyyy-MM-dd HH:mm:ss")
        binding.redeemTimeText.text = record.redeemTime.formatLongOrDash {
            TimeUtils.formatSeconds(it, "yyyy-MM-dd HH:mm:ss")
        }
        // Redemption is offered only while the record is HOLDING.
        binding.redeemButton.visibility = if (
            record.status != "HOLDING") GONE_VISIBILITY else View.VISIBLE
    }

    /**
     * Passed to fetchInvestProducts as its onLoading callback.
     */
    private fun toggleLoading(isLoading: Boolean) {
        if (isLoading) {
            showProgress()
        } else {
            dismissProgress()
        }
    }

    /**
     * Neutral style used for every status except HOLDING.
     */
    private fun applyNewStatus(textView: TextView, statusResId: Int) {
        textView.setText(statusResId)
        textView.setTextColor(getColor(R.color.color_text_primary))
        textView.setBackgroundTint(R.color.color_block_new)
    }

    /**
     * Primary-colour style, used only for HOLDING.
     */
    private fun applyHoldingStatus(textView: TextView, statusResId: Int) {
        textView.setText(statusResId)
        textView.setTextColor(getColor(R.color.color_primary))
        textView.setBackgroundTint(R.color.color_primary_alpha8)
    }

    /**
     * Keeps "fetched, no matching group" (true, null) apart from "not fetched or failed" (false,
     * null).
     */
    private data class FixedInvestProductsCaches(
        val isFetched: Boolean,
        val value: FixedInvestProducts?
    )

}
