/*
 * Picks the single prompt line shown on the on-chain exchange screen and sets up the admin
 * notification and tip bars. Config changes, prompt data changes and token changes all funnel into
 * refreshPrompt, which reads the current LiveData values rather than the values passed to the
 * callbacks. The checks run in fixed priority: a server message with a spot link, then a disabled
 * account, then an unavailable chain, then on-chain trading switched off, then a plain message,
 * and finally nothing. The admin bar is activated whenever loading starts.
 */
package com.quarenia.trade.modules.exchange.onchain.controller

import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.model.onchain.OnChainConfig
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.model.onchain.OnChainPromptData
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel
import com.quarenia.trade.databinding.FragmentOnChainExchangeBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.highlightText
import com.quarenia.trade.utils.LanguageUtils

class OnChainPromptController(
    fragment: OnChainExchangeFragment,
    binding: FragmentOnChainExchangeBinding,
    viewModel: OnChainExchangeViewModel
) : OnChainBaseController(fragment, binding, viewModel) {

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.config.observe(fragment.viewLifecycleOwner, this::onConfigChanged)
        viewModel.promptData.observe(fragment.viewLifecycleOwner, this::onPromptDataChanged)
    }

    override fun bindListeners() {
        super.bindListeners()
        // Both bars get the fragment lifecycle and child fragment manager here, before any token
        // filter is applied in onTokenChanged.
        binding.adminNotificationBar.apply {
            setLifeCycle(fragment.lifecycle)
            setFragmentManager(fragment.childFragmentManager)
        }
        binding.tipBar.apply {
            setHideCloseButton(true)
            setLifeCycle(fragment.lifecycle)
            setFragmentManager(fragment.childFragmentManager)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        if (isLoading) {
            showAdminNotification()
        }
    }

    override fun onTokenChanged(detail: OnChainDetailToken?) {
        super.onTokenChanged(detail)

        val token = detail?.base
        // Both the detail and its base are required. Otherwise empty strings are passed to both
        // bars.
        if (detail != null && token != null) {
            binding.tipBar.updateMarket(detail.tokenId.toString(), token.chain)
            binding.adminNotificationBar.setFilter(detail.tokenId.toString(), token.chain)
        } else {
            binding.tipBar.updateMarket("", "")
            binding.adminNotificationBar.setFilter("", "")
        }
        // Each token change scrolls the layout back to the admin notification bar.
        binding.consecutiveScrollerLayout.scrollToChild(binding.adminNotificationBar)
        refreshPrompt()
    }

    private fun refreshPrompt() {
        // This local binding shadows the controller's binding, so every prompt call below targets
        // the prompt content view.
        val binding = binding.includeContent.promptContent
        val data = viewModel.promptData.value
        val url = data?.spotAsset.orEmpty()
        val message = data?.message.orEmpty()

        // Both values must be non-empty. A message with no spotAsset skips this branch and is
        // shown plainly only if no config check applies first.
        if (message.isNotEmpty() && url.isNotEmpty()) {
            val message = message + context.getString(R.string.go_to_trading)
            OnChainUtils.showWarning(binding, message) {
                openSpotTrading(url)
            }
        } else {
            val config = viewModel.config.value
            val detail = viewModel.token.value
            val token = detail?.base

            // When config is null, all three config checks are skipped and only the message, or
            // null, is shown.
            if (config != null && !config.userEnable) {
                val content = context
                    .getString(R.string.onchain_account_abnormal)
                    .highlightText(binding.tvExchangePrompt, null, true) { openSupportPage() }
                OnChainUtils.showMessage(binding, content)
            } else if (config != null && !config.isChainEnable(token?.chain)) {
                OnChainUtils.showHint(
                    binding,
                    context.getString(R.string.onchain_current_unavailable)
                )
            } else if (config != null && !config.onchainEnable) {
                OnChainUtils.showMessage(
                    binding,
                    context.getString(R.string.system_busy_try_later)
                )
            } else if (message.isNotEmpty()) {
                OnChainUtils.showMessage(binding, message)
            } else {
                // When nothing applies, null is passed as the content.
                OnChainUtils.showMessage(binding, null)
            }
        }
    }

    private fun showAdminNotification() {
        // The hasBinding check stops a loading change that arrives with no view binding from
        // touching the bar.
        if (fragment.hasBinding()) {
            binding.adminNotificationBar.setActive(fragment.isTabVisible())
        }
    }

    private fun openSpotTrading(spotAsset: String) {
        OnChainUtils.openMarket(context, spotAsset)
    }

    private fun openSupportPage() {
        // requireContext throws if the fragment is not attached.
        val context = fragment.requireContext()
        // Opens the support request page, localised with the default language tag.
        CommonHybridActivity.jump(
            context,
            "https://support.exchange.example/hc/${LanguageUtils.getDefaultLanguageTag()}/requests/new"
        )
    }

    /**
     * The config argument is unused, because refreshPrompt reads viewModel.config itself.
     */
    private fun onConfigChanged(config: OnChainConfig?) {
        refreshPrompt()
    }

    private fun onPromptDataChanged(promptData: OnChainPromptData?) {
        refreshPrompt()
    }
}
