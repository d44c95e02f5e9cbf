/*
 * Drives the on-chain exchange action bar. It renders the selected token's logo, chain icon,
 * symbol, optional project name, shortened contract and price, and wires the bar's buttons. Token
 * changes arrive through onTokenChanged, while the favorite flag and the live quote come from
 * view-model LiveData observed on the fragment's view lifecycle. The token path and the quote path
 * both end in bindPriceChange, so the price shown is whichever of them wrote last. Click handlers
 * read viewModel.token.value at click time, so copy, detail and favorite do nothing until a token
 * is loaded.
 */
package com.quarenia.trade.modules.exchange.onchain.controller

import androidx.core.view.isVisible
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.FragmentOnChainExchangeBinding
import com.quarenia.trade.databinding.IncludeOnChainExchangeActionbarBinding
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel
import com.quarenia.trade.modules.onchain.detail.OnChainTokenDetailActivity
import com.quarenia.trade.modules.onchain.search.OnChainSearchDialogFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.abbreviateMiddle
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.loadDefaultCoinIcon
import com.quarenia.trade.utils.extensions.prefixUsdSymbol
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.ClipboardUtils

internal class OnChainExchangeActionBarController(
    fragment: OnChainExchangeFragment,
    binding: FragmentOnChainExchangeBinding,
    viewModel: OnChainExchangeViewModel,
) : OnChainBaseController(fragment, binding, viewModel) {

    override fun observeViewModel() {
        super.observeViewModel()
        // Each branch sets both the star drawable and its tint, so a filled star always gets the
        // warn color and an outlined star always gets the secondary text color.
        viewModel.favorite.observe(fragment.viewLifecycleOwner) { isFavorited ->
            val actionbarBinding = binding.includeActionbar
            if (isFavorited) {
                actionbarBinding.ivFavorite.setImageResource(R.drawable.ic_uniform_fill_star_s24)
                actionbarBinding.ivFavorite.imageTintList =
                    actionbarBinding.ivFavorite.context.getColorStateList(R.color.color_warn)
            } else {
                actionbarBinding.ivFavorite.setImageResource(R.drawable.ic_uniform_stroke_star_s24)
                actionbarBinding.ivFavorite.imageTintList =
                    actionbarBinding.ivFavorite.context.getColorStateList(R.color.color_text_secondary)
            }
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        val actionbarBinding = binding.includeActionbar

        // Logo, search icon and contract text all open the same search dialog.
        actionbarBinding.ivLogo.setOnSafeClick(::showSearchDialog)
        actionbarBinding.ivSearch.setOnSafeClick(::showSearchDialog)
        actionbarBinding.tvContract.setOnSafeClick(::showSearchDialog)

        actionbarBinding.ivCopy.setOnSafeClick {
            viewModel.token.value?.let {
                // Copies the full base contract, not the abbreviated text shown in tvContract.
                ClipboardUtils.copyWithToast(context, it.base.contract)
            }
        }

        actionbarBinding.ivDetail.setOnSafeClick {
            viewModel.token.value?.let {
                OnChainTokenDetailActivity.start(context, it.tokenId)
            }
        }

        actionbarBinding.ivHelp.setOnSafeClick {
            CommonHybridActivity.jump(context, LinkUrls.onchainHelp)
        }

        // Favorite uses ViewUtils.setOnFastClickListener rather than setOnSafeClick, and toggles
        // by tokenId of the token loaded at click time.
        ViewUtils.setOnFastClickListener(actionbarBinding.ivFavorite) {
            viewModel.token.value?.let { token ->
                viewModel.toggleFavorite(token.tokenId, fragment, fragment)
            }
        }

        // A null quoteData passes null price and change into bindPriceChange, which then formats
        // the empty case. Live quotes overwrite the price written from the token's own quote.
        viewModel.tokenQuote.observe(fragment.viewLifecycleOwner) { quoteData ->
            bindPriceChange(actionbarBinding, quoteData?.price, quoteData?.change24H)
        }
    }

    /**
     * The token may be null, and every read goes through safe calls so the bar still renders. A
     * missing chain is passed to chainIconRes as an empty string.
     */
    override fun onTokenChanged(token: OnChainDetailToken?) {
        super.onTokenChanged(token)
        val actionbarBinding = binding.includeActionbar

        val base = token?.base
        val quote = token?.quote

        actionbarBinding.ivLogo.loadDefaultCoinIcon(base?.logo)
        actionbarBinding.ivChain.setImageResource(OnChainUtils.chainIconRes(base?.chain.orEmpty()))

        actionbarBinding.tvSymbol.text = base?.symbol.formatStringOrDash { it }
        actionbarBinding.tvProjectName.text = token?.rwa?.projectFullName
        // The project name is shown only when the token has rwa data with a non-empty
        // projectFullName.
        actionbarBinding.tvProjectName.isVisible = token?.rwa?.projectFullName.isNotEmpty()
        actionbarBinding.tvContract.text = base?.contract.formatStringOrDash { it.abbreviateMiddle() }

        // Seeds the price from the token's embedded quote until a tokenQuote update arrives.
        bindPriceChange(actionbarBinding, quote?.price, quote?.change24h)
    }

    /**
     * The text color depends only on change24h, while the text comes from price. Trailing zeros
     * are stripped before spaces, so "1.2500" becomes "1.25". prefixUsdSymbol is applied to the
     * formatStringOrDash result, so it also covers the empty case.
     */
    private fun bindPriceChange(
        actionbarBinding: IncludeOnChainExchangeActionbarBinding,
        price: String?,
        change24h: String?,
    ) {
        val color = change24h.getValueColor(context)
        actionbarBinding.tvPrice.setTextColor(color)
        actionbarBinding.tvPrice.text = price.formatStringOrDash {
            it.stripTrailingZeros().stripSpaces()
        }.prefixUsdSymbol()
    }

    /**
     * With a token loaded, the dialog opens with its tokenId and chain. Otherwise a bare
     * OnChainSearchDialogFragment is shown through FragmentShowHelper.
     */
    private fun showSearchDialog() {
        val currentToken = viewModel.token.value

        if (currentToken != null) {
            OnChainSearchDialogFragment.showDialog(
                fragment.childFragmentManager, currentToken.tokenId, currentToken.base.chain
            )
        } else {
            FragmentShowHelper.showDialogFragment(
                OnChainSearchDialogFragment(), fragment.childFragmentManager
            )
        }
    }
}
