/*
 * Shows one on-chain token, whose Long id comes from the launching intent or from a token picked
 * in the search dialog, and keeps that id in the view model. The header is drawn from the view
 * model's detail, quote and login-state LiveData. The screen also collects one-off events from the
 * view model and hosts three pager tabs. Favorite state comes from OnChainFavorites, whose
 * listener is registered in onStart and removed in onStop, alongside the view model's timer, so
 * both run only while the screen is visible.
 */
package com.quarenia.trade.modules.onchain.detail

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityOnChainTokenDetailBinding
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.onchain.search.OnChainSearchDialogFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.CurrencySymbols
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.abbreviateMiddle
import com.quarenia.trade.utils.extensions.formatCompact
import com.quarenia.trade.utils.extensions.formatGrouped
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.ClipboardUtils
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class OnChainTokenDetailActivity : BaseViewBindingActivity<ActivityOnChainTokenDetailBinding>(),
    OnChainSearchDialogFragment.OnTokenSelectedListener {
    private val viewModel: OnChainTokenDetailViewModel by viewModels()

    override fun onIntentReceived(intent: Intent) {
        // A missing extra yields -1, which is passed to the view model unchanged.
        val tokenId = intent.getLongExtra(EXTRA_TOKEN_ID, -1)
        viewModel.setTokenId(tokenId)
    }

    override fun initViews(): Unit = binding.run {
        super.initViews()
        // These counters are recorded each time initViews runs, separately from the share and
        // exchange click counters below.
        MetricsUtil.recordCounter(1042)
        MetricsUtil.recordUniqueCounter(1043)
        MetricsUtil.recordCounter(1109)
        backIcon.setOnClickListener { finish() }
        // Nothing happens until detail has loaded; a token chosen in the dialog comes back through
        // onTokenSelected.
        assetText.setOnSafeClick {
            viewModel.detail.value?.let {
                OnChainSearchDialogFragment.showDialog(supportFragmentManager, it.tokenId, it.base.chain)
            }
        }
        // Copies the full contract address, while the label shows only its abbreviated form.
        addressText.setOnSafeClick {
            viewModel.detail.value?.base?.contract?.let { address ->
                ClipboardUtils.copyWithToast(this@OnChainTokenDetailActivity, address)
            }
        }
        arrowIcon.setOnClickListener {
            // The arrow direction is chosen from the visibility before the toggle: a visible group
            // rotates the arrow down and is then hidden.
            if (highLowPricesGroup.isVisible) {
                ArrowRotateAnimator.rotateArrowDown(arrowIcon)
            } else {
                ArrowRotateAnimator.rotateArrowUp(arrowIcon)
            }
            highLowPricesGroup.isVisible = highLowPricesGroup.isVisible.not()
        }
        shareIcon.setOnSafeClick {
            ShareUtils.shareReferLinkSimple(this@OnChainTokenDetailActivity, "OnChain")
            MetricsUtil.recordCounter(1046)
            MetricsUtil.recordUniqueCounter(1047)
        }
        initTabs()
        exchangeButton.setOnSafeClick {
            MainActivity.jumpToOnChainTrade(this@OnChainTokenDetailActivity, viewModel.getTokenId(), null)
            MetricsUtil.recordCounter(1044)
            MetricsUtil.recordUniqueCounter(1045)
        }
        // The id can change after launch, so each new detail redraws the header and re-evaluates
        // the favorite icon for the current id.
        viewModel.detail.observe(this@OnChainTokenDetailActivity) { token ->
            ImageViewBinder.loadDefaultCoinIcon(assetIcon, token.base.logo)
            chainIcon.setImageResource(OnChainUtils.chainIconRes(token.base.chain))
            assetText.text = token.base.symbol
            addressText.text = token.base.contract.abbreviateMiddle()
            holdersCountText.text = token.info.holdersCount.formatStringOrDash { it.formatGrouped() }
            circulationAmountText.text = token.info.circulatingSupply.formatStringOrDash { it.formatCompact() }
            updateFavoriteState()
        }
        // The emitted value is ignored; bindDetail reads quote.value itself.
        viewModel.quote.observe(this@OnChainTokenDetailActivity) {
            bindDetail()
        }
        viewModel.loginState.observe(this@OnChainTokenDetailActivity) { updateFavoriteState() }
        // Collection runs in lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.events.collect { show(it) }
        }
        OnChainFavorites.fetchFavorites()
    }

    private fun initTabs() {
        binding.run {
            // This array sets both the page count and the tab labels, so its order must match the
            // positions handled in createFragment.
            val tabTitles = intArrayOf(
                R.string.kline_chart,
                R.string.token_info,
                R.string.security_inspect,
            )
            viewPager.adapter = object : FragmentStateAdapter(this@OnChainTokenDetailActivity) {
                override fun getItemCount() = tabTitles.size
                override fun createFragment(position: Int) = when (position) {
                    0 -> OnChainTokenDetailKlineFragment()
                    1 -> OnChainTokenDetailInfoFragment()
                    else -> OnChainTokenDetailSecurityFragment()
                }
            }
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.setText(tabTitles[position])
            }.attach()
            // With a limit of 2, selecting page 0 keeps pages 1 and 2 alive too, so none of the
            // three fragments is recreated on switching.
            viewPager.offscreenPageLimit = 2
            viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // The view model is told the selected page on every swipe or tab tap, and
                        // the container flag is true only for the first page.
                        viewModel.setTab(position)
                        viewPagerContainer.kLinePager = position == 0
                    }
                },
            )
        }
    }

    /**
     * Redraws the star and replaces its click handler, giving three outcomes: login prompt,
     * remove, or add. It runs on detail, login-state and favorites-listener updates.
     */
    private fun updateFavoriteState() {
        val favoriteIcon = binding.favoriteIcon
        // When this check is false, the outlined star is shown and a tap opens login instead of
        // changing favorites.
        if (!UserSession.isDemoTradingEnabled()) {
            favoriteIcon.setImageResource(R.drawable.ic_uniform_stroke_star_s24)
            favoriteIcon.imageTintList = ContextCompat.getColorStateList(favoriteIcon.context, R.color.color_text_primary)
            favoriteIcon.setOnSafeClick {
                LoginActivity.jump(favoriteIcon.context)
            }
            return
        }
        // Each branch installs a new click handler that replaces the previous one, so the tap
        // action always matches the icon drawn.
        if (OnChainFavorites.isFavorite(viewModel.getTokenId())) {
            favoriteIcon.setImageResource(R.drawable.ic_uniform_fill_star_s24)
            favoriteIcon.imageTintList = ContextCompat.getColorStateList(favoriteIcon.context, R.color.color_sunset_500)
            favoriteIcon.setOnSafeClick {
                OnChainFavorites.removeFavorite(this, viewModel.getTokenId(), this)
            }
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_uniform_stroke_star_s24)
            favoriteIcon.imageTintList = ContextCompat.getColorStateList(favoriteIcon.context, R.color.color_text_primary)
            favoriteIcon.setOnSafeClick {
                OnChainFavorites.addFavorite(this, viewModel.getTokenId(), this)
            }
        }
    }

    private fun bindDetail() {
        binding.run {
            // Without a quote the fields keep their earlier text.
            viewModel.quote.value?.let { quote ->
                priceText.text = quote.price.formatStringOrDash {
                    CurrencySymbols.prefixUsdSymbol(
                        it
                            .stripTrailingZeros()
                            .stripSpaces(),
                    )
                }
                // The rounded change drives the text and color of the change rate and also colors
                // the price, with different fallback colors for each.
                val changeString = quote.change24H?.roundDown(2)
                priceText.setTextColor(changeString.getValueColor(this@OnChainTokenDetailActivity, R.color.color_text_primary))
                changeRateText.text = changeString.formatStringOrDash { getString(R.string.percent_with_placeholder, it) }
                changeRateText.setTextColor(changeString.getValueColor(this@OnChainTokenDetailActivity, R.color.color_text_tertiary))
                // Market value comes from the view model rather than the quote, but it is redrawn
                // only when a quote is emitted.
                marketValueText.text = viewModel.getTotalSupplyText().formatStringOrDash {
                    CurrencySymbols.prefixUsdSymbol(it.formatCompact())
                }
                turnoverText.text = quote.amount24H.formatStringOrDash {
                    CurrencySymbols.prefixUsdSymbol(it.formatCompact())
                }
                // High and low use the same formatting as the main price; they stay bound even
                // while their group is collapsed.
                highestPriceText.text = quote.highest24H.formatStringOrDash {
                    CurrencySymbols.prefixUsdSymbol(
                        it
                            .stripTrailingZeros()
                            .stripSpaces(),
                    )
                }
                lowestPriceText.text = quote.lowest24H.formatStringOrDash {
                    CurrencySymbols.prefixUsdSymbol(
                        it
                            .stripTrailingZeros()
                            .stripSpaces(),
                    )
                }
            }
        }
    }

    override fun onTokenSelected(tokenId: Long) {
        // Picking the token already shown does nothing, so the view model is not reset for the
        // same id.
        if (viewModel.getTokenId() != tokenId) {
            viewModel.setTokenId(tokenId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with removeListener in onStop, so favorite changes made on other screens are
        // reflected when this one returns to the foreground.
        OnChainFavorites.addListener(this) {
            updateFavoriteState()
        }
        // The timer is stopped in onStop, so it runs only between onStart and onStop.
        viewModel.startTimer()
    }

    override fun onStop() {
        super.onStop()
        OnChainFavorites.removeListener(this)
        viewModel.stopTimer()
    }

    companion object {
        private const val EXTRA_TOKEN_ID = "extra_token_id"

        /**
         * Launches this screen; the id is read back in onIntentReceived under the same extra key.
         */
        fun start(context: Context, tokenId: Long) {
            val intent = Intent(context, OnChainTokenDetailActivity::class.java).apply {
                putExtra(EXTRA_TOKEN_ID, tokenId)
            }
            context.startActivity(intent)
        }
    }
}
