/*
 * Shows a coin's comment feed in Compose with pull-to-refresh and sends user actions to the
 * comment detail, publish, report and tip dialogs, the AI analysis entry and the message center.
 * onIntentReceived writes the asset symbol and logo into the view model's asset state, and the
 * initial loads and the USDT check read that symbol. Changes to the list arrive through the
 * listener callbacks, the detail-screen result and the view model's deleted and disabled id flows,
 * and each one edits viewModel.listState. When the asset is USDT, the activity fetches the price
 * and change rate itself and writes them into the asset state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.comment.primary.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.assets.asset.CoinRealTimeData
import com.quarenia.trade.model.comment.RemoteComment
import com.quarenia.trade.model.comment.RemoteCommentReply
import com.quarenia.trade.model.comment.toCommentState
import com.quarenia.trade.modules.account.message.MessageCenterActivity
import com.quarenia.trade.modules.comment.CommentUserProtocolDialog
import com.quarenia.trade.modules.comment.CommentUserStatusManager
import com.quarenia.trade.modules.comment.detail.activity.CommentDetailActivity
import com.quarenia.trade.modules.comment.dialog.publish.CommentPublishDialogFragment
import com.quarenia.trade.modules.comment.dialog.publish.CommentPublishActions
import com.quarenia.trade.modules.comment.dialog.report.CommentReportDialogFragment
import com.quarenia.trade.modules.comment.dialog.tip.CommentTipDialogFragment
import com.quarenia.trade.modules.comment.primary.component.CoinCommentScreen
import com.quarenia.trade.modules.comment.primary.state.CommentParam
import com.quarenia.trade.modules.comment.primary.viewmodel.CommentViewModel
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.modules.quotation.aianalysis.AiAnalysisUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.CoinImageDialogFragment
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.showErrorToast
import com.quarenia.uicommon.utils.toast.showInfoToast
import kotlinx.coroutines.launch

class CoinCommentActivity : BaseComposeActivity(),
    CommentPublishDialogFragment.CommentPublishListener,
    CommentReportDialogFragment.ReportListener,
    CommentTipDialogFragment.TipListener {

    companion object {
        /**
         * Puts the asset under "extra_asset", the key that onIntentReceived reads back.
         */
        fun start(context: Context, asset: String, projectId: String) {
            val intent = Intent(context, CoinCommentActivity::class.java).apply {
                putExtra("extra_asset", asset)
                putExtra("extra_project_id", projectId)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: CommentViewModel by viewModels()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. It handles results from the comment detail screen.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled or plain back navigation leaves the list unchanged.
        if (it.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }
        it.data?.let { data ->
            val commentParam = IntentCompat.getParcelableExtra(
                data,
                "extra_comment_param",
                CommentParam::class.java
            )
            // An updated comment takes precedence, so its row is replaced and the delete flag is
            // not checked.
            if (commentParam != null) {
                viewModel.listState.replaceComment(commentParam.toCommentItem())
            } else {
                val disableOrDelete = data.getBooleanExtra("extra_status_disable_or_delete", false)
                val commentId = data.getLongExtra("extra_comment_id", -1L)
                // -1 marks a missing id, so both the flag and a real id are needed. For example, a
                // true flag with no id removes nothing.
                if (disableOrDelete && commentId != -1L) {
                    viewModel.listState.removeComment(commentId)
                }
            }
        }
    }

    @Composable
    override fun ComposeContentView() {
        // Reading the state during composition keeps the refresh indicator in step with the list
        // state.
        val isRefreshing = viewModel.listState.isRefreshing

        // A pull reloads the list, reloads the USDT price when the asset is USDT, and forces a
        // fresh user-status fetch by passing true.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                viewModel.refresh()
                loadUsdtPriceIfNeeded()
                CommentUserStatusManager.fetch(true)
            },
        ) {
            // Comment taps open the detail screen through activityResultLauncher, so edits or
            // deletions made there come back to the result handler above. In the menu actions, the
            // first two callbacks show a toast before removing the item, and the third removes it
            // silently.
            CoinCommentScreen(
                onBackClick = { finish() },
                onDisclaimerClick = {
                    CoinImageDialogFragment.show(
                        supportFragmentManager,
                        viewModel.assetState.logo
                    )
                },
                aiAnalysisEnabled = viewModel.aiAnalysis.enabled,
                onAiAnalysisClick = {
                    viewModel.aiAnalysis.target?.let {
                        // Nothing opens while the analysis target is null.
                        AiAnalysisUtils.openMarketInfo(this@CoinCommentActivity, it)
                    }
                },
                onMessageCenterClick = {
                    lifecycleScope.launch {
                        // The counter is recorded in a coroutine, so navigation happens at once
                        // without waiting for it.
                        MetricsUtil.recordCounter(624)
                    }
                    MessageCenterActivity.startMessageCenter(this@CoinCommentActivity)
                },
                onCommentClick = {
                    reportCommentItemOperateEvent()
                    activityResultLauncher.launch(
                        CommentDetailActivity.createIntentWithCommunity(
                            this@CoinCommentActivity,
                            it.id,
                            it.lang,
                            viewModel.assetState.asset
                        )
                    )
                },
                onCommentMenuClick = {
                    reportCommentItemOperateEvent()
                    CommentUtils.showCommentActions(
                        this@CoinCommentActivity,
                        this@CoinCommentActivity,
                        this@CoinCommentActivity,
                        supportFragmentManager,
                        it,
                        viewModel.assetState.asset,
                        { onCommentRemoved(it) },
                        { onCommentHidden(it) },
                        { viewModel.listState.removeComment(it) }
                    )
                },
                onPublishClick = {
                    // Users must accept the comment agreement before publishing
                    if (!UserSession.isViewCommentUserAgreement2()) {
                        // The click only shows the agreement dialog, and the user must tap publish
                        // again after accepting.
                        CommentUserProtocolDialog().showRxDialogFragment(supportFragmentManager)
                        // Returns from the click lambda only, so the publish dialog is skipped for
                        // this tap.
                        return@CoinCommentScreen
                    }
                    CommentPublishDialogFragment.newCommentInstance(
                        CommentPublishDialogFragment.CommentInfo(
                            viewModel.language,
                            "COIN",
                            viewModel.assetState.asset
                        )
                    ).showRxDialogFragment(supportFragmentManager)
                }
            )
        }
    }

    /**
     * Uses compat mode for the system bars on this screen.
     */
    override fun setupImmersionBar() {
        applyToActivity {
            isCompatMode = true
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // A missing extra becomes an empty symbol. An unknown symbol gets an empty logo, which the
        // disclaimer dialog then receives.
        viewModel.assetState.asset = intent.getStringExtra("extra_asset").orEmpty()
        viewModel.assetState.logo = ProjectItemUtils.getLogoByShortName(viewModel.assetState.asset) ?: ""
    }

    /**
     * Starts the initial loads: the first page of comments, the asset price, the AI analysis entry
     * and, for USDT only, the USDT price.
     */
    override fun applyTitleAndIcons() {
        viewModel.loadMore(true)
        viewModel.refreshAssetPrice()
        viewModel.loadAiAnalysisEntry()
        loadUsdtPriceIfNeeded()
    }

    /**
     * Each collect suspends until the scope is cancelled, so each flow needs its own coroutine. A
     * single coroutine would never reach the second collect.
     */
    override fun initializeView() {
        lifecycleScope.launch {
            MetricsUtil.recordCounter(784)
            MetricsUtil.recordUniqueCounter(785)
        }
        lifecycleScope.launch {
            // Ids the view model reports as deleted take the same toast and removal path as a menu
            // delete.
            viewModel.deletedIds.collect { id -> onCommentRemoved(id) }
        }
        lifecycleScope.launch {
            viewModel.disabledIds.collect { id -> onCommentHidden(id) }
        }
    }

    /**
     * Shared by comment taps and menu taps, so both record the same pair of counters.
     */
    private fun reportCommentItemOperateEvent() {
        lifecycleScope.launch {
            MetricsUtil.recordCounter(1735)
            MetricsUtil.recordUniqueCounter(1736)
        }
    }

    /**
     * Runs every time the screen becomes visible, so returning from the message center refreshes
     * the unread count and the user info.
     */
    override fun onStart() {
        super.onStart()
        viewModel.fetchUnreadCount()
        viewModel.fetchMyInfo()
    }

    private fun loadUsdtPriceIfNeeded() {
        // The view model handles prices for other assets, and this activity fetches only the USDT
        // price itself.
        if (viewModel.assetState.asset != "USDT") {
            return
        }
        fetchUsdtPrice()
    }

    /**
     * A new comment is turned into list state with the view model's current language before it is
     * added.
     */
    override fun onCommentPublished(comment: RemoteComment) {
        viewModel.listState.addComment(
            comment.toCommentState(viewModel.language)
        )
    }

    override fun onReplyPublished(reply: RemoteCommentReply) {
        // Replies do not change this list directly and are passed to the shared publish handler.
        CommentPublishActions.onReplyPublished(this, reply)
    }

    override fun onCommentRemoved(id: Long) {
        // The toast says the comment was deleted, while onCommentHidden shows a different toast.
        // Both then remove the comment by id.
        showInfoToast(R.string.comment_content_not_show_with_delete)
        viewModel.listState.removeComment(id)
    }

    override fun onCommentHidden(id: Long) {
        showInfoToast(R.string.comment_content_not_show_with_disable)
        viewModel.listState.removeComment(id)
    }

    override fun onTipSuccess(id: Long) {
        // Marks the tipped comment in the list state by its id.
        viewModel.listState.tipSuccess(id)
    }

    private fun fetchUsdtPrice() {
        // Requests real-time data for USDT only, and the response is a map keyed by coin symbol.
        val observable = HttpRequestUtils.getApiService().fetchCoinRealTimeDataList("USDT")
        val observer = object : CommonObserver<HttpResult<Map<String, CoinRealTimeData>>>() {
            override fun onFailure(responseError: ResponseError) {
                showErrorToast(responseError.message)
            }

            override fun onSuccess(result: HttpResult<Map<String, CoinRealTimeData>>) {
                // If the response has no USDT entry, the shown price and change rate stay as they
                // were.
                val coinRealTimeData = result.data["USDT"] ?: return
                // Converts the USD price into the currency unit the user selected.
                val exchangeRate = ExchangeRateUtils.calcFiatAmount(
                    coinRealTimeData.priceUsd,
                    UserSession.getCurrencyUnit()
                )
                // Spaces are stripped from the formatted amount before it is stored as the display
                // price.
                viewModel.assetState.price = DecimalUtils.formatAssetDisplay(exchangeRate).stripSpaces()
                viewModel.assetState.changeRate = coinRealTimeData.changeRate.toPercent()
            }
        }
        // The activity is passed in so the subscription is tied to this activity's lifecycle.
        HttpRequestUtils.subscribeUntilDestroy(this, observable, observer)
    }
}
