/*
 * Shows a two-page Compose tutorial for spot and margin trading inside a parent dialog. A view
 * model supplies the tab list and a finished flag as flows. The composable turns them into a tab
 * selector linked to a horizontal pager, and each page's buttons call back into the fragment.
 * Those callbacks open the guide exam, a guide video or the trade guide screen. Opening the exam
 * sets a flag so that the next onResume asks the view model to refresh the user profile, and the
 * starting page comes from the parent dialog's account type.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.common.VideoData
import com.quarenia.trade.modules.education.TradeGuideActivity
import com.quarenia.trade.modules.education.ui.TradeTypeTabSelectorWithPager
import com.quarenia.trade.modules.education.ui.TutorialContent
import com.quarenia.trade.modules.education.viewmodel.TutorialViewModel
import com.quarenia.trade.modules.education.viewmodel.TutorialViewModelFactory
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.VideoUtils
import kotlinx.coroutines.launch

class TutorialFragment : BaseComposeFragment() {
    /**
     * Page the pager starts on: 0 means spot and any other value means margin. It is read only at
     * the first composition of ExchangeTutorialContent.
     */
    private var selectedTabIndex = 0
    /**
     * Set when the exam page is opened so that the profile is reloaded once on return.
     */
    private var needsRefresh = false

    /**
     * The factory runs lazily when the view model is first accessed, so the token check and
     * requireContext happen then. It receives both trade paths as one comma-separated string.
     */
    private val tutorialViewModel: TutorialViewModel by viewModels {
        TutorialViewModelFactory(
            "SPOT_TRADE_SPOT,SPOT_TRADE_MARGIN",
            UserSession.hasToken(requireContext())
        )
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    @Composable
    override fun ComposeContentView() {
        val tutorialTabs by tutorialViewModel.pathsFlow.collectAsStateWithLifecycle()
        val isInitiallySelectedMargin by tutorialViewModel.finishedFlow.collectAsStateWithLifecycle()

        // The buy callback starts the trade guide with the page's path and the current tabs, then
        // dismisses the parent only when it is an ExchangeFunctionAreaDialog.
        ExchangeTutorialContent(
            tutorialTabs = tutorialTabs,
            selectedTabIndex = selectedTabIndex,
            isInitiallySelectedMargin = isInitiallySelectedMargin,
            onActionClick = {
                CommonHybridActivity.jump(requireContext(), LinkUrls.exchangeGuideExam)
                needsRefresh = true
            },
            onTradingClick = { path ->
                var videoUrl: VideoData? = if (path == "SPOT_TRADE_SPOT") {
                    // The margin path picks the margin video, while the spot path and any unknown
                    // path get the spot video.
                    VideoUtils.getGuideVideo("spot_guide_app")
                } else if (path == "SPOT_TRADE_MARGIN") {
                    VideoUtils.getGuideVideo("margin_guide_app")
                } else {
                    VideoUtils.getGuideVideo("spot_guide_app")
                }
                if (videoUrl == null) {
                    // If there is no video data for the key, the click does nothing instead of
                    // opening the player.
                    return@ExchangeTutorialContent
                }
                CommonHybridActivity.jump(
                    requireContext(),
                    VideoUtils.getVideoPlayerUrl(videoUrl.video, videoUrl.cover, videoUrl.subtitle)
                )
            },
            onBuyCrpytoClick = { checkIsFinished ->
                TradeGuideActivity.start(requireContext(), checkIsFinished, tutorialTabs)
                (requireParentFragment() as? ExchangeFunctionAreaDialog)?.dismiss()
            }
        )
    }

    @Composable
    private fun ExchangeTutorialContent(
        tutorialTabs: List<String> = emptyList(),
        selectedTabIndex: Int,
        isInitiallySelectedMargin: Boolean = false,
        onActionClick: () -> Unit = {},
        onTradingClick: (String) -> Unit = {},
        onBuyCrpytoClick: (String) -> Unit = {}
    ) {
        // remember keeps the path computed at first composition, so a change to selectedTabIndex
        // after that does not move the pager.
        val initialPath by remember {
            mutableStateOf(if (selectedTabIndex == 0) "SPOT_TRADE_SPOT" else "SPOT_TRADE_MARGIN")
        }
        val tradeTypes = listOf("SPOT_TRADE_SPOT", "SPOT_TRADE_MARGIN")
        // indexOf gives -1 for a path missing from tradeTypes, and coerceAtLeast turns that into
        // page 0. For example, selectedTabIndex 1 gives SPOT_TRADE_MARGIN, which gives page 1.
        val pagerState = rememberPagerState(
            initialPage = tradeTypes.indexOf(initialPath).coerceAtLeast(0)
        ) { tradeTypes.size }
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Selecting a tab scrolls the pager to the matching page
                TradeTypeTabSelectorWithPager(
                    Modifier
                        .padding(horizontal = 12.dp)
                        .height(220.dp)
                        .widthIn(max = 320.dp),
                    tradeTypes,
                    pagerState
                ) { index ->
                    coroutineScope.launch {
                        // animateScrollToPage suspends, so it runs in the scope remembered for
                        // this composition.
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
            // Page 0 always gets true for the third argument, and only the margin page uses the
            // finished flag from the view model. Each page's trading and buy callbacks pass that
            // page's own path.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth()
            ) { page ->
                TutorialContent(
                    tutorialTabs,
                    tradeTypes[page],
                    if (page == 0) true else isInitiallySelectedMargin,
                    onActionClick,
                    { onTradingClick(tradeTypes[page]) },
                    { onBuyCrpytoClick(tradeTypes[page]) }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            tutorialViewModel.updateUserProfile()
            // Reset after refreshing so that the profile reloads only on the first resume after
            // the exam was opened.
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireParentFragment() as? ExchangeFunctionAreaDialog)?.getAccountType()?.let {
            selectedTabIndex = it
        }
    }

}
