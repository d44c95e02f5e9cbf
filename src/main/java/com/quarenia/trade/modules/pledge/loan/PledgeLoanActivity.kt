/*
 * Runs the screen where a user borrows one loanable asset against collateral held in a pledge
 * account. The view model holds the account, the chosen loanable asset and per-asset loanable
 * amounts, and publishes them through LiveData. Each change of account, typed amount or collateral
 * rows reruns a set of update methods that rebuild the max-loan hint, estimated and liquidation
 * LTV, the error line and the enough hint. Confirming passes checkLoanable and local input checks,
 * then opens a confirmation dialog whose button records the agreement if needed and posts the
 * loan. The account is observed only between onStart and onStop.
 */
package com.quarenia.trade.modules.pledge.loan

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.databinding.ActivityPledgeLoanBinding
import com.quarenia.trade.databinding.DialogPledgeLoanConfirmBinding
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeLoanBody
import com.quarenia.trade.model.pledge.PledgeLoanableAmount
import com.quarenia.trade.model.pledge.PledgeLoanableAmountBody
import com.quarenia.trade.model.pledge.PledgeLoanableAsset
import com.quarenia.trade.model.pledge.checkLoanable
import com.quarenia.trade.model.pledge.getCollateralAssetValueWithAddition
import com.quarenia.trade.model.pledge.hasPosition
import com.quarenia.trade.model.useragreement.UpdateUserGuideBody
import com.quarenia.trade.modules.pledge.dialog.LoanAssetSelectorDialog
import com.quarenia.trade.modules.pledge.loan.viewmodel.PledgeLoanViewModel
import com.quarenia.trade.modules.pledge.loan.widget.PledgeCollateralAssetAddLayout
import com.quarenia.trade.modules.useragreement.UserAgreementStore
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PledgeAccountManager
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addFontSizeWatcher
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessOrEqual
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.max
import com.quarenia.uicommon.extension.min
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.getMediumTypeface
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.quarenia.trade.utils.TimeUtils
import java.util.concurrent.TimeUnit

class PledgeLoanActivity : BaseViewBindingActivity<ActivityPledgeLoanBinding>() {

    /**
     * Other screens open this one through start, which adds the loan asset as an extra only when
     * it is non-null, so a null asset leaves the extra absent.
     */
    companion object Launcher {
        private const val EXTRA_ORIGINAL_LOAN_ASSET = "extra_original_loan_asset"
        fun start(context: Context, loanAsset: String?) {
            val intent = Intent(context, PledgeLoanActivity::class.java)
            loanAsset?.let { intent.putExtra(EXTRA_ORIGINAL_LOAN_ASSET, it) }
            context.startActivity(intent)
        }
    }

    /**
     * When the intent carries a URI, the coin query parameter (falling back to USDT) is used and
     * the extra is ignored. Otherwise the extra from start is used, which may be null.
     * loadDefaultAsset runs after the selection is set, so it sees the requested asset.
     */
    override fun onIntentReceived(intent: Intent) {
        val uriAsset = intent.data?.let { UriParamUtils.getStringParam(it, "coin", "USDT") }
        viewModel.setSelectedAsset(uriAsset ?: intent.getStringExtra(EXTRA_ORIGINAL_LOAN_ASSET))
        viewModel.loadDefaultAsset()
    }

    private val viewModel: PledgeLoanViewModel by viewModels()

    /**
     * Read fresh from the input field on every access, so each update method sees the text as it
     * is at that moment, including an empty string.
     */
    private val loanAmountInput: String
        get() = binding.etLoanAssetAmount.text.toString()

    /**
     * Wires listeners and the LiveData observers. The estimated and liquidation LTV texts are not
     * written to views directly: they are pushed into the view model and come back through
     * observers, so the confirm dialog can later read the same values.
     */
    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivHelp.setOnSafeClick { HelpGuideDialog.showHelpGuide(this, 13) }
        binding.etLoanAssetAmount.addFontSizeWatcher()
        // Passes 8, the same number of decimals that roundDown(8) applies to the max amounts shown
        // below.
        binding.etLoanAssetAmount.addDecimalWatcher(8)
        binding.etLoanAssetAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field drops any warning background right away. The update calls
                // below then work out the new state from an empty input.
                if (s.isNullOrEmpty()) {
                    binding.llLoan.setTintedBackground(R.drawable.shape_round_solid_r12)
                }
                updateSubmitVisibility()
                updateCollateralRatio()
                updateLiquidationRatio()
                updateWarningState()
            }
        })
        binding.flAddPledgeAsset.setOnSafeClick {
            binding.pledgeAssetAddLayout.showAssetSelector()
        }
        binding.tvAutoRenewLabel.setEndDrawableRes(R.drawable.ic_uniform_stroke_explain_circle_s24, pxFromDpInt(16))
        binding.tvAutoRenewLabel.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(this)
                .setTitleRes(R.string.auto_renew)
                .setContentResWithHighlight(R.string.pledge_auto_renew_tips) {
                    CommonHybridActivity.jump(this, LinkUrls.loans)
                }
                .show()
        }
        binding.tvEstimatedLtvTitle.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(this)
                .setTitleRes(R.string.pledge_estimated_ltv)
                .setContentResWithHighlight(R.string.pledge_estimated_ltv_tip)
                .show()
        }
        binding.tvInitialLtvTitle.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(this)
                .setTitleRes(R.string.pledge_initial_ltv)
                .setContentResWithHighlight(R.string.pledge_initial_ltv_tip)
                .show()
        }
        binding.tvWarnLtvTitle.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(this)
                .setTitleRes(R.string.warn_ltv)
                .setContentResWithHighlight(R.string.pledge_warn_ltv_tips)
                .show()
        }
        binding.tvLiquidationLtvTitle.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(this)
                .setTitleRes(R.string.pledge_liquidation_ltv)
                .setContentResWithHighlight(R.string.pledge_liquidation_ltv_tip)
                .show()
        }
        // Adding, removing or editing a collateral row changes the collateral value, so the max
        // loan, estimated LTV and warnings are all recomputed. Liquidation LTV depends only on the
        // loan amount and is not rerun here.
        binding.pledgeAssetAddLayout.setCallback(object : PledgeCollateralAssetAddLayout.Callback {
            override fun onAssetsChanged() {
                updateMaxLoanText()
                updateCollateralRatio()
                updateWarningState()
                updateSubmitVisibility()
            }

            override fun onAmountChanged() {
                updateMaxLoanText()
                updateCollateralRatio()
                updateWarningState()
                updateSubmitVisibility()
            }
        })
        // Checks run in a fixed order inside checkLoanable. An error line already shown stops
        // silently, a zero amount only turns the field to warning, and invalid collateral amounts
        // stop before the dialog opens.
        binding.btnConfirm.setOnSafeClick {
            val accountValue = viewModel.getAccount().value
            checkLoanable(accountValue) {
                if (binding.tvLoanAssetError.isVisible) {
                    return@checkLoanable
                }
                if (loanAmountInput.isZero()) {
                    binding.llLoan.resetInputBackground(R.drawable.input_warning_bg_r12)
                    return@checkLoanable
                }
                if (!binding.pledgeAssetAddLayout.areAllAmountsValid) return@checkLoanable
                showConfirmLoanDialog()
            }
        }

        setupAssetSelector()
        // A new loanable asset (from the default load or the selector) resets the asset header and
        // the collateral rows through onLoanableAssetReceived.
        viewModel.getLoanableAsset().observe(this) { onLoanableAssetReceived(it) }
        viewModel.getAmountText().observe(this) {
            binding.tvEstimatedLtv.text = it.first
            binding.tvEstimatedLtv.setTextColor(ContextCompat.getColor(this, it.second))
        }
        viewModel.getDisplayText().observe(this) {
            binding.tvLiquidationLtv.text = it
        }
        // Every account refresh triggers the full chain of updates, because LTV thresholds,
        // pending amount and position all come from the account.
        viewModel.getAccount().observe(this) { updateUiAfterPledgeAccount(it) }
    }

    /**
     * Recomputes every derived text from the new account and hands the account to the collateral
     * layout. Warn LTV shows as a percent rounded down to two decimals, or a double dash when the
     * account or its warningLtv is null.
     */
    private fun updateUiAfterPledgeAccount(pledgeAccount: PledgeAccount?) {
        updateLiquidationRatio()
        updateMaxLoanText()
        updateCollateralRatio()
        updateLiquidationRatio()
        updateWarningState()
        updateSubmitVisibility()
        binding.pledgeAssetAddLayout.setPledgeAccount(pledgeAccount)
        binding.tvWarnLtv.text = pledgeAccount?.warningLtv
            ?.let { getString(R.string.percent_with_placeholder, it.toPercent().roundDown(2).stripTrailingZeros()) }
            ?: getString(R.string.double_dash_placeholder)
        // Current LTV is shown only when hasPosition returns true. The row is hidden when it
        // returns false or null.
        if (hasPosition(pledgeAccount) == true) {
            binding.llCurrentLtv.isVisible = true
            binding.tvCurrentLtv.text = getString(
                R.string.percent_with_placeholder,
                pledgeAccount!!.position!!.curLtv.toPercent().roundDown(2).stripTrailingZeros()
            )
        } else {
            binding.llCurrentLtv.isGone = true
        }
    }

    /**
     * With no loanable assets, nothing is wired up. With exactly one, the arrow is hidden and the
     * row is not clickable. With more, tapping opens a selector.
     */
    private fun setupAssetSelector() {
        val assets = PledgeAssetUtil.getLoanableAssets()
        if (assets.isEmpty()) return
        if (assets.size == 1) {
            binding.ivLoanAssetArrow.isGone = true
            binding.llLoanAsset.setOnClickListener(null)
        } else {
            binding.ivLoanAssetArrow.isVisible = true
            binding.llLoanAsset.setOnSafeClick {
                ArrowRotateAnimator.rotateArrowUp(binding.ivLoanAssetArrow)
                val assetNames = assets.map { it.asset }
                // The selector lists every loanable asset except the one the current account is
                // already in.
                val filteredAssets = assetNames.filter { it != viewModel.getAccount().value!!.asset }
                val dialog = LoanAssetSelectorDialog(this, filteredAssets) { selectedAsset ->
                    val assetResp = assets.find { it.asset == selectedAsset }
                    // Picking an asset only updates the view model. The LiveData observer then
                    // calls onLoanableAssetReceived to refresh the screen.
                    assetResp?.let { viewModel.setLoanableAsset(it) }
                }
                // Turns the arrow back down however the dialog closes, whether by a pick or by a
                // cancel.
                dialog.setOnDismissListener { ArrowRotateAnimator.rotateArrowDown(binding.ivLoanAssetArrow) }
                dialog.show()
            }
        }
    }

    /**
     * Switching assets clears all collateral rows, because amounts entered for one loan asset are
     * not carried to another. It also starts the loanable-amount lookup for the new asset.
     */
    private fun onLoanableAssetReceived(loanableAssetResp: PledgeLoanableAsset) {
        binding.tvLoanAsset.text = loanableAssetResp.asset
        binding.ivLoanAsset.loadCoinIcon(loanableAssetResp.asset)
        binding.tvInitialLtv.text = getString(
            R.string.percent_with_placeholder,
            loanableAssetResp.initialLtv.toPercent().roundDown(2).stripTrailingZeros()
        )
        fetchLoanableAmount(loanableAssetResp.asset)
        binding.pledgeAssetAddLayout.removeAllAssets()
        // 将 loanableAsset 传给 PledgeCollateralAssetAddLayout
        binding.pledgeAssetAddLayout.setCurrentLoanableAsset(loanableAssetResp.asset)
    }

    /**
     * Amounts are cached per asset in the view model, so each asset is fetched at most once while
     * its entry exists. A failed request is ignored, which leaves the max-loan text in its
     * double-dash form.
     */
    private fun fetchLoanableAmount(forAsset: String) {
        if (viewModel.hasLoanableAmount(forAsset)) return
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchPledgeLoanableAmount(
                PledgeLoanableAmountBody(forAsset)
            ),
            object : CommonObserver<HttpResult<PledgeLoanableAmount>>() {
                override fun onSuccess(result: HttpResult<PledgeLoanableAmount>) {
                    viewModel.putLoanableAmount(forAsset, result.data)
                    updateMaxLoanText()
                    updateSubmitVisibility()
                }

                override fun onFailure(error: ResponseError?) = Unit
            }
        )
    }

    /**
     * Shows a double dash until the asset, the account and that asset's loanable amount are all
     * known.
     */
    private fun updateMaxLoanText() {
        val amountTextView: TextView = binding.tvLoanMost
        val asset = viewModel.getLoanableAsset().value ?: run {
            amountTextView.setText(R.string.double_dash_placeholder)
            return
        }
        val account = viewModel.getAccount().value
        if (account == null) {
            amountTextView.setText(R.string.double_dash_placeholder)
            return
        }
        val assetName = asset.asset
        val maxLoanableAmount = viewModel.getLoanableAmount(assetName)
        if (maxLoanableAmount == null) {
            amountTextView.text = getString(
                R.string.max_loan_with_placeholders,
                getString(R.string.double_dash_placeholder), ""
            )
            return
        }
        // Takes the smaller of the collateral-based limit and the remaining system amount, rounds
        // it down to 8 decimals and floors it at 0. For example, a limit of 500 against a
        // remaining 300 shows 300.
        val theMaxAmount = max(
            "0",
            min(calculateMaxLoanAmount(asset), maxLoanableAmount.restLoanableAmount).roundDown(8).stripTrailingZeros()
        )
        // A zero maximum on an account with no position shows a double dash instead of a real "0".
        // An account that already has a position still shows 0 with the asset.
        amountTextView.text = if (theMaxAmount.isZero() && !hasPosition(account)) {
            getString(R.string.max_loan_with_placeholders, getString(R.string.double_dash_placeholder), "")
        } else {
            SpanBuilder(this, getString(R.string.max_loan_with_placeholders, theMaxAmount, assetName))
                .highlightFirst(theMaxAmount).setColorRes(R.color.color_text_primary)
                .highlightFirst(assetName).setColorRes(R.color.color_text_primary)
        }
    }

    /**
     * Collateral value (existing plus the rows being added) times the asset's initial LTV gives a
     * USD figure. That figure is converted into the loan asset, and the account's pending amount
     * is subtracted. For example, 1000 × 0.6 = 600, converted at 1:1, minus a pending 100, gives
     * 500. A negative result becomes 0, and a missing account gives 0.
     */
    private fun calculateMaxLoanAmount(asset: PledgeLoanableAsset): String {
        val account = viewModel.getAccount().value ?: return "0"
        val collateralAssetValue = getCollateralAssetValueWithAddition(account, binding.pledgeAssetAddLayout.allAssetAmount)
        val maxCanLoanUsdAmount = collateralAssetValue.multiply3(
            asset.initialLtv
        )
        val maxCanLoanAmount = ExchangeRateUtils.convertUsdtAmountText(asset.asset, maxCanLoanUsdAmount)
        return max("0", maxCanLoanAmount.subtract2(account.pendingAmount))
    }

    /**
     * Publishes the estimated LTV and its color. It shows a quaternary double dash when there is
     * no account, no typed amount or no collateral value, so the division below never gets a zero
     * divisor.
     */
    private fun updateCollateralRatio() {
        val account = viewModel.getAccount().value
        if (account == null) {
            viewModel.setAmountText(getString(R.string.double_dash_placeholder), R.color.color_text_quaternary)
            return
        }
        if (loanAmountInput.isZero()) {
            viewModel.setAmountText(getString(R.string.double_dash_placeholder), R.color.color_text_quaternary)
            return
        }
        val usdValue = getCollateralAssetValueWithAddition(account, binding.pledgeAssetAddLayout.allAssetAmount)
        if (usdValue.isZero()) {
            viewModel.setAmountText(getString(R.string.double_dash_placeholder), R.color.color_text_quaternary)
            return
        }
        // Existing debt plus interest from the position is converted for the account asset, or is
        // 0 without a position. The typed amount is converted the same way and added on top.
        val collateralRatio = account.position?.let { position ->
            ExchangeRateUtils.convertUsdtAmount(
                account.asset,
                position.debtAmount.add2(position.interestAmount)
            )
        } ?: "0"
        val amount = collateralRatio.add2(ExchangeRateUtils.convertUsdtAmount(account.asset, loanAmountInput))
        // For example, debt plus interest of 105 and a typed 45 over a collateral value of 500
        // gives 0.3 (30%). The color is positive below initial LTV, sunset from initial LTV up to
        // but not including warning LTV, and negative from warning LTV upward.
        val ratio = amount.divide2(usdValue)
        val colorRes = if (ratio.isLessThan(account.initialLtv)) {
            R.color.color_positive
        } else if (ratio.isGreaterOrEqual(account.initialLtv) && ratio.isLessThan(account.warningLtv)) {
            R.color.color_sunset_500
        } else {
            R.color.color_negative
        }
        viewModel.setAmountText(
            getString(R.string.percent_with_placeholder, ratio.toPercent().roundDown(2).stripTrailingZeros()),
            colorRes
        )
    }

    /**
     * Liquidation LTV depends on the total borrowed, which is the pending amount plus the typed
     * amount (an empty input counts as 0). matchLiquidationRateLtv picks the value for that total,
     * and when it returns null the account's minLiquidationLtv is shown instead.
     */
    private fun updateLiquidationRatio() {
        val account = viewModel.getAccount().value
        if (account == null) {
            viewModel.setDisplayText(getString(R.string.double_dash_placeholder))
            return
        }
        val loanAmount = account.pendingAmount.add2(loanAmountInput.ifEmpty { "0" })
        val result = account.matchLiquidationRateLtv(loanAmount)
        if (result != null) {
            viewModel.setDisplayText(
                getString(R.string.percent_with_placeholder, result.toPercent().roundDown(2).stripTrailingZeros())
            )
        } else {
            viewModel.setDisplayText(
                getString(R.string.percent_with_placeholder, account.minLiquidationLtv.toPercent().roundDown(2).stripTrailingZeros())
            )
        }
    }

    // Shown only without collateral, without an error, and when the amount fits the max loanable amount
    private fun updateSubmitVisibility() {
        // This is also called from updateWarningState when the input is zero, so it must not call
        // updateWarningState back. The limit checked here is maxLoanableAmount, not
        // restLoanableAmount, and the cache is looked up by the account's asset.
        var visibility = View.GONE
        if (binding.pledgeAssetAddLayout.areAllAmountsEmpty && binding.tvLoanAssetError.visibility != View.VISIBLE) {
            val account = viewModel.getAccount().value
            if (account != null) {
                val loanableAmount = viewModel.getLoanableAmount(account.asset)
                if (loanableAmount != null && !loanableAmount.maxLoanableAmount.isZero() &&
                    loanAmountInput.isLessOrEqual(loanableAmount.maxLoanableAmount)
                ) {
                    visibility = View.VISIBLE
                }
            }
        }
        binding.tvEnough.visibility = visibility
    }

    /**
     * Does nothing until a loanable asset is known. Only the first matching branch applies. Each
     * branch that shows an error also hides the max-loan hint, and each branch that clears the
     * error shows the hint again.
     */
    private fun updateWarningState() {
        val asset = viewModel.getLoanableAsset().value ?: return
        val assetName = asset.asset
        val loanAmount = loanAmountInput
        if (loanAmountInput.isZero()) {
            binding.tvLoanAssetError.visibility = View.GONE
            binding.llLoan.setTintedBackground(R.drawable.shape_round_solid_r12)
            binding.tvLoanMost.visibility = View.VISIBLE
            updateSubmitVisibility()
        } else if (binding.pledgeAssetAddLayout.areAllAmountsEmpty &&
            !hasPosition(viewModel.getAccount().value)
        ) {
            if (viewModel.getAccount().value != null) {
                binding.tvLoanAssetError.visibility = View.VISIBLE
                binding.tvLoanAssetError.text = getString(R.string.pledge_please_add_collateral_assets)
                binding.llLoan.resetInputBackground(R.drawable.input_warning_bg_r12)
                binding.tvLoanMost.visibility = View.GONE
            }
        } else if (loanAmount.isLessThan(asset.minLoanAmount)) {
            binding.tvLoanAssetError.visibility = View.VISIBLE
            binding.tvLoanAssetError.text = getString(
                R.string.pledge_least_loan_amount,
                asset.minLoanAmount,
                assetName
            )
            binding.llLoan.resetInputBackground(R.drawable.input_warning_bg_r12)
            binding.tvLoanMost.visibility = View.GONE
        } else {
            // Until the loanable amount arrives, the error is cleared instead of being judged
            // against an unknown limit.
            val loanableAmountResp = viewModel.getLoanableAmount(assetName)
            if (loanableAmountResp == null) {
                binding.tvLoanAssetError.visibility = View.GONE
                binding.llLoan.setTintedBackground(R.drawable.shape_round_solid_r12)
                binding.tvLoanMost.visibility = View.VISIBLE
            } else {
                val currentMaxLoan = calculateMaxLoanAmount(asset).roundDown(8).stripTrailingZeros()
                // When the system's remaining amount is the tighter limit, an amount above it
                // names that remaining amount. For example, with rest 300 and current max 500,
                // typing 400 shows the system limit of 300.
                if (loanableAmountResp.restLoanableAmount.isLessThan(currentMaxLoan) &&
                    loanAmount.isGreaterThan(loanableAmountResp.restLoanableAmount)
                ) {
                    binding.tvLoanAssetError.visibility = View.VISIBLE
                    binding.tvLoanAssetError.text = getString(
                        R.string.pledge_system_max_loan_amount,
                        loanableAmountResp.restLoanableAmount,
                        assetName
                    )
                    binding.llLoan.resetInputBackground(R.drawable.input_warning_bg_r12)
                    binding.tvLoanMost.visibility = View.GONE
                } else if (loanableAmountResp.restLoanableAmount.isGreaterOrEqual(currentMaxLoan) &&
                    loanAmount.isGreaterThan(currentMaxLoan)
                ) {
                    binding.tvLoanAssetError.visibility = View.VISIBLE
                    binding.tvLoanAssetError.text = getString(
                        R.string.pledge_current_max_loan_amount,
                        currentMaxLoan,
                        assetName
                    )
                    binding.llLoan.resetInputBackground(R.drawable.input_warning_bg_r12)
                    binding.tvLoanMost.visibility = View.GONE
                } else {
                    binding.tvLoanAssetError.visibility = View.GONE
                    binding.llLoan.setTintedBackground(R.drawable.shape_round_solid_r12)
                    binding.tvLoanMost.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The isObserving check keeps a second start from registering a duplicate account observation.
     * onStop ends it, so account updates stop while the screen is not visible.
     */
    override fun onStart() {
        super.onStart()
        if (!viewModel.isObserving()) {
            viewModel.observeAccount()
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopObserving()
    }

    /**
     * Builds the confirmation content from the live screen state: the loan line, one line per
     * collateral row, day rate, and the estimated and liquidation LTV texts already published
     * through the view model.
     */
    private fun showConfirmLoanDialog() {
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setTitleRes(R.string.confirm_loan_asset)
            .setTitleGravity(Gravity.CENTER)
            .setContentViewFactory { parent, _ ->
                val dialogBinding = DialogPledgeLoanConfirmBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val asset = viewModel.getLoanableAsset().value!!
                dialogBinding.loanAssetIcon.loadCoinIcon(asset.asset)
                dialogBinding.loanAsset.text = getString(R.string.space_middle, loanAmountInput, asset.asset)
                // With no collateral rows, a single bold double dash stands in for the collateral
                // list.
                if (binding.pledgeAssetAddLayout.areAllAmountsEmpty) {
                    val textView = TextView(dialogBinding.collateralAmountsLayout.context)
                    textView.textSize = 14f
                    textView.setTextColor(ContextCompat.getColor(this@PledgeLoanActivity, R.color.color_text_primary))
                    textView.setTypeface(Typeface.DEFAULT_BOLD)
                    textView.setText(R.string.double_dash_placeholder)
                    textView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    dialogBinding.collateralAmountsLayout.addView(textView)
                } else {
                    binding.pledgeAssetAddLayout.allAssetAmount.forEachIndexed { index, pledgeAssetAmount ->
                        val textView: TextView = TextView(dialogBinding.collateralAmountsLayout.context)
                        textView.textSize = 14f
                        textView.setTextColor(ContextCompat.getColor(this@PledgeLoanActivity, R.color.color_text_primary))
                        textView.setTypeface(getMediumTypeface())
                        textView.text = SpanBuilder(this@PledgeLoanActivity, "${pledgeAssetAmount.amount} ${pledgeAssetAmount.asset}")
                            .highlightFirst(pledgeAssetAmount.amount)
                            .applyMediumFont()
                            .setBold()
                        val paidParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Every collateral line after the first gets a 4dp top margin, so lines
                        // are spaced only between entries.
                        if (index != 0) {
                            paidParams.topMargin = pxFromDpInt(4)
                        }
                        textView.layoutParams = paidParams
                        dialogBinding.collateralAmountsLayout.addView(textView)
                    }
                }
                val account = viewModel.getAccount().value
                val dayRate = account?.dayRate
                val dayRateText = if (account != null && dayRate != null) {
                    getString(
                        R.string.percent_with_placeholder,
                        dayRate.toPercent().roundDown(2).stripTrailingZeros()
                    )
                } else {
                    getString(R.string.double_dash_placeholder)
                }
                dialogBinding.dayRate.text = dayRateText
                dialogBinding.estimatedLtv.text = viewModel.getAmountText().value!!.first
                dialogBinding.liquidationLtv.text = viewModel.getDisplayText().value
                // The renew date row is made visible only when auto renew is on. Its text is set
                // below in both cases.
                if (binding.swAutoRenew.isChecked) {
                    dialogBinding.renewTypeTitle.setText(R.string.renew_next_time)
                    dialogBinding.renewType.isVisible = true
                    dialogBinding.autoRenew.setText(R.string.already_opened)
                } else {
                    dialogBinding.renewTypeTitle.setText(R.string.repay_asset_when_expired)
                    dialogBinding.autoRenew.setText(R.string.already_closed)
                }
                // 格式化续期到期时间 - 当前时间加10天
                val renewDate = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10)
                dialogBinding.renewType.text = TimeUtils.formatMillis(renewDate, "yyyy-MM-dd")
                dialogBinding.protocol.highlightText(clickAction = {
                    CommonHybridActivity.jump(this, LinkUrls.pledgeAgreement)
                })
                // The checkbox starts checked when the pledge agreement was accepted earlier. The
                // confirm button stays enabled only while the box is checked.
                dialogBinding.protocolCheckBox.isChecked = UserAgreementStore.isAgreed("pledge")
                dialogBinding.confirmButton.isEnabled = dialogBinding.protocolCheckBox.isChecked
                dialogBinding.protocolCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    dialogBinding.confirmButton.isEnabled = isChecked
                }
                dialogBinding.confirmButton.setOnSafeClick {
                    // A logged-out user only gets the login prompt and no request is sent.
                    if (!UserSession.isLoggedIn()) {
                        DialogUtil.showPrompt(this)
                        return@setOnSafeClick
                    }
                    checkLoanable(viewModel.getAccount().value) {
                        // The agreement request and the loan request both start here. The loan
                        // does not wait for the agreement call to finish.
                        showUserAgreementIfNeeded()
                        commitLoan()
                    }
                }
                return@setContentViewFactory dialogBinding.root
            }
            .setPositiveButton("")
            .show()
    }

    /**
     * Sends the agreement record only if it is not stored yet. On success the flag is stored
     * locally, so later loans skip the request. On failure the server message is shown.
     */
    private fun showUserAgreementIfNeeded() {
        if (UserAgreementStore.isAgreed("pledge")) return
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().updateUserGuide(UpdateUserGuideBody("pledge", "USER_AGREEMENT")),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    UserAgreementStore.setAgreed("pledge")
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }
            }
        )
    }

    /**
     * The progress indicator is dismissed in onFinish, which runs after either success or failure.
     * On success the pledge account polling is restarted, the first-pledge popup is requested, and
     * the screen closes.
     */
    private fun commitLoan() {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().commitPledgeLoan(
                PledgeLoanBody(
                    viewModel.getAccount().value!!.asset,
                    loanAmountInput,
                    binding.pledgeAssetAddLayout.allAssetAmount,
                    binding.swAutoRenew.isChecked
                )
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    PledgeAccountManager.restartIntervalTask()
                    ToastUtils.showSuccessToast(R.string.pledge_loan_success)
                    recordFirstPledge()
                    finish()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showErrorToast(error.message)
                }
            }
        )
    }

    /**
     * The popup keyed first_pledge is requested only while SharePopWindowManager has not marked it
     * completed, and it is tagged with the account's asset.
     */
    private fun recordFirstPledge() {
        val popInfo = "first_pledge"
        if (SharePopWindowManager.isPopWinCompleted(popInfo)) return
        SharePopWindowManager.requestPopWin(popInfo, asset = viewModel.getAccount().value!!.asset)
    }
}
