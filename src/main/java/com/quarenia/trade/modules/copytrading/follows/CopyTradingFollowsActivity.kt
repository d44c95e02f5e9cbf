/*
 * Shows the follower's total profit above a one-tab pager holding the history follow fragment.
 * Profit is fetched when requestData runs and again each time the view model's refresh event
 * fires; the refresh icon only asks the view model to refresh and never fetches by itself. The
 * close icon finishes this screen and posts a close event on the default EventBus. This activity
 * subscribes to that same event, so it stays registered from initListener until onDestroy.
 */
package com.quarenia.trade.modules.copytrading.follows

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutCopyTradingFollowsBinding
import com.quarenia.trade.event.copytrading.CopyTradingCloseFollowerHomeEvent
import com.quarenia.trade.model.copytrading.CopyTradingFollowData
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.ThreadMode
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.uicommon.utils.ViewClickUtils
import com.quarenia.trade.modules.copytrading.follows.CopyTradingFollowsViewModel
import com.quarenia.trade.modules.copytrading.follows.CopyTradingHistoryFollowFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.trade.utils.NumberUtils
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.uicommon.utils.toast.ToastUtil

class CopyTradingFollowsActivity : BaseViewBindingActivity<LayoutCopyTradingFollowsBinding>() {

    /**
     * Built by hand against this activity's own store and factory; the view model is created on
     * the first getFollowsViewModel call and shared by later calls.
     */
    private val viewModelLazy = ViewModelLazy(
        CopyTradingFollowsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    private fun setTotalProfit(totalProfit: String) {
        // The raw string is cut to two decimals first, then grouped, then given a sign, in that
        // order.
        getBinding().myFollowOrderLayout.totalPlText.text = NumberUtils.withSign(
            NumberUtils.formatGrouped(
                NumberUtils.setScale(totalProfit, 2)
            )
        )
    }

    private fun fetchFollowData() {
        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().fetchCopyTradingFollowData(),
            object : HttpCallback<HttpResult<CopyTradingFollowData?>>() {
                override fun onSuccess(result: HttpResult<CopyTradingFollowData?>) {
                    // The total shown is replaced on every successful fetch, whether it came from
                    // the first load or from a refresh.
                    setTotalProfit(result.data!!.totalProfit)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtil.show(error.message)
                }
            }
        )
    }

    private fun getFollowsViewModel(): CopyTradingFollowsViewModel {
        return viewModelLazy.value
    }

    override fun initViews() {
        super.initViews()
        ViewClickUtils.setOnClick(getBinding().closeImage) {
            finish()
            // The close event is posted after finish is called; any registered subscriber receives
            // it, this activity included.
            EventBus.getDefault().post(CopyTradingCloseFollowerHomeEvent())
        }

        getBinding().backImage.setOnClickListener {
            finish()
        }

        getBinding().myFollowOrderLayout.totalPlTitleText.text =
            getString(R.string.copy_trading_total_pl_with_placeholder, "USDT")
        ViewClickUtils.setOnClick(getBinding().myFollowOrderLayout.refreshImage) {
            // Goes through the view model instead of calling fetchFollowData, so the fetch runs
            // from the refresh event observed below.
            getFollowsViewModel().refresh()
        }

        setupViewPager()
        // Each emission of the refresh event triggers a new profit fetch while this activity is
        // observing.
        getFollowsViewModel().getRefreshEvent()
            .observe(this) {
                fetchFollowData()
            }
    }

    private fun setupViewPager() {
        getBinding().myFollowOrderLayout.viewPager.run {
            adapter = object : FragmentStateAdapter(this@CopyTradingFollowsActivity) {
                override fun getItemCount(): Int {
                    // One page only, always the history follow fragment.
                    return 1
                }

                override fun createFragment(position: Int): Fragment {
                    return CopyTradingHistoryFollowFragment()
                }
            }
            // Attached after the adapter is set, so tabs are created for the one page; every tab
            // gets the same history title.
            TabLayoutMediator(
                getBinding().myFollowOrderLayout.tabLayout,
                getBinding().myFollowOrderLayout.viewPager
            ) { tab, position ->
                tab.setText(R.string.copy_trading_history_follow)
                ViewUtils.bindTab(tab.view, getBinding().myFollowOrderLayout.viewPager, position)
            }.attach()
            offscreenPageLimit = 1
        }
    }

    override fun requestData() {
        fetchFollowData()
    }

    override fun initListener() {
        super.initListener()

        // Registration is required for onCloseEvent to receive posts; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(event: CopyTradingCloseFollowerHomeEvent) {
        // Finishes this screen whenever a close follower home event is posted, including the one
        // sent from its own close icon.
        finish()
    }
}
