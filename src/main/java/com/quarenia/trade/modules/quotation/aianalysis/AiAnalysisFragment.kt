/*
 * Hosts the AI analysis screen as a Compose fragment backed by a view model shared with its
 * activity. UI state flows from the view model into AiAnalysisContent, whose callbacks record
 * metric counters and then vote, copy text, open a share menu or load references. Asset-tier
 * counters are recorded at most once per data object while the fragment is resumed and not hidden.
 * onPause forgets the recorded object, so a later resume records again. Share links, copied text
 * and the poster dialog all need the view model's entry state and return quietly when it is null.
 */
package com.quarenia.trade.modules.quotation.aianalysis

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.aianalysis.AiAnalysisData
import com.quarenia.trade.model.aianalysis.AiAnalysisReference
import com.quarenia.trade.modules.content.dialog.ShareDialogFragment
import com.quarenia.trade.modules.quotation.aianalysis.share.AiAnalysisSharePosterDialogFragment
import com.quarenia.trade.modules.quotation.aianalysis.share.AiAnalysisShareInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.show

class AiAnalysisFragment : BaseComposeFragment() {

    /**
     * Scoped to the host activity, so this fragment shares the instance with anything else in that
     * activity asking for the same view model type.
     */
    private val viewModel: AiAnalysisViewModel by activityViewModels()

    /**
     * Last data object whose asset tier was recorded, compared by identity. Null means nothing has
     * been recorded since the last pause.
     */
    private var appliedData: AiAnalysisData? = null

    @Composable
    override fun ComposeContentView() {
        val uiState = viewModel.uiStateFlow.collectAsState()
        val data = uiState.value.data
        // Reruns whenever the data value changes. The lifecycle and hidden checks skip recording
        // while the fragment is not shown, leaving it to onResume.
        LaunchedEffect(data) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !isHidden) {
                applyAssetTier(uiState.value.data)
            }
        }
        // Like taps go through onAutoRefreshChanged to a vote, share taps open the more menu
        // through onRetryClick, and link taps resolve references from the current state.
        AiAnalysisContent(
            data = uiState.value,
            onLikeClick = { onAutoRefreshChanged(it) },
            onCopyClick = { onCopyClick() },
            onShareClick = { onRetryClick() },
            onLinkClick = { referenceId -> showReferences(uiState, referenceId) }
        )
    }

    private fun showReferences(uiState: State<AiAnalysisUiState>, referenceId: String) {
        val data = uiState.value.data
        // Takes the first reference whose id matches. If the data, the reference or its referIds
        // are missing or empty, nothing is loaded.
        val referIds = data?.references?.firstOrNull { it.id == referenceId }?.referIds
        if (!referIds.isNullOrEmpty()) {
            // Loading needs a BaseActivity host; any other host makes this a no-op.
            val activity = activity as? BaseActivity ?: return
            AiAnalysisUtils.loadReferences(activity, childFragmentManager, referIds)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing here makes the next resume record the tier counters again, even for the same
        // data object.
        appliedData = null
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            MetricsUtil.recordCounter(1751)
            MetricsUtil.recordUniqueCounter(1752)
            applyAssetTier(viewModel.uiStateFlow.value.data)
        }
    }

    private fun onAutoRefreshChanged(enabled: Boolean) {
        if (enabled) {
            MetricsUtil.recordCounter(1755)
            MetricsUtil.recordUniqueCounter(1756)
        } else {
            MetricsUtil.recordCounter(1757)
            MetricsUtil.recordUniqueCounter(1758)
        }
        viewModel.vote(enabled)
    }

    private fun onCopyClick() {
        MetricsUtil.recordCounter(1753)
        MetricsUtil.recordUniqueCounter(1754)
        // The counters above are recorded before this check, so a tap with no entry state still
        // counts but copies nothing.
        val entry = viewModel.entryStateFlow.value ?: return
        val shareUrl = buildShareLink(entry)
        val textSummary =
                getString(R.string.ai_analysis_copy_more, entry.sellAsset, shareUrl)
        val createdAt = viewModel.uiStateFlow.value.data?.createdAt
        // A time line is formatted only for a positive createdAt, read as seconds. A null or zero
        // value gives no formatted time.
        val time = if (createdAt != null && createdAt > 0) {
            getString(R.string.ai_analysis_time, TimeUtils.formatSeconds(createdAt, "yyyy-MM-dd HH:mm"))
        } else {
            ""
        }

        val shareContent = viewModel.buildShareText(time, textSummary)
        val htmlContent = viewModel.buildHtmlContent(time, textSummary)
        // Copies HTML with a plain-text fallback when the view model builds HTML. If the plain
        // text is null, nothing reaches the clipboard.
        if (shareContent != null) {
            if (htmlContent != null) {
                StringMaskUtils.copyHtmlToClipboard(requireContext(), shareContent, htmlContent)
            } else {
                StringMaskUtils.copyToClipboard(requireContext(), shareContent)
            }
        }
    }

    private fun onRetryClick() {
        MetricsUtil.recordCounter(1759)
        MetricsUtil.recordUniqueCounter(1760)
        showMoreMenu()
    }

    private fun applyAssetTier(data: AiAnalysisData?) {
        // Identity, not equality, decides repeats. Recomposing with the same instance records
        // nothing, while an equal but newly created instance is recorded again.
        if (data == null || appliedData === data) return
        when (data.assetTier) {
            "core" -> {
                MetricsUtil.recordCounter(1959)
                MetricsUtil.recordUniqueCounter(1960)
            }
            "high" -> {
                MetricsUtil.recordCounter(1961)
                MetricsUtil.recordUniqueCounter(1962)
            }
            "medium" -> {
                MetricsUtil.recordCounter(1963)
                MetricsUtil.recordUniqueCounter(1964)
            }
            "low" -> {
                MetricsUtil.recordCounter(1965)
                MetricsUtil.recordUniqueCounter(1966)
            }
            else -> return
        }

        appliedData = data
    }

    private fun showShareDialog() {
        val entry = viewModel.entryStateFlow.value ?: return
        val data = viewModel.uiStateFlow.value.data ?: return
        // The poster requires a summary. A missing coreContent becomes empty text and a missing
        // createdAt becomes 0L.
        val summary = data.summary ?: return
        val coreContent = data.coreContent.orEmpty()
        val info = AiAnalysisShareInfo(
            summary = summary,
            coreContent = coreContent,
            createdAt = data.createdAt ?: 0L,
            link = buildShareLink(entry)
        )
        AiAnalysisSharePosterDialogFragment.show(childFragmentManager, info)
    }

    private fun showMoreMenu() {
        val entry = viewModel.entryStateFlow.value ?: return
        val shareUrl = buildShareLink(entry)
        // The first option opens the poster dialog, the second shares text through the system, and
        // the third copies it. Both text options reuse the share URL computed once when the menu
        // opened.
        ShareDialogFragment().also {
            it.setListener(object : ShareDialogFragment.ShareListener {
                override fun onFirstOption() {
                    showShareDialog()
                }

                override fun onSecondOption() {
                    val text = viewModel.buildTextSummary(shareUrl)
                    if (text != null) {
                        // Uses the dialog's own context, because the callback runs while the
                        // dialog is attached.
                        ShareUtils.shareText(it.requireContext(), text)
                    }
                }

                override fun onThirdOption() {
                    val text = viewModel.buildTextSummary(shareUrl)
                    if (text != null) {
                        StringMaskUtils.copyToClipboard(it.requireContext(), text)
                    }
                }
            })
            it.show(childFragmentManager)
        }
    }

    private fun buildShareLink(entry: MarketState): String {
        // For example, sellAsset "BTC" and buyAsset "USDT" on spot give market "BTC-USDT" and type
        // "exchange". These fill the template after the lowercased locale key, in the order
        // language, market type, market.
        val market = "${entry.sellAsset}-${entry.buyAsset}"
        val marketType = if (entry.isSpot) "exchange" else "futures"
        val language = LanguageUtils.getLocaleKey().lowercase()
        return LinkUrls.aiReportPage.format(language, marketType, market)
    }

    companion object
}
