/*
 * Provides two home-screen helpers. One makes a click on the already selected tab emit the assets
 * detail event. The other sets the Compose top content under a theme picked from night mode.
 */
package com.quarenia.trade.modules.home

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.modules.home.components.HomeTopContent
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.NightModeUtils
import com.google.android.material.tabs.TabLayout

object HomeUtils {
    @JvmStatic
    fun bindTabLayout(viewModel: HomeViewModel, layout: TabLayout, selectedIndex: Int = 0) {
        layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // After 200ms the listener is attached only if the tab is still selected, so a
                // quick switch away leaves no listener behind.
                tab.view.postDelayed({
                    if (tab.isSelected) tab.view.setOnSafeClick {
                        viewModel.emitAssetsDetailEvent()
                    }
                }, 200)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Removing the listener stops an unselected tab from emitting the event.
                tab.view.setOnClickListener(null)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The tab that starts selected gets the listener directly, since no selection callback
        // fires for it when the listener is added.
        layout.getTabAt(selectedIndex)?.view?.setOnSafeClick {
            viewModel.emitAssetsDetailEvent()
        }
    }

    @JvmStatic
    fun initHomeComposeTopLayout(
        view: ComposeView,
        lifecycleOwner: LifecycleOwner
    ) {
        view.setContent {
            // The light theme is used unless night mode is on.
            QuareNiaTheme(if (!NightModeUtils.isDarkMode()) {
                AppTheme.ThemeColors.Light
            } else {
                AppTheme.ThemeColors.Dark
            }) {
                HomeTopContent(lifecycleOwner = lifecycleOwner)
            }
        }
    }
}
