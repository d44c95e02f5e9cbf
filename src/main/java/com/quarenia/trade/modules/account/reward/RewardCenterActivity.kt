/*
 * Shows the reward center as Compose content and opens it on the page chosen by the launching
 * intent. The content's callbacks lead to a help article, the login screen, deep-link routing or a
 * task filter change. The activity registers with EventBus so that a login event marks the view
 * model as refreshing and reloads data through applyTitleAndIcons. That reload always refreshes
 * tasks for this device and fetches rewards only when demo trading is enabled. Each resume asks
 * the view model to select a tab and show its loading states.
 */
package com.quarenia.trade.modules.account.reward

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.account.reward.component.RewardCenterContent
import com.quarenia.trade.modules.account.reward.viewmodel.RewardCenterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ComponentStateUtils
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardCenterActivity : BaseComposeActivity() {

    /**
     * Passed to RewardCenterContent as initialPage, and stays 0 unless onIntentReceived sets it.
     */
    private var initialTab: Int = 0
    private val viewModel by viewModels<RewardCenterViewModel>()

    private fun finishActivity() {
        finish()
    }

    private fun openRewardPage() {
        CommonHybridActivity.jump(this, LinkUrls.helpArticle47074722343833)
        MetricsUtil.recordCounter(814)
        MetricsUtil.recordUniqueCounter(815)
    }

    private fun openLogin() {
        LoginActivity.jump(this)
    }

    /** A task filter picked on the task page reloads the tasks under it. */
    private fun onTaskFilterSelected(key: String) {
        viewModel.setTaskFilter(key)
        // The new filter is stored first, and then the task list is refetched with this device's
        // id.
        viewModel.refreshTasks(DeviceUtils.getDeviceId(this))
    }

    private fun handleNavigationUrl(url: String) {
        // An empty link shows a toast asking the user to update the app instead of routing to
        // nothing.
        if (url.isEmpty()) {
            ToastUtils2.showDefault(getString(R.string.check_again_after_update_app))
        } else {
            DeepLinkRouter.route(this, url)
        }
    }

    @Composable
    override fun ComposeContentView() {
        RewardCenterContent(
            initialPage = initialTab,
            onHelpClick = ::openRewardPage,
            onRulesClick = { handleNavigationUrl(LinkUrls.helpArticle47074722343833) },
            onLoginClick = ::openLogin,
            onFilterSelected = ::onTaskFilterSelected,
        )
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // An explicit extra is used as given, so startTasksTab gives 1. Without the extra, a link
        // URI whose tab query is anything other than "tasks", or is missing, gives 1. A link with
        // tab=tasks gives 0, and an intent with no data gives 0.
        initialTab = if (intent.hasExtra(EXTRA_TAB)) {
            intent.getIntExtra(EXTRA_TAB, 0)
        } else {
            val data = intent.data
            if (data != null && data.getQueryParameter(PARAM_TAB) != PARAM_TAB_TASKS) {
                1
            } else {
                0
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // Events that arrive after the activity is no longer alive are dropped, so no view model
        // or UI work runs for it.
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return
        }
        viewModel.setRefreshing(true)
        // Reusing the normal setup path means a login refetches tasks, and refetches rewards and
        // totals when demo trading is enabled.
        applyTitleAndIcons()
    }

    override fun onResume() {
        super.onResume()
        viewModel.selectTab()
        viewModel.showTasksLoading()
        viewModel.showPageLoading()
    }

    override fun setupListeners() {
        super.setupListeners()
        // Without this registration, onLoginEvent never receives LoginEvent posts.
        EventBus.getDefault().register(this)
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        viewModel.refreshTasks(DeviceUtils.getDeviceId(this))

        // Rewards and their total are fetched only in demo trading, while tasks above are
        // refreshed in every case.
        if (UserSession.isDemoTradingEnabled()) {
            viewModel.refreshRewards()
            viewModel.fetchTotalRewards()
        }
    }

    override fun setupImmersionBar() {
        ImmersionBar.with(this).apply()
    }

    companion object {

        private const val EXTRA_TAB = "tab"
        private const val PARAM_TAB = "tab"
        private const val PARAM_TAB_TASKS = "tasks"

        /**
         * Extra value 0 is copied straight into initialTab by onIntentReceived.
         */
        fun startRewardTab(context: Context) {
            val intent = Intent(context, RewardCenterActivity::class.java)
            intent.putExtra(EXTRA_TAB, 0)
            context.startActivity(intent)
        }

        fun startTasksTab(context: Context) {
            val intent = Intent(context, RewardCenterActivity::class.java)
            intent.putExtra(EXTRA_TAB, 1)
            context.startActivity(intent)
        }
    }
}
