/*
 * Shows a coin's project information, taken from a view model shared with the host activity, in
 * four sections: introduction, related links, a token usage pie chart and a token unlock line
 * chart. onViewCreated builds one helper per section from the view binding and then observes
 * projectInfo, so every emission runs bindProjectInfo. That method fills each section, hides any
 * section whose data is empty, and swaps in an empty-state view when all four are empty. The
 * unlock chart's marker view calls back into this fragment to move and show the data panel and to
 * fill the unlock data list for the selected point.
 */
package com.quarenia.trade.modules.coin.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentCoinIntroductionBinding
import com.quarenia.trade.databinding.ItemTokenUnlockDataBinding
import com.quarenia.trade.model.coin.viewmodels.CoinRelatedLinkModel
import com.quarenia.trade.model.marketinfo.ProjectInfoItem
import com.quarenia.trade.modules.coin.controller.CoinIntroductionView
import com.quarenia.trade.modules.coin.controller.RelatedLinksView
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailPortraitViewModel
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.linechart.DefaultLineChartMarkerView
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.isNotEmpty
import com.github.mikephil.charting.data.Entry

class CoinIntroductionFragment :
    BaseViewBindingFragment<FragmentCoinIntroductionBinding>() {

    /**
     * Scoped to the activity, so this fragment reads the same projectInfo instance that the
     * activity and its other fragments use.
     */
    private val viewModel by activityViewModels<CoinDetailPortraitViewModel>()

    private lateinit var relatedLinkController: RelatedLinksView
    private lateinit var introductionController: CoinIntroductionView
    private lateinit var tokenUsageController: TokenUsageChartManager
    private lateinit var tokenUnlockController: TokenUnlockChartManager
    private var emptyView: View? = null

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        relatedLinkController = RelatedLinksView(
            context = requireContext(),
            titleView = binding.tvLinksLabel,
            container = binding.llLinksLine
        )
        introductionController = CoinIntroductionView(
            context = requireContext(),
            viewStub = binding.viewStubIntroduction
        )
        tokenUsageController = TokenUsageChartManager(
            context = requireContext(),
            chartTokenUsage = binding.pieChartTokenUsage,
            llTokenUsageLegend = binding.llTokenUsageLegend,
            tvType = binding.tvTokenUsageType,
            tvPercent = binding.tvTokenUsagePercent
        )

        // The list manager is captured by the marker's selection callback below, so selecting a
        // chart point refreshes this list.
        val tokenUnlockDataListManager = RecyclerViewBuilder<Pair<String, String?>>(
            binding.rvTokenUnlockData, ::createTokenUnlockViewHolder
        ).setEmptyViewFactory(null).build()

        val markerView = DefaultLineChartMarkerView(
            requireContext(),
            binding.lineChartTokenUnlock,
            false,
            ::setChartGravity,
            { onChartEntrySelected(tokenUnlockDataListManager, it) },
            ::setViewVisibleDelayed
        )
        tokenUnlockController = TokenUnlockChartManager(
            requireContext(),
            binding.lineChartTokenUnlock,
            binding.rvTokenUnlockLegend,
            markerView
        )

        // The observer is registered after all lateinit helpers exist, because bindProjectInfo
        // uses them and would throw on an uninitialized property. Tying it to viewLifecycleOwner
        // stops emissions after onDestroyView.
        viewModel.projectInfo.observe(viewLifecycleOwner, ::bindProjectInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        introductionController.releaseWebView()
        // A recreated view gets a new binding and a new ViewStub, so the old inflated empty view
        // must not be reused.
        emptyView = null
    }

    private fun bindProjectInfo(project: ProjectInfoItem) {
        // 币种介绍
        val translation = getIntroTranslation(project)
        // A null translation gives an empty list. Items with both an empty title and empty rich
        // content are dropped.
        val introduceList = translation?.introduces
            ?.filter { it.title.isNotEmpty() || it.richContent.isNotEmpty() }.orEmpty()
        introductionController.bind(introduceList)

        // 链接
        val coinRelatedLinkList = CoinRelatedLinkModel.buildCoinRelatedLinkModelList(requireContext(), project)
        relatedLinkController.setLinks(coinRelatedLinkList)

        // 代币用途
        val tokenUsageList = project.tokenUsageList
        if (tokenUsageList.isNullOrEmpty()) {
            binding.tvTokenUsageTitle.isVisible = false
            binding.llPieChartTokenUsage.isVisible = false
        } else {
            binding.tvTokenUsageTitle.isVisible = true
            binding.llPieChartTokenUsage.isVisible = true
            tokenUsageController.update(tokenUsageList)
        }

        // 代币解锁
        val tokenUnlockList = project.tokenUnlockList
        if (tokenUnlockList.isNullOrEmpty()) {
            binding.tvTokenUnlockTitle.isVisible = false
            binding.flLineChartTokenUnlock.isVisible = false
            binding.rvTokenUnlockLegend.isVisible = false
        } else {
            binding.tvTokenUnlockTitle.isVisible = true
            binding.flLineChartTokenUnlock.isVisible = true
            binding.rvTokenUnlockLegend.isVisible = true
            tokenUnlockController.updateData(tokenUnlockList, project.issueAmount)
        }

        // Derived from the lists actually bound, so a translation whose items were all filtered
        // out counts as having no introduction.
        updateSectionsVisibility(
            hasIntroductions = introduceList.isNotEmpty(),
            hasRelatedLinks = coinRelatedLinkList.isNotEmpty(),
            hasTokenUsage = !tokenUsageList.isNullOrEmpty(),
            hasTokenUnlock = !tokenUnlockList.isNullOrEmpty()
        )
    }

    private fun createTokenUnlockViewHolder(parent: ViewGroup): BindingViewHolder<Pair<String, String?>> =
        TokenUnlockDataHolder(
            ItemTokenUnlockDataBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    private fun setChartGravity(isRightData: Boolean) {
        val lp = binding.llChartData.layoutParams as FrameLayout.LayoutParams
        val gravity = if (isRightData) Gravity.RIGHT else Gravity.LEFT
        // Reassigning layoutParams requests a new layout pass, so this returns early when the
        // gravity already matches.
        if (gravity == lp.gravity) {
            return
        }
        lp.gravity = gravity
        binding.llChartData.layoutParams = lp
    }

    private fun getIntroTranslation(project: ProjectInfoItem): ProjectInfoItem.Translations? {
        // Tries the current locale key first, then falls back to "en_US". Returns null when
        // translations is null or neither key is present.
        return project.translations?.get(LanguageUtils.getLocaleKey())
            ?: project.translations?.get("en_US")
    }

    private fun updateSectionsVisibility(
        hasIntroductions: Boolean,
        hasRelatedLinks: Boolean,
        hasTokenUsage: Boolean,
        hasTokenUnlock: Boolean
    ) {
        // The content is treated as empty only when all four flags are false. For example, links
        // present with nothing else gives false, so llContent stays visible.
        val isEmpty = !hasIntroductions && !hasRelatedLinks && !hasTokenUsage && !hasTokenUnlock

        if (isEmpty) {
            binding.llContent.isVisible = false
            // A ViewStub can be inflated only once, so the view it returns is cached and later
            // calls only toggle its visibility.
            if (emptyView == null) {
                emptyView = binding.viewStubEmpty.inflate()
            }
            emptyView?.isVisible = true
        } else {
            binding.llContent.isVisible = true
            emptyView?.isVisible = false
        }
    }

    private fun onChartEntrySelected(
        dataListManager: MutableDataList<Pair<String, String?>>,
        entry: Entry
    ) {
        // The entry's x value is read as epoch seconds and shown as year and month.
        binding.tvTokenUnlockDate.text = TimeUtils.formatSeconds(entry.x.toLong(), "yyyy-MM")
        // This depends on each chart entry's data holding a list of pairs. The cast only checks
        // that it is a List; element types are not verified.
        @Suppress("unchecked_cast")
        dataListManager.setDataList(entry.data as List<Pair<String, String?>>)
    }

    private fun setViewVisibleDelayed(visible: Boolean) {
        // Visibility changes are posted to the main thread with a delay of 100. When calls come
        // quickly, the last posted one wins.
        AppExecutors.postToMainDelayed({
            binding.llChartData.visibility = if (visible) View.VISIBLE else View.GONE
        }, 100L)
    }
}
