/*
 * Supplies shared Compose content lambdas for paging lists: a scrollable empty placeholder, two
 * footers, dividers and a private article-list screen. The screen remembers one NewPageLoader that
 * asks the API service for academy articles by page and page size. It wraps that loader in
 * rememberPagingState, keyed by articleId, and hosts it in a PullToRefreshBox whose pull gesture
 * calls forceRefresh. renderPagingList turns state errors into toasts, draws items through Paging,
 * and offers buttons for refresh, forceRefresh, retry and logging prefetched items. A local
 * counter, bumped before retry, is appended to item titles so redrawn items can be told apart.
 */
package com.quarenia.trade.widget.compose.paging

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.academy.AcademyArticleItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.LoadStatusFooter
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.uicommon.utils.toast.ToastUtils

object PagingContentSingletons {

    /**
     * 列表占位内容，可滚动以便下拉刷新。
     */
    val loadingContent: @Composable () -> Unit = {
        ListEmpty(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()))
    }

    /**
     * 列表加载状态指示器。
     */
    val listIndicatorContent: @Composable LazyItemScope.() -> Unit = {
        LoadStatusFooter(
            state = 1,
        )
    }

    /**
     * 分页加载状态指示器。
     */
    val pageIndicatorContent: @Composable LazyItemScope.() -> Unit = {
        LoadStatusFooter(
            state = 1,
        )
    }

    /**
     * 列表分隔线。
     */
    val dividerContent: @Composable () -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dimensionResource(R.dimen.common_divider_line_size),
            color = AppTheme.colors.divider,
        )
    }

    /**
     * Item 分隔线。
     */
    private val itemDividerContent: @Composable () -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = AppTheme.colors.divider,
        )
    }

    /**
     * 分页示例：学院最新文章列表，带下拉刷新和操作按钮。
     */
    @OptIn(ExperimentalMaterial3Api::class)
    private val pagingContent: @Composable () -> Unit = {
        val pager = remember {
            // remember keeps one loader across recompositions, so a recomposition does not build a
            // new loader under the same paging state. requestFunction forwards the page and page
            // size unchanged to fetchArticlePage.
            NewPageLoader<AcademyArticleItem, AcademyArticleItem>(
                requestFunction = { page, pageSize ->
                    fetchArticlePage(page, pageSize)
                }
            )
        }

        val state = rememberPagingState(
            loader = pager,
            keyMapper = { it.articleId },
        )

        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = {
                state.forceRefresh()
            }
        ) {
            // The PullToRefreshBox content lambda has a BoxScope receiver, and passing this lets
            // renderPagingList run its body inside that scope.
            renderPagingList(state, this)
        }
    }

    /**
     * Returns the result of fetchAcademyLatestArticleList for the given page and page size,
     * without changing it.
     */
    private fun fetchArticlePage(
        page: Int,
        pageSize: Int,
    ) = HttpRequestUtils.getApiService().fetchAcademyLatestArticleList(page, pageSize)

    /**
     * with(boxScope) makes the box scope the receiver, so the body is laid out as content of the
     * PullToRefreshBox.
     */
    @Composable
    private fun renderPagingList(
        state: PagingState<AcademyArticleItem, AcademyArticleItem>,
        boxScope: BoxScope,
    ) = with(boxScope) {
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The counter lives in composition state so it survives recomposition, and reading it
            // in itemContent makes items redraw when it changes. Zero means titles show without a
            // suffix.
            val localCount = remember { mutableIntStateOf(0) }
            // Keyed on Unit, the collection starts once when this enters composition and is
            // cancelled when it leaves, so recomposition never starts a second collector.
            LaunchedEffect(Unit) {
                state.errors.collect {
                    // Each error emitted by state.errors shows its message as a toast.
                    ToastUtils.showToast(it.message)
                }
            }

            // The label shows state.pageIndex as its number.
            Text(
                text = "总条数 ${state.pageIndex}",
                color = AppTheme.colors.text,
            )

            // weight(1f) gives the list whatever height the Column has left after the label and
            // the button row, so the buttons stay on screen below it.
            Paging(
                state = state,
                modifier = Modifier.weight(1f).fillMaxWidth().padding(top = 16.dp),
                itemDivider = itemDividerContent,
                itemContent = {
                    Text(
                        text = if (localCount.intValue == 0) {
                            it.title
                        } else {
                            // For example, after the third button is pressed twice, an item titled
                            // "A" reads "A 局部：2".
                            it.title + " 局部：${localCount.intValue}"
                        },
                        modifier = Modifier.fillMaxWidth().height(100.dp),
                    )
                }
            )

            // horizontalScroll lets the row scroll sideways when the four buttons are wider than
            // the screen.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Button(onClick = {
                    state.refresh()
                }, content = refreshButtonContent)

                Button(onClick = {
                    state.forceRefresh()
                }, content = refreshFromHeadButtonContent)

                // The counter goes up before retry, so items drawn afterwards already carry the
                // new count in their titles.
                Button(onClick = {
                    localCount.intValue++
                    state.retry()
                }, content = partialRefreshButtonContent)

                // Logs only the titles of getPrefetchItems(), as a list string.
                Button(onClick = {
                    Logger.logDebug("Paging", state.getPrefetchItems().map { it.title }.toString())
                }, content = fetchItemButtonContent)
            }
        }
    }

    /**
     * Button labels are kept as vals, so every recomposition passes the same lambda instance to
     * Button.
     */
    private val refreshButtonContent: @Composable RowScope.() -> Unit = {
        Text("刷新")
    }

    private val refreshFromHeadButtonContent: @Composable RowScope.() -> Unit = {
        Text("从头刷新")
    }

    private val fetchItemButtonContent: @Composable RowScope.() -> Unit = {
        Text("获取条目")
    }

    private val partialRefreshButtonContent: @Composable RowScope.() -> Unit = {
        Text("局部刷新")
    }
}
