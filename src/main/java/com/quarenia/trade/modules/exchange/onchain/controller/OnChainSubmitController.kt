/*
 * Drives the confirm button of the on-chain exchange screen. Its colour and label follow the trade
 * side and the login state. Its enabled state follows login, quote availability, prompts, errors
 * and warnings, plus an amount comparison on the buy side. A tap records metrics and then runs a
 * chain of gates: login redirect, input checks, isFormValid, hiding the keyboard, risk protocol
 * acceptance, a two-factor check and finally OnChainOrderCommitDialog, whose success calls
 * fragment.notifyShown. The first gate that fails stops the chain, some with a message set in the
 * view model and some silently.
 */
package com.quarenia.trade.modules.exchange.onchain.controller

import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.FragmentOnChainExchangeBinding
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel
import com.quarenia.trade.modules.exchange.onchain.dialog.OnChainOrderCommitDialog
import com.quarenia.trade.modules.exchange.onchain.dialog.OnChainRiskProtocolDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isNonPositive
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.KeyboardUtils

class OnChainSubmitController(
    fragment: OnChainExchangeFragment,
    binding: FragmentOnChainExchangeBinding,
    viewModel: OnChainExchangeViewModel,
) : OnChainBaseController(fragment, binding, viewModel) {

    /**
     * Requires a positive amount, a positive trigger price for limit orders, positive expected and
     * receive amounts, and non-null token quote, order quote and pay money. It sets no message, so
     * a false result makes a tap do nothing visible.
     */
    private fun isFormValid(): Boolean {
        val amount = viewModel.amountData.value
        if (amount.isNullOrEmpty() || amount.isNonPositive()) {
            return false
        }

        if (viewModel.isLimitOrder()) {
            val triggerPrice = viewModel.priceInput.value
            if (triggerPrice.isNullOrEmpty() || triggerPrice.isNonPositive()) {
                return false
            }
        }

        return !viewModel.expectedAmount.value.isNullOrEmpty()
            && !viewModel.expectedAmount.value.isNonPositive()
            && !viewModel.receiveAmount.value.isNullOrEmpty()
            && !viewModel.receiveAmount.value.isNonPositive()
            && viewModel.tokenQuote.value != null
            && viewModel.orderQuote.value != null
            && viewModel.currentMoney.value != null
    }

    /**
     * Logged-out users keep the button enabled because tapping it leads to login. For logged-in
     * users, the first failing check disables it: no quote possible or a pending prompt, then a
     * non-empty error, then a non-empty warning. On the sell side the button is enabled once these
     * checks pass.
     */
    private fun updateSubmitEnabled() {
        if (!viewModel.isLoggedIn()) {
            binding.includeContent.btnConfirm.isEnabled = true
            return
        }

        if (!viewModel.canQuote() || viewModel.hasPromptMessage()) {
            binding.includeContent.btnConfirm.isEnabled = false
            return
        }

        if (!viewModel.error.value.isNullOrEmpty()) {
            binding.includeContent.btnConfirm.isEnabled = false
            return
        }

        if (!viewModel.warning.value.isNullOrEmpty()) {
            binding.includeContent.btnConfirm.isEnabled = false
            return
        }

        var enabled = true
        if (viewModel.isBuySide()) {
            val quantity = viewModel.expectedAmount.value
            val payAmount = viewModel.receiveAmount.value

            // Compared at 8 decimals: the quantity must be positive and not below the last price
            if (!quantity.isNullOrEmpty() && !payAmount.isNullOrEmpty()) {
                // Both values are rounded down, so differences beyond 8 decimals disappear. For
                // example, 1.000000009 and 1.000000001 both become 1 and the button stays enabled.
                // If either value is empty, the button also stays enabled.
                val quantityScaled = quantity.roundDown(8).stripTrailingZeros()
                val payScaled = payAmount.roundDown(8).stripTrailingZeros()
                enabled = quantityScaled.isPositive() && quantityScaled.isGreaterOrEqual(payScaled)
            }
        }

        binding.includeContent.btnConfirm.isEnabled = enabled
    }

    /**
     * Every side that is not buy uses the sell colours. The label is chosen in order: a logged-out
     * user sees login whatever the side, then buy, then sell, and otherwise a placeholder.
     */
    private fun updateSubmitStyle() {
        binding.includeContent.btnConfirm.setFillColor(
            context.getColorStateList(
                if (viewModel.isBuySide()) {
                    R.color.selector_enable_color_positive_disable_color_disable
                } else {
                    R.color.selector_enable_color_negative_disable_color_disable
                }
            )
        )

        binding.includeContent.btnConfirm.setText(
            if (!viewModel.isLoggedIn()) {
                R.string.login
            } else if (viewModel.isBuySide()) {
                R.string.buy
            } else if (viewModel.isSellSide()) {
                R.string.sell
            } else {
                R.string.double_dash_placeholder
            }
        )
    }

    /**
     * RWA tokens need both the RWA flag and the trade flag, while other tokens need only the trade
     * flag. A missing token counts as not RWA. When the needed flags are off, the action runs only
     * when the risk dialog calls onConfirmed.
     */
    private fun runWithRwaVerification(function: () -> Unit) {
        val isRwa = viewModel.tokenData.value?.isRwa ?: false
        val isStateOpened: Boolean = if (isRwa) {
            UserSession.isOpeningOnchainRwaFunction2() && UserSession.isOpeningOnchainTradeFunction2()
        } else {
            UserSession.isOpeningOnchainTradeFunction2()
        }

        if (isStateOpened) {
            function()
        } else {
            OnChainRiskProtocolDialog.show(fragment.childFragmentManager, isRwa,
                object : OnChainRiskProtocolDialog.RiskProtocolCallback {
                    override fun onConfirmed() {
                        function()
                    }
                }
            )
        }
    }

    /**
     * A limit order with a non-positive trigger price gets a warning, and a missing token pair
     * gets an error. Through the observers, either message also disables the button. The keyboard
     * is hidden before any dialog opens.
     */
    private fun submitOrder() {
        if (!viewModel.isLoggedIn()) {
            LoginActivity.jump(context)
            return
        }

        if (viewModel.isLimitOrder() && viewModel.priceInput.value.isNonPositive()) {
            viewModel.setWarningValue(context.getString(R.string.please_input_data))
            return
        }

        if (!viewModel.hasTokenPair()) {
            viewModel.setErrorValue(context.getString(R.string.please_input_data))
            return
        }

        if (!isFormValid()) {
            return
        }

        KeyboardUtils.hideKeyboard(fragment.requireActivity())
        runWithRwaVerification { showTwoFactorPrompt() }
    }

    /**
     * Users with no verification method get a prompt to turn on 2FA, and no commit dialog opens.
     */
    private fun showTwoFactorPrompt() {
        if (!UserSession.hasAnyVerification()) {
            DialogUtil.showPromptDialog(
                context,
                fragment.getString(R.string.setting_2fa),
                fragment.getString(R.string.please_open_2fa_to_account_security),
                null
            )
            return
        }

        OnChainOrderCommitDialog(fragment, viewModel).apply {
            successCallback = { onSecurityVerified() }
            show()
        }
    }

    /**
     * Runs only after the commit dialog reports success.
     */
    private fun onSecurityVerified() {
        fragment.notifyShown()
    }

    /**
     * The counters are recorded on every tap, before any check in submitOrder.
     */
    private fun onSubmitButtonClick() {
        MetricsUtil.recordCounter(1040)
        MetricsUtil.recordUniqueCounter(1041)

        submitOrder()
    }

    /**
     * The enabled state is recomputed for each source it reads. The style follows only loggedIn
     * here, and onTradeSideChanged refreshes both the style and the enabled state.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.configData.observe(fragment.viewLifecycleOwner) {
            updateSubmitEnabled()
        }
        viewModel.error.observe(fragment.viewLifecycleOwner) {
            updateSubmitEnabled()
        }
        viewModel.warning.observe(fragment.viewLifecycleOwner) {
            updateSubmitEnabled()
        }
        viewModel.expectedAmount.observe(fragment.viewLifecycleOwner) {
            updateSubmitEnabled()
        }
        viewModel.receiveAmount.observe(fragment.viewLifecycleOwner) {
            updateSubmitEnabled()
        }
        viewModel.promptData.observe(fragment.viewLifecycleOwner) {
            updateSubmitEnabled()
        }
        viewModel.loggedIn.observe(fragment.viewLifecycleOwner) {
            updateSubmitStyle()
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.includeContent.btnConfirm.setOnSafeClick { onSubmitButtonClick() }
    }

    override fun onTradeSideChanged(side: String) {
        super.onTradeSideChanged(side)
        binding.includeContent.apply {
            updateSubmitStyle()
            updateSubmitEnabled()
        }
    }

    override fun onTokenChanged(token: OnChainDetailToken?) {
        super.onTokenChanged(token)
        updateSubmitEnabled()
    }

}
