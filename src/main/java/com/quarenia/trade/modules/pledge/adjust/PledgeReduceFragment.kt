/*
 * Lets the user take part of one collateral coin out of a pledge position and sends that reduction
 * to the server. The account comes from an activity-scoped view model, and each account update
 * refreshes the current LTV and the maximum reducible amount for the selected coin. The selected
 * coin is held in an observable property whose change handler redraws the asset row. The amount
 * field clamps input to the maximum and redraws the remaining amount and the adjusted LTV.
 * Confirming checks the account, sends the request, and on success restarts the account refresh
 * and closes the activity.
 */
package com.quarenia.trade.modules.pledge.adjust

import com.quarenia.trade.widget.compose.common.assetIcon
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPledgeReduceBinding
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeReduceCollateralAssetsBody
import com.quarenia.trade.model.pledge.checkAdjustable
import com.quarenia.trade.model.pledge.getCollateralAssetValueWithReduction
import com.quarenia.trade.model.pledge.getEffectiveCollateralAssetsValueCompareWithMaxExcept
import com.quarenia.trade.model.pledge.getSortedCollateralAssetsWithAmountAndValue
import com.quarenia.trade.model.pledge.hasPosition
import com.quarenia.trade.modules.pledge.dialog.PledgeAssetSelectorDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PledgeAccountManager
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addFontSizeWatcherDefaults
import com.quarenia.uicommon.extension.divide
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlin.properties.Delegates

/**
 * Pledge reduce collateral assets page
 */
class PledgeReduceFragment : BaseViewBindingFragment<FragmentPledgeReduceBinding>() {

    /**
     * Scoped to the activity, so accountData is the same instance that other screens of that
     * activity read and update.
     */
    private val viewModel by activityViewModels<PledgeAddViewModel>()

    /**
     * Holds the selected coin as (coin type, amount, third value not read here). A new coin, or
     * the first pick when the old value was null, redraws the icon and name and clears the input.
     * The same coin with a new amount only refreshes the amounts, and identical values change
     * nothing. The handler dereferences newValue with !!, so only non-null values are assigned, as
     * setSelectedAsset does.
     */
    private var collateralAssetInfo: Triple<String, String, String>? by Delegates.observable<Triple<String, String, String>?>(
        initialValue = null,
        onChange = { _, oldValue, newValue ->
            newValue!!
            if (oldValue?.first == newValue.first) {
                if (oldValue.second != newValue.second) {
                    applySelectedAsset(newValue)
                }
            } else {
                showSelectedAsset(newValue)
                // The typed amount belongs to the previous coin and its limit, so it is discarded.
                binding.assetAmountEditText.setText("")
            }
        }
    )
    /**
     * Upper bound for the input, kept as a decimal string. It stays "0" until an account with a
     * position yields a limit, and it is reset to "0" when the position disappears.
     */
    private var maxReduceAmount: String = "0"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            assetAmountEditText.addFontSizeWatcherDefaults()
            assetAmountEditText.addDecimalWatcher(maxDecimalPlaces = 8)
            assetAmountEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Input above the limit is replaced by the limit. That setText fires this
                    // watcher again with the clamped text, which then takes the else branch and
                    // refreshes the texts; e.g. with a limit of 400, typing 450 shows 400.
                    if (s.toString().isGreaterThan(maxReduceAmount)) {
                        binding.assetAmountEditText.setText(maxReduceAmount)
                    } else {
                        updateAssetValueText()
                        updateLtvText()
                        // The button depends only on the text being non-empty, because the clamp
                        // above already keeps the amount within range.
                        binding.confirmButton.isEnabled = !s.isNullOrEmpty()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            // Rotates the arrow while the selector is open. The chosen asset goes through
            // setSelectedAsset, so the observable handler does the redraw.
            llAsset.setOnSafeClick {
                ArrowRotateAnimator.rotateArrowUp(binding.assetArrowIcon)
                PledgeAssetSelectorDialog(
                    context = requireContext(),
                    assets = getSortedAssets(),
                    onSelect = { selectedAsset ->
                        setSelectedAsset(selectedAsset)
                    }
                ).apply {
                    setOnDismissListener {
                        ArrowRotateAnimator.rotateArrowDown(binding.assetArrowIcon)
                    }
                    show()
                }
            }
            tvAll.setOnClickListener {
                // With a limit of zero, the field is left as it is.
                if (maxReduceAmount.isNonZero()) {
                    assetAmountEditText.setText(maxReduceAmount)
                }
            }
            tvMaxReduceLabel.setOnSafeClick {
                CommonCenterDialog.SimpleDialogBuilder(requireContext())
                    .setTitleRes(R.string.pledge_max_reduce_collateral_asset)
                    .setContentResWithHighlight(R.string.pledge_max_reduce_collateral_asset_content)
                    .show()
            }
            confirmButton.setOnSafeClick {
                // checkAdjustable receives the latest account value, and the request is only sent
                // when that account has a position, using its id.
                checkAdjustable(viewModel.accountData.value) { account ->
                    account?.position?.let { reduceCollateral(it.positionId) }
                }
            }
        }
        viewModel.accountData.observe(viewLifecycleOwner) { account ->
            val position = account?.position
            if (position != null) {
                binding.currentLtvText.text = getString(
                    R.string.percent_with_placeholder,
                    position.curLtv
                        .toPercent()
                        .roundDown(2)
                        .stripTrailingZeros()
                )

                // Recomputes the limit using the amount stored in the selected triple, so a fresh
                // account changes the limit through its LTV values and its other collateral.
                getSelectedAsset()?.let { (coinType, amount) ->
                    updateReduceAmount(
                        coinType = coinType,
                        amount = amount
                    )
                }
            } else {
                // Without a position nothing can be reduced, so the limit drops to zero and every
                // figure shows a placeholder.
                maxReduceAmount = "0"
                binding.maxReduceText.setText(R.string.double_dash_placeholder)
                binding.currentAmountText.setText(R.string.double_dash_placeholder)
                binding.adjustedAmountText.setText(R.string.double_dash_placeholder)
                binding.currentLtvText.setText(R.string.double_dash_placeholder)
                binding.adjustedLtvText.setText(R.string.double_dash_placeholder)
            }
        }
        // Assets are read from the account value present when the view is created. With none there
        // is nothing to reduce and the screen closes; otherwise the first sorted asset is
        // selected, which fires the observable's new-coin branch.
        if (getSortedAssets().isEmpty()) {
            requireActivity().finish()
        } else {
            setSelectedAsset(getSortedAssets().first())
        }
    }

    private fun setSelectedAsset(assetInfo: Triple<String, String, String>) {
        collateralAssetInfo = assetInfo
    }

    /**
     * Shows the coin's current amount, recalculates the limit, and then redraws the
     * remaining-amount text, which reads the triple already assigned to collateralAssetInfo.
     */
    private fun applySelectedAsset(assetInfo: Triple<String, String, String>) {
        binding.currentAmountText.text = assetInfo.second.stripTrailingZeros()
        updateReduceAmount(
            coinType = assetInfo.first,
            amount = assetInfo.second
        )
        updateAssetValueText()
    }

    /**
     * Used when the coin itself changes: it updates the icon and name first, then the amount
     * figures.
     */
    private fun showSelectedAsset(assetInfo: Triple<String, String, String>) {
        loadCoinIcon(binding.assetIcon, assetInfo.first)
        binding.assetText.text = assetInfo.first
        applySelectedAsset(assetInfo)
    }

    private fun updateAssetValueText() {
        if (getReduceAmountInput().isZero()) {
            binding.adjustedAmountText.setText(R.string.double_dash_placeholder)
            return
        }

        // Remaining amount is the held amount minus the input; e.g. 1000 held and 250 typed shows
        // 750 followed by the coin type.
        val assetValueText =
            getSelectedAsset()?.let { (coinType, amount) ->
                getString(
                    R.string.space_middle,
                    subtract(amount, getReduceAmountInput()).stripTrailingZeros(),
                    coinType
                )
            } ?: getString(R.string.double_dash_placeholder)
        binding.adjustedAmountText.text = assetValueText
    }

    private fun updateLtvText() {
        if (getReduceAmountInput().isZero()) {
            binding.adjustedLtvText.setText(R.string.double_dash_placeholder)
            return
        }

        val account = viewModel.accountData.value
        if (account == null) {
            binding.adjustedLtvText.setText(R.string.double_dash_placeholder)
            return
        }

        // Collateral value of the account after removing the typed amount of the selected coin.
        // The !! relies on onViewCreated having selected a coin.
        val reducedCollateralAssetValue = getCollateralAssetValueWithReduction(account, 
            asset = getSelectedAsset()!!.first,
            amount = getReduceAmountInput()
        )

        // Adjusted LTV is pendingValue divided by the reduced collateral value, shown as a percent
        // rounded down to two decimals; e.g. 800 / 2000 = 0.4 shows 40.
        binding.adjustedLtvText.text = getString(
            R.string.percent_with_placeholder,
            divide2(
                account.pendingValue,
                reducedCollateralAssetValue
            ).toPercent().roundDown(2).stripTrailingZeros()
        )
    }

    /**
     * Maximum reducible amount of coinType. The other collateral is worth (their effective value x
     * initialLtv). For example, with others worth 1000, initialLtv 0.5 and pendingValue 800, that
     * gives 500, which is short by 300. getLoanableValue turns that gap into an amount of this coin
     * (300 where one coin's effective value is 1), and this coin must keep 300 / 0.5 = 600 of it.
     * So with an amount of 1000, up to 400 can be reduced.
     */
    private fun updateReduceAmount(coinType: String, amount: String) {
        val account = viewModel.accountData.value ?: return
        val initialLtv = account.initialLtv
        // Value that the other collateral supports at the initial LTV, which is compared against
        // the pending value below.
        val adjustedExpectedCollateralValue = multiply3(
            getEffectiveCollateralAssetsValueCompareWithMaxExcept(account, coinType),
            initialLtv
        )
        // The other collateral already covers the pending value, so the whole amount can be reduced
        if (adjustedExpectedCollateralValue.isGreaterOrEqual(account.pendingValue)) {
            maxReduceAmount = amount
            binding.maxReduceText.text =
                getString(
                    R.string.space_middle,
                    maxReduceAmount.roundDown(8).stripTrailingZeros(),
                    coinType
                )
            return
        }

        val expectedCollateralValueGap = subtract(
            account.pendingValue,
            adjustedExpectedCollateralValue
        )
        val loanableValue = PledgeAssetUtil.getLoanableValue(
            coinType = coinType,
            collateralValue = expectedCollateralValueGap
        )

        // This result is the amount of this coin that has to stay pledged, found by scaling the
        // converted gap up by initialLtv.
        val maxWithdrawalValue = divide2(
            loanableValue,
            initialLtv
        )
        // Nothing is reducible when the coin holds nothing or must keep all it holds; e.g. 500
        // held with 600 to keep gives "0".
        maxReduceAmount = if (amount.isZero() || maxWithdrawalValue.isGreaterOrEqual(amount)) {
            "0"
        } else {
            subtract(amount, maxWithdrawalValue)
        }
        // Shown rounded down to 8 decimals, matching the input's decimal limit, while
        // maxReduceAmount keeps full precision for the clamp.
        binding.maxReduceText.text =
            getString(
                R.string.space_middle,
                maxReduceAmount.roundDown(8).stripTrailingZeros(),
                coinType
            )
    }

    private fun reduceCollateral(positionId: Long) {
        // The progress indicator is dismissed in onFinish, after either success or failure.
        showProgress()
        val reduceCollateralBody = PledgeReduceCollateralAssetsBody(
            positionId = positionId,
            asset = getSelectedAsset()!!.first,
            amount = getReduceAmountInput()
        )
        // The subscription is tied to this fragment's view, so it ends when the view is destroyed.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .reducePledgeCollateralAssets(reduceCollateralBody),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showErrorToast(error.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    // Restarts the shared account refresh so the reduced collateral shows up, then
                    // reports success and closes the activity.
                    PledgeAccountManager.instance.restartIntervalTask()
                    ToastUtils.showSuccessToast(R.string.pledge_reduce_collateral_assets_success)
                    requireActivity().finish()
                }
            }
        )
    }

    private fun getSelectedAsset(): Triple<String, String, String>? {
        return collateralAssetInfo
    }

    /**
     * Raw text of the field, which may be empty; callers pass it on directly as a decimal string.
     */
    private fun getReduceAmountInput(): String {
        return binding.assetAmountEditText.text.toString()
    }

    /**
     * Returns an empty list when no account is loaded.
     */
    private fun getSortedAssets(): List<Triple<String, String, String>> {
        return viewModel.accountData.value
            ?.getSortedCollateralAssetsWithAmountAndValue() ?: emptyList()
    }
}
