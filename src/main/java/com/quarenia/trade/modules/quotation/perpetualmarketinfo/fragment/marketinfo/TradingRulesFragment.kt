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
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.tradingrules.TradingRulesScreen
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.uicommon.utils.NightModeUtils

/**
 * The trading rules tab of the perpetual market info overview: the rules of the market the host
 * activity shows, drawn by TradingRulesScreen. Built like FundingRateFragment beside it.
 */
class TradingRulesFragment : BaseViewBindingFragment<FragmentPerpetualMarketTabInfoBinding>() {

    private val viewModel: PerpetualMarketInfoViewModel by activityViewModels()

    @Composable
    private fun TradingRulesContent() {
        // Nothing to show until the market info is first emitted.
        val marketInfo by viewModel.marketInfoFlow.collectAsStateWithLifecycle()
        marketInfo?.let { info ->
            TradingRulesScreen(
                marketName = info.name,
                modifier = Modifier.padding(horizontal = 14.dp)
            )
        } ?: Box(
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QuareNiaTheme(
                    theme = if (NightModeUtils.isDarkMode()) {
                        AppTheme.ThemeColors.Dark
                    } else {
                        AppTheme.ThemeColors.Light
                    },
                ) {
                    TradingRulesContent()
                }
            }
        }
    }
}
