/*
 * Hosts the page in a ComposeView wrapped in the app theme, using dark or light colors according
 * to NightModeUtils.isDarkMode() when the content composes. There is no layout resource, so
 * listeners and afterViewCreated are wired directly in onCreateView, while bindViews is not
 * called.
 */
package com.quarenia.trade.base.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.uicommon.utils.NightModeUtils
import org.greenrobot.eventbus.EventBus

abstract class BaseComposeFragment : BaseRefreshFragment() {

    /**
     * The page content. Fragments override either drawContent or ComposeContentView; by default
     * drawContent draws ComposeContentView.
     */
    @Composable
    open fun drawContent() {
        ComposeContentView()
    }

    @Composable
    open fun ComposeContentView() {
    }

    /**
     * The view is a ComposeView built in onCreateView, so there is no layout resource.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                QuareNiaTheme(
                    if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark
                    else AppTheme.ThemeColors.Light,
                ) {
                    drawContent()
                }
            }
            // rootView is set inside apply, before setListeners and afterViewCreated run in also,
            // so both can use it.
            this@BaseComposeFragment.rootView = this
        }.also {
            setListeners()
            afterViewCreated()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view reference and any EventBus registration together with the view.
        rootView = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
