/*
 * Shows the perpetual trade tutorial by feeding two lifecycle-aware view-model flows, the step
 * paths and the finished flag, into TutorialContent, and routes its three clicks to the exam page,
 * a video guide or the guide activity. Starting the exam sets pendingRefresh, so the next onResume
 * reloads the user profile once. Login state is read once, when the view model factory is built.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.modules.education.TradeGuideActivity
import com.quarenia.trade.modules.education.ui.TutorialContent
import com.quarenia.trade.modules.education.viewmodel.TutorialViewModel
import com.quarenia.trade.modules.education.viewmodel.TutorialViewModelFactory
import com.quarenia.trade.utils.FirebaseEventLogger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.VideoUtils

class PerpetualTutorialFragment : BaseComposeFragment() {

    /**
     * The factory runs lazily on first access, so login state is captured then and not re-read for
     * this view model's life.
     */
    private val viewModel: TutorialViewModel by viewModels { createViewModelFactory() }

    // Set after opening the tutorial page so the state is reloaded on return
    private var pendingRefresh = false

    @Composable
    override fun ComposeContentView() {
        val pathsState = viewModel.pathsFlow.collectAsStateWithLifecycle()
        val finishedState = viewModel.finishedFlow.collectAsStateWithLifecycle()
        val stepList = pathsState.unwrapStepList()
        val tutorialFinished = finishedState.unwrapBooleanState()

        TutorialContent(
            list = stepList,
            type = "PERPETUAL_TRADE",
            quizCompleted = tutorialFinished,
            onQuizClick = { onStartTutorialClicked() },
            onActionClick = { onVideoGuideClicked() },
            onGuideClick = { onGuideDetailsClicked(pathsState) }
        )
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag after the reload keeps later resumes, such as returning from the video
        // page, from reloading again.
        if (pendingRefresh) {
            viewModel.updateUserProfile()
            pendingRefresh = false
        }
    }

    private fun onStartTutorialClicked() {
        val params = Bundle().apply {
            putString("user_id", UserSession.getUserId())
        }
        FirebaseEventLogger.logEventWithParams("合约教程开启次数", params)

        CommonHybridActivity.jump(requireContext(), LinkUrls.futuresGuideExam)
        pendingRefresh = true

        // The exam page opens for everyone; only users with a token are counted.
        if (UserSession.hasToken(context)) {
            MetricsUtil.recordUniqueCounter(122)
        }
    }

    private fun onVideoGuideClicked() {
        // With no video data for this key the click does nothing.
        val videoData = VideoUtils.getVideoData("futures_guide_app") ?: return
        val url = VideoUtils.buildVideoUrl(
            videoData.video,
            videoData.cover,
            videoData.subtitle
        )
        CommonHybridActivity.jump(requireContext(), url)
    }

    private fun onGuideDetailsClicked(pathsState: State<List<String>>) {
        TradeGuideActivity.start(
            requireContext(),
            "PERPETUAL_TRADE",
            pathsState.unwrapStepList()
        )
        (requireParentFragment() as? PerpetualFunctionAreaDialog)?.dismiss()
    }

    private fun createViewModelFactory(): TutorialViewModelFactory {
        val isUserLoggedIn = UserSession.hasToken(requireContext())
        return TutorialViewModelFactory("PERPETUAL_TRADE", isUserLoggedIn)
    }

    private fun State<List<String>>.unwrapStepList(): List<String> = this.value

    private fun State<Boolean>.unwrapBooleanState(): Boolean = this.value
}
