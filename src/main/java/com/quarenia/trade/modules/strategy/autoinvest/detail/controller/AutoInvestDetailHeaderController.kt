/*
 * Sets up the collapsing header of the plan detail screen. On construction it links app-bar
 * scrolling to the gradient action bar fade, to the container background and to whether
 * pull-to-refresh is enabled. It also updates status bar text colour when the bar reports a
 * change. bindDetail fills the action-bar content with the target asset icon and trading pair, and
 * sets the share button callback.
 */
package com.quarenia.trade.modules.strategy.autoinvest.detail.controller

import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.ActivityAutoInvestDetailBinding
import com.quarenia.trade.databinding.LayoutStrategyAutoInvestDetailActionBarContentBinding
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail
import com.quarenia.trade.modules.strategy.autoinvest.detail.AutoInvestDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.extension.setOnSafeClick
import com.google.android.material.appbar.AppBarLayout

internal class AutoInvestDetailHeaderController(
    private val activity: AutoInvestDetailActivity,
    private val binding: ActivityAutoInvestDetailBinding,
    private val onActionClick: () -> Unit
) {
    /**
     * Inflated without a parent; it is attached to the gradient action bar in init.
     */
    private val actionBarContent =
        LayoutStrategyAutoInvestDetailActionBarContentBinding.inflate(activity.layoutInflater, null, false)

    init {
        binding.gradientActionBar.setActionContentView(actionBarContent.root)
        // Posted so that it runs after layout, when top and height are measured. The fade then
        // spans down to the bottom edge of statusAndActionLayout.
        binding.statusAndActionLayout.post {
            binding.gradientActionBar.setStartAnimationHeight(binding.statusAndActionLayout.top + binding.statusAndActionLayout.height)
        }
        // verticalOffset is 0 when fully expanded and negative while collapsing, so its negation
        // is the scrolled distance.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.gradientActionBar.onScrollOffsetChanged(-verticalOffset)
            // While scrolled, a flat background colour is used. At offset 0 the rounded-top shape
            // comes back, tinted with the same colour.
            if (verticalOffset != 0) {
                binding.coordinatorLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_bg_primary
                    )
                )
            } else {
                binding.coordinatorLayout.setBackgroundResource(R.drawable.shape_round_solid_top_r24)
                binding.coordinatorLayout.backgroundTintList =
                    ContextCompat.getColorStateList(
                        activity,
                        R.color.color_bg_primary
                    )
            }
            // Pull-to-refresh works only when the header is fully expanded, so a downward drag
            // while collapsed expands the bar instead of refreshing.
            binding.refreshLayout.setEnabled(verticalOffset == 0)
        })
        binding.gradientActionBar.setActionbarBackgroundListener { isDarkText ->
            ImmersionBar.with(activity)
                .setStatusBarColor(isDarkText)
                .apply()
        }
    }

    fun bindDetail(detail: AutoInvestPlanDetail) {
        actionBarContent.ivAsset.loadCoinIcon(detail.targetAsset)
        // Formats the pair as target asset first, then source asset.
        actionBarContent.tvMarket.text =
            activity.getString(
                R.string.trade_pair_with_placeholders,
                detail.targetAsset,
                detail.sourceAsset
            )
        actionBarContent.ivShare.setOnSafeClick {
            onActionClick()
        }
    }
}
