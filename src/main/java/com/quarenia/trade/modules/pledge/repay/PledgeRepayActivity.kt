/*
 * Lets the user repay a pledge loan, either partly from the spot balance or in full using
 * collateral. The asset from start() goes to the view model, and its account live data drives
 * bindAccount, which fills the screen and wires the amount field. The field clamps itself to
 * maxRepayAmount, the lesser of the spot balance and the pending debt, and refreshes the projected
 * LTV as the user types. Confirm runs the shared repayability check, then the
 * minimum-remaining-loan check, then the repay request. The collateral button shows a confirm
 * dialog and checks again before its request. The activity is registered on the EventBus from
 * initViews until onDestroy, so asset updates refresh the balance and the hint.
 */
package com.quarenia.trade.modules.pledge.repay

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPledgeRepayBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeRepayBody
import com.quarenia.trade.model.pledge.PledgeRepayByCollateralAssetsBody
import com.quarenia.trade.model.pledge.canCollateralRepay
import com.quarenia.trade.model.pledge.checkCollateralRepayable
import com.quarenia.trade.model.pledge.checkRepayable
import com.quarenia.trade.model.pledge.getEffectiveCollateralAssetsValueCompareWithMax
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.PledgeAccountManager
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addFontSizeWatcher
import com.quarenia.uicommon.extension.isEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.max
import com.quarenia.uicommon.extension.min
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.utils.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PledgeRepayActivity : BaseViewBindingActivity<ActivityPledgeRepayBinding>() {

    private val viewModel by viewModels<PledgeRepayViewModel>()

    override fun onIntentReceived(intent: Intent) {
        // The extra is passed on as is, so a missing asset reaches the view model as null.
        viewModel.loadAccount(intent.getStringExtra(EXTRA_PLEDGE_ACCOUNT_ASSET))
    }

    override fun initViews() {
        // Local copy captured by the observer lambda below.
        val binding = binding
        EventBus.getDefault().register(this)
        binding.ivBack.setOnClickListener(this::onCloseClick)
        binding.btnConfirm.setOnSafeClick(this::checkRepayable)
        binding.btnRepayByCollateralAssets.setOnSafeClick(this::checkCollateralRepayable)

        // Every emission, null included, rebinds the screen through bindAccount.
        viewModel.accountData.observe(this) { bindAccount(binding, it) }
    }

    /**
     * Delivered on the main thread because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        refreshCollateralBalance()
        refreshRepayHint()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun bindAccount(binding: ActivityPledgeRepayBinding, account: PledgeAccount?) {
        if (account != null) {
            binding.ivRepayEditAsset.loadCoinIcon(account.asset)
            binding.tvRepayEditAsset.text = account.asset

            binding.tvPendingAmount.text = getString(R.string.space_middle,
                account.pendingAmount.stripTrailingZeros(), account.asset)

            refreshCollateralBalance()

            binding.tvAvailableTitle.setOnSafeClick {
                DepositDialogLauncher.showDialog(this@PledgeRepayActivity,
                    if (account.asset == "USDT") "CETUSDT" else account.asset + "USDT", account.asset, account.asset == "USDT")
            }
            // With no position a double dash is shown. Otherwise curLtv is shown as a percent
            // rounded down to two decimals, e.g. 0.45678 shows as 45.67.
            binding.tvCurrentLtv.text = account.position?.let {
                getString(R.string.percent_with_placeholder, it.curLtv.toPercent().roundDown(2).stripTrailingZeros())
            } ?: getString(R.string.double_dash_placeholder)

            binding.tvAll.setOnClickListener { fillMaxRepayAmount(binding) }
            binding.etRepayEditAmount.addFontSizeWatcher()
            // Limits typed decimals to MAX_SCALE, i.e. eight places, the same scale used for the
            // minimum-amount toast.
            binding.etRepayEditAmount.addDecimalWatcher(MAX_SCALE)
            binding.etRepayEditAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // An amount above the maximum is replaced with the maximum. That setText fires
                    // this watcher again, and the second pass takes the else branch. E.g. spot 50
                    // and pending 80: typing 60 becomes 50.
                    if (s.toString().isGreaterThan(maxRepayAmount)) {
                        binding.etRepayEditAmount.setText(maxRepayAmount.stripTrailingZeros())
                    } else {
                        binding.btnConfirm.isEnabled = !inputText.isZero()
                        refreshRepayHint()
                    }
                }
            })
        } else {
            binding.tvPendingAmount.setText(R.string.double_dash_placeholder)
            binding.tvAvailableAmount.setText(R.string.double_dash_placeholder)
            binding.tvCurrentLtv.setText(R.string.double_dash_placeholder)
            binding.tvAdjustedLtv.setText(R.string.double_dash_placeholder)
        }

        // Evaluated for a null account as well, so the view model's null state also decides this
        // button's visibility.
        binding.btnRepayByCollateralAssets.visibility = if (canCollateralRepay(account)) View.VISIBLE else View.GONE
    }

    private fun refreshCollateralBalance() {
        getPledgeAccount()?.let {
            binding.tvAvailableAmount.text = getString(R.string.space_middle,
                MarketAssetUtils.getSpotAvailable(it.asset).stripTrailingZeros(), it.asset)
        }
    }

    private fun fillMaxRepayAmount(binding: ActivityPledgeRepayBinding) {
        binding.etRepayEditAmount.setText(maxRepayAmount.stripTrailingZeros())
    }

    /**
     * Recomputed on every read so it follows the latest spot balance. It falls back to "0" when
     * there is no account or min yields null.
     */
    private val maxRepayAmount: String
        get() {
            val account = getPledgeAccount() ?: return "0"
            return min(
                MarketAssetUtils.getSpotAvailable(account.asset),
                account.pendingAmount
            ) ?: "0"
        }

    /**
     * Projected LTV = remaining debt converted to USDT divided by the effective collateral value,
     * as a percent rounded down to two decimals and floored at 0. E.g. pending 100 and input 40
     * leave 60; if that is worth 60 USDT against 200 of collateral, this shows 30.
     */
    private fun refreshRepayHint() {
        val account = getPledgeAccount() ?: return

        if (inputText.isEmpty()) {
            binding.tvAdjustedLtv.setText(R.string.double_dash_placeholder)
        } else {
            val remainDebt = subtract2(account.pendingAmount, inputText)
            val remainDebtValue = ExchangeRateUtils.convertUsdtAmount(account.asset, remainDebt)
            val effectiveValue = getEffectiveCollateralAssetsValueCompareWithMax(account)
            binding.tvAdjustedLtv.text = getString(
                R.string.percent_with_placeholder,
                max(
                    remainDebtValue.divide2(effectiveValue).toPercent()
                        .roundDown(2).stripTrailingZeros(), "0"
                )
            )
        }
    }

    /**
     * The account currently published by the view model; null until the first load lands.
     */
    private fun getPledgeAccount(): PledgeAccount? = viewModel.accountData.value

    private val inputText: String
        get() = binding.etRepayEditAmount.text.toString()

    private fun checkRepayable() {
        // The shared check hands back an account or null; only a non-null account moves on to the
        // minimum check.
        checkRepayable(getPledgeAccount()) {
            it?.let { checkMinLoanAmount(it) }
        }
    }

    private fun checkCollateralRepayable() {
        checkCollateralRepayable(getPledgeAccount()) {
            it?.let { showCollateralRepayTip(it) }
        }
    }

    private fun checkMinLoanAmount(account: PledgeAccount) {
        // If the asset is not in the loanable list, the minimum becomes "0", so any partial amount
        // passes.
        val minLoanAmount = PledgeAssetUtil.getLoanableAssets()
            .find { it.asset == account.asset }?.minLoanAmount ?: "0"

        // A partial repay must leave at least the minimum loan amount outstanding
        if (!inputText.isEqual(account.pendingAmount) &&
            subtract2(account.pendingAmount, inputText).isLessThan(minLoanAmount)
        ) {
            // E.g. pending 100 with a minimum of 10: entering 95 leaves 5 and shows this toast,
            // while 90 or the full 100 go ahead.
            ToastUtils.showToast(
                getString(
                    R.string.pledge_repay_least_tips,
                    minLoanAmount.roundDown(8).stripTrailingZeros(),
                    account.asset
                )
            )
            return
        }

        // Only reached after both checks pass; the request sends the typed amount against this
        // position.
        repayPosition(account.position!!.positionId)
    }

    private fun showCollateralRepayTip(account: PledgeAccount) {
        CommonCenterDialog.ConfirmDialogBuilder(this)
                .setAlertWithIcon(true)
                .setTitleRes(R.string.only_support_repay_all)
                .setContentResWithHighlight(R.string.pledge_repay_by_collateral_assets_tip)
                .setPositiveButtonResWithListener(R.string.continue_repay_assets) {
                    // Re-checks with the account held now, not the one the dialog was opened for,
                    // so any change since then is weighed again before the request.
                    dialog, _ -> checkCollateralRepayable(getPledgeAccount()) { it?.let { account -> startCollateralRepay(account) } }
                    dialog.dismiss()
                }
                .show()
    }

    private fun startCollateralRepay(account: PledgeAccount) {
        repayByCollateralAssets(account)
    }

    private fun repayPosition(positionId: Long) {
        // Progress is shown before the call and hidden in onFinish. The body reads the amount
        // field at call time. On success, polling in PledgeAccountManager restarts and the screen
        // closes.
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
                this,
                HttpRequestUtils.getApiService().repayPledgePosition(PledgeRepayBody(positionId, binding.etRepayEditAmount.text.toString())),
                object : CommonObserver<HttpResult<Void?>?>() {
                    override fun onSuccess(result: HttpResult<Void?>?) {
                        PledgeAccountManager.restartIntervalTask()
                        ToastUtils.showToast(R.string.repay_asset_success)
                        finish()
                    }

                    override fun onFailure(e: ResponseError) {
                        ToastUtils.showToast(e.message)
                    }

                    override fun onFinish() {
                        dismissProgress()
                    }
                })
    }

    private fun repayByCollateralAssets(account: PledgeAccount) {
        // With no position nothing is sent and no progress is shown.
        account.position?.let {
            showProgress()
            HttpRequestUtils.subscribeUntilDestroy(
                this,
                HttpRequestUtils.getApiService().repayPledgePositionByCollateralAssets(
                    PledgeRepayByCollateralAssetsBody(it.positionId)
                ),
                object : CommonObserver<HttpResult<Void?>?>() {
                    override fun onSuccess(result: HttpResult<Void?>?) {
                        PledgeAccountManager.restartIntervalTask()
                        // Unlike a partial repay, success keeps this screen open and shows a
                        // result dialog.
                        PledgeRepayDialog().showRxDialogFragment(supportFragmentManager)
                    }

                    override fun onFailure(e: ResponseError) {
                        ToastUtils.showToast(e.message)
                    }

                    override fun onFinish() {
                        dismissProgress()
                    }
                })
        }
    }

    private fun onCloseClick(view: View?) {
        finish()
    }

    companion object {
        private const val EXTRA_PLEDGE_ACCOUNT_ASSET = "extra_pledge_account_asset"
        private const val MAX_SCALE = 8

        /**
         * Puts the asset in the extra that onIntentReceived reads.
         */
        fun start(context: Context, asset: String) {
            val intent = Intent(context, PledgeRepayActivity::class.java)
            intent.putExtra(EXTRA_PLEDGE_ACCOUNT_ASSET, asset)
            context.startActivity(intent)
        }
    }
}
