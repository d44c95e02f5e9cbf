/*
 * Shows the statistics, introduction and community links of one on-chain token in a view-binding
 * fragment, fed by the activity-scoped OnChainTokenDetailViewModel. Each detail emission runs
 * bindToken, which fills the supply and holder texts, wires title taps to explanation dialogs,
 * re-anchors the introduction divider according to whether the token has rwa data, and pushes the
 * introduction into Compose state. Quote emissions separately run refreshStatistics, which reads
 * values from view-model getters rather than from the token. The introduction ComposeView gets its
 * content at most once per view, and later emissions only update the three state holders it reads.
 */
package com.quarenia.trade.modules.onchain.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentOnChainTokenDetailInfoBinding
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.modules.onchain.detail.component.OnChainTokenIntroduction
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.formatCompactCount
import com.quarenia.trade.utils.extensions.formatCompactNumber
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.prefixUsdSymbol
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.NightModeUtils

class OnChainTokenDetailInfoFragment :
    BaseViewBindingFragment<FragmentOnChainTokenDetailInfoBinding>() {

    /**
     * Scoped to the host activity, so this fragment observes the same view model instance as the
     * activity that hosts it.
     */
    private val viewModel: OnChainTokenDetailViewModel by activityViewModels()

    /**
     * Held on the fragment rather than the view, so these three Compose states keep their last
     * values across view recreation, and the introduction content reads them on each composition.
     */
    private val about = mutableStateOf<String?>(null)
    private val aboutSource = mutableStateOf<String?>(null)
    private val aboutIsTranslation = mutableStateOf<Boolean?>(null)
    /**
     * Tracks whether setContent has run on the current view's ComposeView; bindViews clears it
     * because a recreated view brings a fresh ComposeView with no content.
     */
    private var composeInitialized = false

    // Never expected to be called.
    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        composeInitialized = false
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again with each new view.
        viewModel.detail.observe(viewLifecycleOwner) { token ->
            bindToken(token)
        }
        viewModel.quote.observe(viewLifecycleOwner) {
            // The statistics come from view-model getters, not from the token, so they are
            // recomputed on each quote update without rebinding the rest of the screen.
            refreshStatistics()
        }
    }

    /**
     * Runs on every detail emission, and the click listeners are replaced each time, so each
     * closure captures the newest token.
     */
    private fun bindToken(token: OnChainDetailToken) {
        // The launch time is converted to Long and formatted as the time elapsed since now; a null
        // value shows the double-dash placeholder.
        binding.tvOnlineDuration.text =
            token.info.topPoolLaunchTime?.toLong()?.let { TimeUtils.formatElapsedSinceNow(it) }
                ?: getString(R.string.double_dash_placeholder)

        binding.tvOnlineDurationTitle.setOnSafeClick { showOnlineDurationTips(token) }
        binding.tvCirculatingMarketCapTitle.setOnSafeClick { showCirculatingMarketCapTips() }
        binding.tvFullyDilutedValuationTitle.setOnSafeClick { showFullyDilutedTips() }

        binding.tvCirculatingSupply.text =
            token.info.circulatingSupply.formatStringOrDash { it.formatCirculatingSupply() }
        binding.tvCirculatingSupplyTitle.setOnSafeClick { showCirculationAmountTips() }

        binding.tvTotalSupply.text =
            token.info.totalSupply.formatStringOrDash { it.formatTotalSupply() }
        binding.tvTotalSupplyTitle.setOnSafeClick { showTotalSupplyTips() }
        binding.tvTradingVolume24hTitle.setOnSafeClick { showTradingVolumeTips() }

        binding.tvTotalHoldingAddresses.text =
            token.info.holdersCount.formatStringOrDash { it.formatHoldersCount() }
        binding.tvTop10HoldingsPercentage.text =
            token.info.top10Percentage.formatStringOrDash { it.formatTop10Percentage() }

        val hasRwa = token.rwa != null

        // Tokens with rwa data hide the holders and top-10 group, so the introduction divider
        // below has to be re-anchored by the constraint change that follows.
        binding.groupHoldingData.isVisible = !hasRwa

        val constraintSet = ConstraintSet()
        // Cloning copies the layout's current constraints first, so applying the set later changes
        // only the divider's top anchor and leaves every other constraint as it was.
        constraintSet.clone(binding.contentLayout)

        // For example, with rwa present the divider's top sits under barrier_trading_volume_24h;
        // with rwa null it sits under barrier_top_10_holdings_percentage.
        if (hasRwa) {
            constraintSet.connect(
                R.id.divider_introduction,
                ConstraintSet.TOP,
                R.id.barrier_trading_volume_24h,
                ConstraintSet.BOTTOM,
            )
        } else {
            constraintSet.connect(
                R.id.divider_introduction,
                ConstraintSet.TOP,
                R.id.barrier_top_10_holdings_percentage,
                ConstraintSet.BOTTOM,
            )
        }

        constraintSet.applyTo(binding.contentLayout)

        // 1. Bind Introduction
        val aboutText = token.info.about
        if (!aboutText.isNullOrEmpty()) {
            binding.groupIntroduction.isVisible = true
            
            // Update state for Compose
            setAbout(token.info.about)
            setAboutSource(token.info.aboutSource)
            setAboutIsTranslation(token.info.aboutIsTranslation)
            
            // The states are set before the first setContent, so the first composition already
            // reads the current text; on later emissions only the states change and Compose
            // recomposes from them.
            if (!composeInitialized) {
                setupIntroductionCompose()
                composeInitialized = true
            }
        } else {
            // A null or empty introduction hides the group but leaves the earlier state values and
            // any existing composition in place.
            binding.groupIntroduction.isVisible = false
        }

        // 2. Bind Media/Community
        if (!token.info.hasCommunity) {
            // When hasCommunity is false the whole group is hidden and the individual icons are
            // left untouched.
            binding.groupMedia.isVisible = false
        } else {
            binding.groupMedia.isVisible = true
            
            val twitterUrl = token.info.community?.twitter
            // Each icon is shown only for a non-empty URL; the click handler reads the URL again
            // from the captured token when tapped.
            if (!twitterUrl.isNullOrEmpty()) {
                binding.ivTwitter.isVisible = true
                binding.ivTwitter.setOnSafeClick { openTwitter(token) }
            } else {
                binding.ivTwitter.isVisible = false
            }

            val telegramUrl = token.info.community?.telegram
            if (!telegramUrl.isNullOrEmpty()) {
                binding.ivTelegram.isVisible = true
                binding.ivTelegram.setOnSafeClick { openTelegram(token) }
            } else {
                binding.ivTelegram.isVisible = false
            }

            val discordUrl = token.info.community?.discord
            if (!discordUrl.isNullOrEmpty()) {
                binding.ivDiscord.isVisible = true
                binding.ivDiscord.setOnSafeClick { openDiscord(token) }
            } else {
                binding.ivDiscord.isVisible = false
            }
        }
    }

    private fun setupIntroductionCompose() {
        binding.composeIntroduction.apply {
            // Disposes the composition when the view tree's lifecycle ends, matching the
            // composeInitialized reset in bindViews so a new view gets its own composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The theme is chosen from NightModeUtils.isDarkMode() each time this content
                // composes.
                QuareNiaTheme(theme = if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light) {
                    OnChainTokenIntroduction(
                        translation = aboutSource.value,
                        introduction = about.value,
                        showAiTranslation = aboutIsTranslation.value
                    )
                }
            }
        }
    }

    private fun setAbout(value: String?) {
        about.value = value
    }

    private fun setAboutSource(value: String?) {
        aboutSource.value = value
    }

    private fun setAboutIsTranslation(value: Boolean?) {
        aboutIsTranslation.value = value
    }

    private fun showOnlineDurationTips(token: OnChainDetailToken) {
        // Unlike the row text, the dialog shows the launch time as an absolute timestamp through
        // formatSeconds with a fixed pattern, or the placeholder when it is null.
        val time =
            token.info.topPoolLaunchTime?.let { TimeUtils.formatSeconds(it.toLong(), "yyyy-MM-dd HH:mm:ss") }
                ?: getString(R.string.double_dash_placeholder)
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.online_duration),
            time
        )
    }

    private fun showCirculatingMarketCapTips() {
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.circulating_market_cap),
            getString(R.string.circulating_market_cap_tips)
        )
    }

    private fun showFullyDilutedTips() {
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.fully_diluted_valuation),
            getString(R.string.on_chain_fully_diluted_valuation_tips)
        )
    }

    private fun showCirculationAmountTips() {
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.circulation_amount),
            getString(R.string.on_chain_circulation_amount_tips)
        )
    }

    private fun showTotalSupplyTips() {
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.total_supply),
            getString(R.string.on_chain_total_supply_tips)
        )
    }

    private fun showTradingVolumeTips() {
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.trading_volume_24h_div_circulating_market_cap),
            getString(R.string.on_chain_trading_volume_24h_div_circulating_market_cap_tips)
        )
    }

    private fun refreshStatistics() {
        binding.tvCirculatingMarketCap.text =
            viewModel.getCirculatingSupplyText().formatStringOrDash { it.formatAmount() }
        binding.tvFullyDilutedValuation.text =
            viewModel.getTotalSupplyText().formatStringOrDash { it.formatChange() }
        binding.tvTradingVolume24h.text =
            viewModel.getMarketCapText().formatStringOrDash { it.formatPercentChange() }
    }

    private fun String.formatCirculatingSupply(): String = formatCompactNumber(this)

    private fun String.formatAmount(): String = formatCompactNumber(this).prefixUsdSymbol()

    private fun String.formatTotalSupply(): String = formatCompactNumber(this)

    private fun String.formatHoldersCount(): String = formatCompactCount(this)

    /**
     * The raw value is rounded down to four decimals and its trailing zeros are dropped before it
     * fills the percent placeholder; unlike formatPercentChange, it is not passed through
     * toPercent first.
     */
    private fun String.formatTop10Percentage(): String =
        getString(R.string.percent_with_placeholder, this.roundDown(4).stripTrailingZeros())

    private fun String.formatChange(): String = formatCompactNumber(this).prefixUsdSymbol()

    private fun String.formatPercentChange(): String =
        getString(
            R.string.percent_with_placeholder,
            this.toPercent().roundDown(4).stripTrailingZeros(),
        )

    /**
     * The three open methods differ only in which community URL they hand to openUri.
     */
    private fun openTwitter(token: OnChainDetailToken) {
        val url = token.info.community?.twitter
        openUri(url)
    }

    private fun openTelegram(token: OnChainDetailToken) {
        val url = token.info.community?.telegram
        openUri(url)
    }

    private fun openDiscord(token: OnChainDetailToken) {
        val url = token.info.community?.discord
        openUri(url)
    }

    private fun openUri(url: String?) {
        // A null URL returns before any intent is built.
        val uri = Uri.parse(url ?: return) ?: return
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // If no installed app handles ACTION_VIEW for the link, the ActivityNotFoundException is
        // caught and the tap has no effect.
        try {
            requireContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
