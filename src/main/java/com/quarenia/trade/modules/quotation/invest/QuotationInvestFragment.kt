/*
 * Hosts a Compose screen driven by QuotationInvestViewModel and asks the view model to fetch data
 * whenever the fragment becomes visible again (unhidden, or resumed while visible) and after each
 * login or logout event. One-off events emitted by the view model are collected for the lifetime
 * of the fragment's view and passed to the widget show function.
 */
package com.quarenia.trade.modules.quotation.invest

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationInvestFragment : BaseComposeFragment() {
    private val viewModel: QuotationInvestViewModel by viewModels()

    override fun setListeners() {
        super.setListeners()
        // Registering here is what lets onLogin and onLogout receive EventBus posts, which are
        // delivered on the main thread.
        EventBus.getDefault().register(this)
    }

    @Composable
    override fun ComposeContentView() = QuotationInvestScreen(viewModel)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.fetchData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment still resumes, so this check keeps hidden tabs from fetching; unhiding
        // is covered by onHiddenChanged.
        if (isVisible) {
            viewModel.fetchData(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        viewModel.fetchData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        viewModel.fetchData()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope cancels collection when the view is destroyed, and a new view
        // starts a fresh collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                com.quarenia.trade.widget.show(event)
            }
        }
    }
}
