/*
 * Shows funding-rate information inside a view-binding fragment by hosting Compose content in the
 * layout's ComposeView. The market info comes from a view model shared with the host activity.
 * When the view is created, the fragment sets the ComposeView's content and wraps it in a dark or
 * light theme. That content watches the market info flow, shows a small spinner while the value is
 * null, and renders the funding-rate screen for the market's name once a value arrives.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentPerpetualMarketTabInfoBinding
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.fundingrate.FundingRateScreen
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.uicommon.utils.NightModeUtils

class FundingRateFragment : BaseViewBindingFragment<FragmentPerpetualMarketTabInfoBinding>() {

    /**
     * Scoped to the host activity by activityViewModels, so this fragment observes the same market
     * info instance as the activity and any other fragments using it.
     */
    private val viewModel: PerpetualMarketInfoViewModel by activityViewModels()

    @Composable
    private fun FundingRateContent() {
        // Collection follows the lifecycle, and each new emission recomposes this function and
        // reselects the branch below.
        val marketInfo by viewModel.marketInfoFlow.collectAsStateWithLifecycle()
        // A null value means the info has not arrived yet, so the elvis branch draws the spinner
        // instead.
        marketInfo?.let { info ->
            FundingRateScreen(
                marketName = info.name,
                modifier = Modifier.padding(horizontal = 14.dp)
            )
        } ?: Box(
            // Loading indicator while the market info is not yet available
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = AppTheme.colors.progressIndicator,
                strokeWidth = 2.dp
            )
        }
    }

    private fun setupComposeView() {
        binding.composeView.apply {
            // Ties disposal to the view tree's lifecycle, so the composition is released when this
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QuareNiaTheme(
                    theme = if (NightModeUtils.isDarkMode()) {
                        AppTheme.ThemeColors.Dark
                    } else {
                        AppTheme.ThemeColors.Light
                    },
                ) {
                    FundingRateContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view gets its own fresh composition.
        setupComposeView()
    }
}
