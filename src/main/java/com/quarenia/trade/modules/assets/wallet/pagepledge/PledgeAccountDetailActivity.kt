/*
 * Shows the pledge account for the asset named in the launch intent, along with its ten most
 * recent order records. While the screen is started it listens to PledgeAccountManager for that
 * asset. Each callback stores the account, binds it either masked or in full, and reloads the
 * record list. EventBus asset and exchange-rate events refresh parts of the page, but only once an
 * account has arrived. Record rows carry an auto-renew switch that sends a renew request and, on
 * success, flips that record's flag in the adapter list.
 */
package com.quarenia.trade.modules.assets.wallet.pagepledge

import com.quarenia.trade.model.pledge.canLoan
import com.quarenia.trade.model.pledge.canRepay
import com.quarenia.trade.model.pledge.canAdjust
import com.quarenia.trade.model.pledge.getSortedCollateralAssets
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPledgeAccountDetailBinding
import com.quarenia.trade.databinding.ItemDetailPledgeOrderRecordBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeOrderRecord
import com.quarenia.trade.model.pledge.PledgeRenewBody
import com.quarenia.trade.model.pledge.canAdjust
import com.quarenia.trade.model.pledge.canLoan
import com.quarenia.trade.model.pledge.canRepay
import com.quarenia.trade.model.pledge.getCollateralAssets
import com.quarenia.trade.model.pledge.getSortedCollateralAssets
import com.quarenia.trade.modules.pledge.adjust.PledgeAdjustActivity
import com.quarenia.trade.modules.pledge.loan.PledgeLoanActivity
import com.quarenia.trade.modules.pledge.order.PledgeOrderRecordListActivity
import com.quarenia.trade.modules.pledge.order.detail.PledgeOrderDetailActivity
import com.quarenia.trade.modules.pledge.repay.PledgeRepayActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.PledgeAccountManager
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.add
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PledgeAccountDetailActivity : BaseViewBindingActivity<ActivityPledgeAccountDetailBinding>() {

    /**
     * Filled from the intent extra in onIntentReceived, which must run before onStart registers
     * the listener; if the extra is missing, the listener is registered with an empty string.
     */
    private var asset: String? = null

    /**
     * Latest account pushed by PledgeAccountManager; it stays null until the first callback, and
     * the event handlers do nothing while it is null.
     */
    private var account: PledgeAccount? = null

    // Per-user switch that masks all amounts on this page
    private val hideAssets = KvStore.getBoolean(KEY_HIDE_ASSETS + UserSession.getUserId(), false)

    /**
     * Built lazily on first access, from either the first loadRecords success or a renew success.
     * Each row is a RecordViewHolder inflated against the RecyclerView without attaching, and rows
     * are separated by the shared divider.
     */
    private val recordAdapter: MutableDataList<PledgeOrderRecord> by lazy {
        RecyclerViewBuilder(binding.rvData) {
            RecordViewHolder(
                ItemDetailPledgeOrderRecordBinding.inflate(
                    LayoutInflater.from(this),
                    it,
                    false
                )
            )
        }.setDecoration(DividerFactory.createDivider(this)).build()
    }

    /**
     * Only the asset is read here; everything else on the page comes from PledgeAccountManager
     * callbacks.
     */
    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        asset = intent.getStringExtra(EXTRA_ASSET)
    }

    /**
     * Ignored until an account has been received. When amounts are masked, the collateral text is
     * left as "******" rather than overwritten, but the record list is reloaded either way.
     * hideAssets is read once when the activity is created, so changing it elsewhere does not
     * affect this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsUpdate(event: AssetUpdateEvent?) {
        account?.let {
            if (!hideAssets) {
                bindCollateralAssets(it)
            }
            loadRecords()
        }
    }

    /**
     * Recomputes only the fiat line under the pending amount, using the current rate and the
     * user's currency unit; it is skipped when masked so the "******" text survives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateUpdateEvent(event: ExchangeRateUpdateEvent) {
        if (hideAssets) return
        account?.let {
            binding.tvPendingAmountCurrency.text = getString(
                R.string.approximately_equal_to_two_params,
                DecimalUtils.formatAsset(
                    ExchangeRateUtils.calcAmountByRate(
                        it.pendingAmount,
                        it.asset,
                        UserSession.getCurrencyUnit()
                    )
                ),
                UserSession.getCurrencyUnit()
            )
        }
    }

    /**
     * Registering here and unregistering in onStop limits callbacks to the started period. Every
     * callback replaces account, rebinds the whole page and refetches the first page of records.
     */
    override fun onStart() {
        super.onStart()
        PledgeAccountManager.instance.registerAssetListener(
            this,
            asset.orEmpty()
        ) { currentAccount ->
            account = currentAccount
            bindAccount()
            loadRecords()
        }
    }

    override fun onStop() {
        super.onStop()
        PledgeAccountManager.instance.unregisterAssetListener(this)
    }

    /**
     * The action buttons read account with !!, so they depend on a callback having set it. ivMore
     * opens the collateral detail by accountId, not by asset.
     */
    override fun setupListeners() {
        binding.ivBack.setOnSafeClick {
            finish()
        }
        binding.ivMore.setOnSafeClick {
            PledgeCollateralAssetsDetailActivity.start(this, account!!.accountId)
        }
        binding.btnLoan.setOnSafeClick {
            PledgeLoanActivity.start(this, account!!.asset)
        }
        binding.btnRepay.setOnSafeClick {
            PledgeRepayActivity.start(this, account!!.asset)
        }
        binding.btnAdjust.setOnSafeClick {
            PledgeAdjustActivity.open(this, account!!.asset)
        }
        // Needed for onAssetsUpdate and onExchangeRateUpdateEvent to receive events.
        EventBus.getDefault().register(this)
    }

    /**
     * Exact string match; only records with status "BORROWING" get a usable auto-renew switch in
     * bind.
     */
    private fun isRecordBorrowing(record: PledgeOrderRecord) : Boolean {
        return record.status == "BORROWING"
    }

    /**
     * A null account finishes the activity instead of leaving an empty page. The "all records"
     * link is reattached on every bind so it always uses the current asset.
     */
    private fun bindAccount() {
        binding.apply {
            account?.let { account ->
                ivAsset.loadCoinIcon(account.asset)
                tvAsset.text = account.asset
                tvRecordAll.setOnSafeClick {
                    PledgeOrderRecordListActivity.launch(
                        context = this@PledgeAccountDetailActivity,
                        loanAsset = account.asset
                    )
                }
                if (hideAssets) {
                    bindHiddenData(this)
                } else {
                    bindAccountData(this, account)
                }
            } ?: run {
                finish()
            }
        }
    }

    /**
     * Only text is masked; button enabled states and ivMore visibility keep whatever they had
     * before.
     */
    private fun bindHiddenData(binding: ActivityPledgeAccountDetailBinding) {
        binding.apply {
            tvPendingAmount.text = "******"
            tvPendingAmountCurrency.text = "******"
            tvLoanAsset.text = "******"
            tvInterest.text = "******"
            tvStatus.text = "******"
            tvCurrentLtv.text = "******"
            tvLiqLtv.text = "******"
            tvCollateralAssetsValue.text = "******"
            tvCollateralAssets.text = "******"
        }
    }

    private fun bindAccountData(binding: ActivityPledgeAccountDetailBinding, account: PledgeAccount) {
        binding.apply {
            // 冻结中的资金
            tvPendingAmount.text = account.pendingAmount
            // Converts the pending amount into the user's currency unit, formats it, and fills
            // both into the approximately-equal string.
            tvPendingAmountCurrency.text = getString(
                R.string.approximately_equal_to_two_params,
                DecimalUtils.formatAsset(
                    ExchangeRateUtils.calcAmountByRate(
                        account.pendingAmount,
                        account.asset,
                        UserSession.getCurrencyUnit()
                    )
                ),
                UserSession.getCurrencyUnit()
            )
            // 借币资产
            tvLoanAsset.text = account.position?.debtAmount?.stripTrailingZeros() ?: getString(R.string.double_dash_placeholder)
            // 待还利息
            tvInterest.text = account.position?.interestAmount ?: getString(R.string.double_dash_placeholder)
            // 账户状态
            bindStatus(account)
            // 当前LTV
            bindLtv(account)
            // 强平LTV
            bindLiqLtv(account)
            // 抵押资产价值
            bindCollateral(account)
            // 抵押资产
            bindCollateralAssets(account)
            // 是否可借币
            btnLoan.isEnabled = canLoan(account)
            // 是否可还币
            btnRepay.isEnabled = canRepay(account)
            // 是否可调额
            btnAdjust.isEnabled = canAdjust(account)
        }
    }

    /**
     * A null position or any unlisted status shows the placeholder. The record rows map unknown
     * statuses to "repaying" instead.
     */
    private fun bindStatus(account: PledgeAccount) {
        binding.apply {
            tvStatus.setText(
                when (account.position?.status) {
                    "LIQ" -> R.string.loan_status_burst
                    "REPAYING" -> R.string.pledge_status_repaying
                    "BORROWING" -> R.string.pledge_status_borrowing
                    "ARREARS" -> R.string.pledge_status_arrears
                    else -> R.string.double_dash_placeholder
                }
            )
        }
    }

    /**
     * A zero LTV shows the placeholder rather than 0%. Other values go through toPercent, are cut
     * to two decimals with roundDown, and have trailing zeros stripped, so a percent of 12.3456
     * shows as 12.34 and 12.50 shows as 12.5.
     */
    private fun bindLtv(account: PledgeAccount) {
        binding.apply {
            tvCurrentLtv.text = account.position?.curLtv?.let {
                if (it.isZero()) {
                    getString(R.string.double_dash_placeholder)
                } else {
                    getString(
                        R.string.percent_with_placeholder,
                        it.toPercent().roundDown(2).stripTrailingZeros()
                    )
                }
            } ?: getString(R.string.double_dash_placeholder)
        }
    }

    /**
     * Unlike the current LTV, a zero liquidation LTV is formatted like any other value; only a
     * null value gives the placeholder.
     */
    private fun bindLiqLtv(account: PledgeAccount) {
        binding.apply {
            tvLiqLtv.text = account.liqLtv?.let {
                getString(
                    R.string.percent_with_placeholder,
                    it.toPercent().roundDown(2).stripTrailingZeros()
                )
            } ?: getString(R.string.double_dash_placeholder)
        }
    }

    /**
     * The placeholder is shown when there is no position, when the status is "ARREARS", or when
     * the collateral list is empty. Otherwise each collateralValue is summed from "0" with add,
     * rounded down to 8 decimals and suffixed with USDT; for example, 100.5 and 20.25 give "120.75
     * USDT". This uses the unsorted getCollateralAssets list.
     */
    private fun bindCollateral(account: PledgeAccount) {
        binding.apply {
            tvCollateralAssetsValue.text = account.position?.takeIf {
                it.status != "ARREARS"
            }?.let {
                account.getCollateralAssets()
            }?.let {
                if (it.isEmpty()) {
                    getString(R.string.double_dash_placeholder)
                } else {
                    getString(R.string.space_middle, it.fold("0") { acc, asset ->
                        acc.add(asset.collateralValue)
                    }.roundDown(8).stripTrailingZeros(), "USDT")
                }
            } ?: getString(R.string.double_dash_placeholder)
        }
    }

    /**
     * Uses the same ARREARS gate as bindCollateral, but with the sorted list. ivMore is visible
     * only when at least one asset is listed. take(3) already caps the list, so joinToString's
     * limit never truncates and adds no ellipsis; with five assets, the first three sorted lines
     * appear and ivMore leads to the rest.
     */
    private fun bindCollateralAssets(account: PledgeAccount) {
        binding.apply {
            tvCollateralAssets.text = account.position?.takeIf {
                it.status != "ARREARS"
            }?.let {
                getSortedCollateralAssets(account)
            }?.takeIf {
                it.isNotEmpty()
            }?.let {
                ivMore.isVisible = true
                it.take(3).joinToString("\n", limit = 3) { collateralAsset ->
                    getString(R.string.space_middle, collateralAsset.amount.stripTrailingZeros(), collateralAsset.asset)
                }
            } ?: run {
                ivMore.isVisible = false
                getString(R.string.double_dash_placeholder)
            }
        }
    }

    /**
     * Always requests page 1 with size 10 for the current asset, and a success replaces the whole
     * adapter list. The request is tied to the activity's lifetime, and it runs from both the
     * manager callback and the asset event.
     */
    private fun loadRecords() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchPledgeOrderRecordList(
                account?.asset, null, 1, 10
            ),
            object : CommonObserver<HttpResult<Page<PledgeOrderRecord>>>() {
                override fun onSuccess(result: HttpResult<Page<PledgeOrderRecord>>) {
                    recordAdapter.setDataList(result.data.data)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.show(e.message)
                }
            }
        )
    }

    companion object {

        /**
         * The asset string becomes the extra that onIntentReceived reads back.
         */
        fun start(context: Context, asset: String) {
            context.startActivity(Intent(context, PledgeAccountDetailActivity::class.java).apply {
                putExtra(EXTRA_ASSET, asset)
            })
        }

        /**
         * The user id is appended to this key, so each user keeps a separate hide flag.
         */
        private const val KEY_HIDE_ASSETS = "hide_assets_data"
        private const val EXTRA_ASSET = "extra_pledge_account_asset"
    }

    /**
     * Inner so that rows can use the activity's adapter, getString, isRecordBorrowing and progress
     * methods.
     */
    inner class RecordViewHolder(private val binding: ItemDetailPledgeOrderRecordBinding) :
        BindingViewHolder<PledgeOrderRecord>(binding.root) {

        override fun bind(item: PledgeOrderRecord) {
            with(binding) {
                assetImage.loadCoinIcon(item.loanAsset)
                assetText.text = item.loanAsset
                // The detail screen is opened by record id, not by asset.
                detailImage.setOnSafeClick {
                    PledgeOrderDetailActivity.launch(
                        context = this@PledgeAccountDetailActivity,
                        loanOrderId = item.id,
                    )
                }
                idText.text = item.id.toString()
                // Adds a 16dp copy icon; tapping the id copies it and shows a toast.
                idText.setEndDrawableRes(R.drawable.ic_uniform_stroke_copy_s24, 16.pxFromDpInt())
                idText.setOnSafeClick {
                    ClipboardUtils.copyWithToast(
                        this@PledgeAccountDetailActivity,
                        item.id.toString()
                    )
                }
                loanAmountText.text =
                    DecimalUtils.formatToKiloNumber(item.loanAmount.stripTrailingZeros())
                // The pending repayment is debt plus interest; for example, a debt of 100 and
                // interest of 0.5 show as 100.5 before kilo formatting.
                pendingRepayAmountText.text =
                    DecimalUtils.formatToKiloNumber(item.debtAmount.add(item.interestAmount).stripTrailingZeros())
                dayRateText.text = getString(
                    R.string.percent_with_placeholder, item.dayRate.toPercent().stripTrailingZeros()
                )
                // createdAt and expireAt are passed as seconds to formatSeconds.
                createTimeText.text =
                    TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm:ss")
                expireTimeText.text =
                    TimeUtils.formatSeconds(item.expireAt, "yyyy-MM-dd HH:mm:ss")
                autoRenewTimeLabel.setOnSafeClick {
                    CommonCenterDialog.Builder(this@PledgeAccountDetailActivity).apply {
                        setTitleRes(R.string.auto_renew)
                        setContentResWithHighlight(
                            contentId = R.string.pledge_auto_renew_tips_in_order_list
                        )
                    }.show()
                }

                // The request sends the inverse of the record's isRenew captured at bind time, not
                // the switch's visual state. In the else branch the click listener is cleared, so
                // a recycled view keeps no renew action from an earlier borrowing record.
                if (isRecordBorrowing(item)) {
                    autoRenewSwitch.isVisible = true
                    autoRenewSwitch.isChecked = item.isRenew
                    autoRenewSwitch.setSwitchButtonFunctionListener() {
                        requestRenew(item.id, !item.isRenew)
                    }
                    notAutoRenewText.isVisible = false
                } else {
                    autoRenewSwitch.isVisible = false
                    autoRenewSwitch.setOnClickListener(null)
                    notAutoRenewText.isVisible = true
                }

                // The first mapping sets text only, with unknown statuses falling back to
                // "repaying". The following when resets the text and sets colors for the five
                // known statuses, so any other status keeps the fallback text and the colors are
                // left untouched.
                statusText.setText(
                    when (item.status) {
                        "LIQ" -> R.string.loan_status_burst
                        "FINISHED" -> R.string.loan_status_finish
                        "BORROWING" -> R.string.pledge_status_borrowing
                        "ARREARS" -> R.string.pledge_status_arrears
                        else -> R.string.pledge_status_repaying
                    }
                )

                when (item.status) {
                    "LIQ" -> {
                        statusText.setText(R.string.loan_status_burst)
                        statusText.setTextColor(
                            ContextCompat.getColor(
                                this@PledgeAccountDetailActivity,
                                R.color.color_volcano_500
                            )
                        )
                        statusText.backgroundTintList =
                            ContextCompat.getColorStateList(
                                this@PledgeAccountDetailActivity,
                                R.color.color_volcano_500_alpha_8
                            )
                    }
                    "FINISHED" -> {
                        statusText.setText(R.string.loan_status_finish)
                        statusText.setTextColor(
                            ContextCompat.getColor(
                                this@PledgeAccountDetailActivity,
                                R.color.color_text_secondary
                            )
                        )
                        statusText.backgroundTintList =
                            ContextCompat.getColorStateList(this@PledgeAccountDetailActivity, R.color.color_block)
                    }
                    "REPAYING" -> {
                        statusText.setText(R.string.pledge_status_repaying)
                        statusText.setTextColor(
                            ContextCompat.getColor(
                                this@PledgeAccountDetailActivity,
                                R.color.color_bamboo_500
                            )
                        )
                        statusText.backgroundTintList =
                            ContextCompat.getColorStateList(
                                this@PledgeAccountDetailActivity,
                                R.color.color_bamboo_500_alpha_8
                            )
                    }
                    "BORROWING" -> {
                        statusText.setText(R.string.pledge_status_borrowing)
                        statusText.setTextColor(
                            ContextCompat.getColor(
                                this@PledgeAccountDetailActivity,
                                R.color.color_bamboo_500
                            )
                        )
                        statusText.backgroundTintList =
                            ContextCompat.getColorStateList(
                                this@PledgeAccountDetailActivity,
                                R.color.color_bamboo_500_alpha_8

                            )
                    }
                    "ARREARS" -> {
                        statusText.setText(R.string.pledge_status_arrears)
                        statusText.setTextColor(
                            ContextCompat.getColor(
                                this@PledgeAccountDetailActivity,
                                R.color.color_sunset_500
                            )
                        )
                        statusText.backgroundTintList =
                            ContextCompat.getColorStateList(
                                this@PledgeAccountDetailActivity,
                                R.color.color_sunset_500_alpha_8
                            )
                    }
                }
            }
        }

        /**
         * Handles only the first payload, which must be a RenewPayload, and updates only the
         * switch area. Visibility here follows canRenew rather than the record's status.
         */
        override fun onBindPayloads(payloads: List<Any?>) {
            payloads.getOrNull(0)?.let { payload ->
                val item = payload as PledgeOrderRecordListActivity.RenewPayload
                if (item.canRenew) {
                    binding.autoRenewSwitch.isVisible = true
                    binding.autoRenewSwitch.isChecked = item.isRenew
                    binding.autoRenewSwitch.setSwitchButtonFunctionListener() {
                        requestRenew(item.id, !item.isRenew)
                    }
                    binding.notAutoRenewText.isVisible = false
                } else {
                    binding.autoRenewSwitch.isVisible = false
                    binding.autoRenewSwitch.setOnClickListener(null)
                    binding.notAutoRenewText.isVisible = true
                }
            }
        }

        /**
         * Progress is made non-cancelable before the request and dismissed in onFinish, so the
         * user cannot start overlapping renew changes from this page.
         */
        private fun requestRenew(id: Long, renew: Boolean) {
            setProgressCancelable(false)
            HttpRequestUtils.subscribeUntilDestroy(
                this@PledgeAccountDetailActivity,
                HttpRequestUtils.getApiService().changePledgeOrderRenew(PledgeRenewBody(id, renew)),
                object : CommonObserver<HttpResult<Void>>() {

                    override fun onFailure(e: ResponseError) {
                        ToastUtils.showToast(e.message)
                    }

                    override fun onFinish() {
                        this@PledgeAccountDetailActivity.dismissProgress()
                    }

                    override fun onSuccess(result: HttpResult<Void>) {
                        // Flip the renew flag of the changed record in place
                        val index = recordAdapter.getDataList().indexOfFirst {
                            it.id == id
                        }
                        // The index is -1 when a reload has replaced the list and the record is no
                        // longer in it; in that case the list is left alone and only the toast
                        // shows.
                        if (index >= 0) {
                            // reverseRenew produces the flipped record, and set puts it back at
                            // the same position.
                            val item = recordAdapter.getDataList()[index].reverseRenew()
                            recordAdapter.set(index, item)
                        }
                        // The toast reflects the state that was requested, not a value read back
                        // from the server.
                        ToastUtils.showToast(
                            if (renew) R.string.auto_renew_opened else R.string.auto_renew_closed
                        )
                    }
                }
            )
        }
    }
}
