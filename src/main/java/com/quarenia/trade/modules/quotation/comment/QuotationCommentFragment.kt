/*
 * Shows a pull-to-refresh list of quotation comments backed by QuotationCommentViewModel, with a
 * banner on top when new comments are waiting. Tapping an item opens its detail screen, and a long
 * press opens the shared comment action menu. Deletes, reports and refreshes from that menu all
 * lead to a reload of the view model's paging state. Each resume reapplies language, reloads the
 * list and updates the unread count. Paging errors are shown as toasts while the view exists.
 */
package com.quarenia.trade.modules.quotation.comment

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.modules.comment.detail.activity.CommentDetailActivity
import com.quarenia.trade.modules.comment.dialog.report.CommentReportDialogFragment
import com.quarenia.trade.modules.comment.dialog.tip.CommentTipDialogFragment
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.launch

class QuotationCommentFragment : BaseComposeFragment(), CommentReportDialogFragment.ReportListener,
    CommentTipDialogFragment.TipListener {

    private val viewModelDelegate by viewModels<QuotationCommentViewModel>()

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ComposeContentView() {
        // Pulling down calls the view model's refresh, and the indicator follows the paging
        // state's isLoadingMore flag.
        PullToRefreshBox(
            isRefreshing = viewModelDelegate.pagingState.isLoadingMore,
            onRefresh = viewModelDelegate::refresh
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                QuotationCommentScreen(
                    onClickAction = this@QuotationCommentFragment::openCommentDetail,
                    onLongClickAction = this@QuotationCommentFragment::showCommentActions,
                    fragmentManager = childFragmentManager
                )

                // The banner is composed only for a positive count, so zero or a negative count
                // shows nothing.
                if (viewModelDelegate.getNewCount() > 0) {
                    // Tapping the banner calls forceRefresh on the paging state directly rather
                    // than going through the view model's refresh.
                    Row(
                        modifier = Modifier
                            .padding(top = 64.dp)
                            .heightIn(min = 32.dp)
                            .background(
                                color = AppTheme.colors.background.copy(alpha = 0.8f),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                            .align(Alignment.TopCenter)
                            .clickableFastFilter { viewModelDelegate.pagingState.forceRefresh() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A small arrow icon, turned 90 degrees counterclockwise and tinted with
                        // the primary colour, sits before the count text.
                        Image(
                            painter = painterResource(id = R.drawable.ic_uniform_stroke_end_s24),
                            contentDescription = null,
                            modifier = Modifier
                                .size(14.dp)
                                .rotate(-90f),
                            colorFilter = ColorFilter.tint(AppTheme.colors.primary)
                        )
                        // Counts of 100 or more are passed as the string "99+", and smaller counts
                        // as the Int itself: 150 gives "99+", 42 gives 42.
                        Text(
                            text = stringResource(
                                id = R.string.have_new_comments_with_count,
                                if (viewModelDelegate.getNewCount() >= 100) "99+" else viewModelDelegate.getNewCount()
                            ),
                            modifier = Modifier.padding(start = 4.dp),
                            color = AppTheme.colors.primary,
                            style = AppTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }

    /**
     * Passes the item's id, lang and extra (its business code) to the detail intent, with true as
     * the last argument.
     */
    private fun openCommentDetail(item: QuotationCommentItem) {
        startActivity(
            CommentDetailActivity.createIntentWithCommunity(
                requireContext(), item.id, item.lang, item.extra, true
            )
        )
    }

    /**
     * The fragment is passed twice because it implements both the report and the tip listener; the
     * three function references are called back for a delete, a report and a refresh.
     */
    private fun showCommentActions(item: QuotationCommentItem) {
        CommentUtils.showCommentActions(
            requireContext(),
            this,
            this,
            childFragmentManager,
            item,
            item.extra,
            ::forwardDeleted,
            ::forwardReported,
            ::refreshComments,
            isInCommunity = true
        )
    }

    /**
     * Routes a delete from the action menu into the same handler the listener interface uses, so
     * both paths reload the list.
     */
    private fun forwardDeleted(id: Long) {
        onCommentRemoved(id)
    }

    /**
     * Routes a report from the action menu into the hidden-comment handler.
     */
    private fun forwardReported(id: Long) {
        onCommentHidden(id)
    }

    private fun refreshComments() {
        viewModelDelegate.pagingState.refresh()
    }

    /**
     * The id is not used; the whole list is reloaded instead of the one item being removed.
     */
    override fun onCommentRemoved(id: Long) {
        viewModelDelegate.pagingState.refresh()
    }

    /**
     * Updates the matching loaded item in place and returns quietly if there is no snapshot or the
     * id is not among its items.
     */
    override fun onTipSuccess(id: Long) {
        val item =
            viewModelDelegate.pagingState.snapshot?.items?.firstOrNull { it.id == id } ?: return
        // The guard makes repeated calls count once: a tipCount of 5 becomes 6 on the first call
        // and stays 6 after that.
        if (!item.isTipped) {
            item.isTipped = true
            item.tipCount += 1
        }
    }

    override fun onCommentHidden(id: Long) {
        viewModelDelegate.pagingState.refresh()
    }

    /**
     * Dismissing while state loss is allowed avoids the exception a plain dismiss throws after
     * state has been saved. Only the first tip dialog found is closed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            childFragmentManager.fragments.filterIsInstance<CommentTipDialogFragment>()
                .firstOrNull()?.dismissAllowingStateLoss()
        }
    }

    /**
     * Runs on every resume, so returning to the screen always reapplies the language, reloads the
     * list and updates the unread count, in that order.
     */
    override fun onResume() {
        super.onResume()
        viewModelDelegate.onLanguageChanged()
        viewModelDelegate.pagingState.refresh()
        viewModelDelegate.updateUnreadCount()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, which comes before each resume.
        viewModelDelegate.fetchMyInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collecting in the view lifecycle scope stops when the view is destroyed, and a new
        // collector starts for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelDelegate.pagingState.errors.collect {
                ToastUtils.showErrorToast(it.message)
            }
        }
    }
}
