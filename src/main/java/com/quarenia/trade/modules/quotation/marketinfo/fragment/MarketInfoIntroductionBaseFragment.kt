/*
 * Loads project info for one coin code and fills the introduction screen with basic figures,
 * related links and localized introductions. It then decides which sections, dividers or empty
 * state to show. bindViews creates the link and introduction helpers, and loadCoin starts the
 * request. The request is tied to the view lifecycle, and its result writes straight into binding,
 * so loadCoin belongs after the view exists. Market values combine issue amount, circulation and
 * prices converted into the user's currency unit; circulation value prefers a cached live USDT
 * quote. onDestroyView releases the introduction web view and drops the lazily inflated empty
 * view.
 */
package com.quarenia.trade.modules.quotation.marketinfo.fragment

import android.view.View
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentMarketInfoIntroductionBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.coin.viewmodels.CoinRelatedLinkModel
import com.quarenia.trade.model.marketinfo.ProjectInfoItem
import com.quarenia.trade.modules.coin.controller.CoinIntroductionView
import com.quarenia.trade.modules.coin.controller.RelatedLinksView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.localizeText
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.SimpleDialogBuilder
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 币简介基类 Fragment
 *
 * 封装币简介的公共逻辑：
 * - 根据币种代码调用 fetchProjectInfo 加载数据
 * - 渲染基础数据、关联链接、币种介绍
 * - 管理 RelatedLinksView 和 CoinIntroductionView
 */
abstract class MarketInfoIntroductionBaseFragment :
    BaseViewBindingFragment<FragmentMarketInfoIntroductionBinding>() {
    /**
     * Read both by the request and by the USDT quote lookup in bindCirculation.
     */
    private var coinCode: String? = null
    private var projectInfo: ProjectInfoItem? = null
    private var linkController: RelatedLinksView? = null
    private var tagController: CoinIntroductionView? = null
    /**
     * The empty-state view is inflated from its ViewStub on first need and kept, because a stub
     * inflates only once; later calls only toggle it.
     */
    private var optionalView: View? = null

    override fun bindViews() {
        linkController = RelatedLinksView(requireContext(), binding.tvLinksLabel, binding.llLinksLine)
        tagController = CoinIntroductionView(requireContext(), binding.viewStubIntroduction)
    }

    /**
     * The code is stored before the request because the response handling reads it again.
     */
    protected fun loadCoin(coin: String) {
        coinCode = coin
        fetchProjectInfo()
    }

    private fun fetchProjectInfo() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchProjectInfo(coinCode),
            object : CommonObserver<HttpResult<ProjectInfoItem>>() {
                override fun onSuccess(data: HttpResult<ProjectInfoItem>) {
                    // A success with null data stores nothing, and the views keep their previous
                    // content.
                    data.data?.let {
                        setProjectInfo(it)
                        refreshViews()
                    }
                }

                override fun onFailure(error: ResponseError) {
                    // A failure only shows a toast; earlier content stays on screen.
                    ToastUtils2.showDefault(error.message)
                }
            })
    }

    private fun setProjectInfo(projectInfo: ProjectInfoItem) {
        this.projectInfo = projectInfo
    }

    private fun refreshViews() {
        refreshContent()
    }

    /**
     * 按当前语言过滤并准备介绍列表，供 CoinIntroductionView 使用。
     */
    private fun filterIntroduces(): List<ProjectInfoItem.Introduce> {
        val locale = LanguageUtils.getLocaleKey()
        val translations = projectInfo?.translations
        // Falls back to en_US when the current locale key has no translation; with neither, the
        // result is an empty list.
        val data = translations?.get(locale) ?: translations?.get("en_US")
        var introductions: MutableList<ProjectInfoItem.Introduce> = mutableListOf()
        introductions = data?.introduces ?: introductions
        // An entry is kept when it has a title or rich content; only entries with both empty are
        // dropped.
        val filtered = introductions.filter { it.title.isNotEmpty() || it.richContent.isNotEmpty() }
        return filtered
    }

    private fun bindCirculation() {
        binding.tvCirculationMarketValueLabel.text = getString(
            R.string.circulation_market_value_with_unit,
            UserSession.getCurrencyUnit()
        )
        val data = projectInfo!!
        // A null or zero issue time counts as unknown and shows the placeholder.
        binding.tvIssueDate.text = if (data.issueTime != null && data.issueTime != 0L) {
            TimeUtils.formatSeconds(
                data.issueTime!!,
                "yyyy-MM-dd"
            )
        } else {
            getString(R.string.double_dash_placeholder)
        }

        bindMarketValue(data)
        binding.tvTotalIssuance.text = (data.issueAmount ?: "").localizeText(requireContext())
        // Underline and tap-to-explain appear only when the server flags a circulation notice;
        // otherwise the listener is cleared so no earlier handler stays on the label.
        if (data.isCirculationNotice) {
            binding.tvTotalCirculationLabel.showUnderLine()
            binding.tvTotalCirculationLabel.setOnSafeClick { showCirculationTips() }
        } else {
            binding.tvTotalCirculationLabel.hideUnderLine()
            binding.tvTotalCirculationLabel.setOnClickListener(null)
        }
        binding.tvTotalCirculation.text = (data.circulation ?: "").localizeText(requireContext())

        // The live quote symbol is the code plus USDT, e.g. BTC gives BTCUSDT. If that quote is
        // cached, its last price is converted from USDT to the user's unit; otherwise priceUsd is
        // converted. Either price is then multiplied by circulation.
        val quotationSymbol = coinCode + "USDT"
        val quotation = TradeDataCache.getInstance().getState(quotationSymbol)
        val result: String?
        if (quotation != null) {
            val priceStr = ExchangeRateUtils.calcAmountByRate(
                quotation.last, "USDT", UserSession.getCurrencyUnit()
            )
            result = multiply3(priceStr, data.circulation)
            binding.tvCirculationMarketValue.text = (result ?: "").localizeText(requireContext())
        } else {
            val priceStr = ExchangeRateUtils.calcFiatAmount(
                data.priceUsd, UserSession.getCurrencyUnit()
            )
            result = multiply3(priceStr, data.circulation)
            binding.tvCirculationMarketValue.text = (result ?: "").localizeText(requireContext())
        }
    }

    private fun bindMarketValue(data: ProjectInfoItem) {
        binding.tvTotalMarketValueLabel.text = getString(
            R.string.market_value_with_unit,
            UserSession.getCurrencyUnit()
        )
        // Total market value is issue amount times the USD price, converted to the user's unit
        // afterwards; it never uses the live quote.
        val result = multiply3(data.issueAmount, data.priceUsd)
        val fiat = ExchangeRateUtils.calcFiatAmount(result, UserSession.getCurrencyUnit())
        binding.tvTotalMarketValue.text = (fiat ?: "").localizeText(requireContext())
    }

    private fun showCirculationTips() {
        SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.coin_detail_total_circulation)
            .setContentResWithHighlight(R.string.coin_detail_total_circulation_tips)
            .show()
    }

    /**
     * 根据 basicDataVisible、linksVisible 和 introducesVisible 的可见性决定区域显示/隐藏，
     * 以及分隔线的显示/隐藏。
     */
    private fun updateSectionVisibility(
        basicDataVisible: Boolean,
        linksVisible: Boolean,
        introducesVisible: Boolean
    ) {
        // The empty state appears only when all three sections are hidden, e.g. a perpetual-only
        // project with no links and no introductions.
        val allHidden = !basicDataVisible && !linksVisible && !introducesVisible
        binding.llContent.visibility = if (allHidden) View.GONE else View.VISIBLE
        if (allHidden) {
            if (optionalView == null) {
                optionalView = binding.viewStubEmpty.inflate()
            }
            optionalView?.visibility = View.VISIBLE
        } else {
            if (optionalView != null) {
                optionalView!!.visibility = View.GONE
            }
            // The basic-data divider needs basic data plus a section below it; the links divider
            // needs links followed by introductions.
            binding.viewBaseDataDivider.visibility =
                if (basicDataVisible && (linksVisible || introducesVisible)) View.VISIBLE else View.GONE
            binding.viewLinksLabelDivider.visibility =
                if (linksVisible && introducesVisible) View.VISIBLE else View.GONE
        }
    }

    private fun refreshContent() {
        // Perpetual-only projects hide the basic data block, but bindCirculation still fills its
        // fields.
        binding.llBasicData.visibility =
            if (projectInfo!!.isPerpetualOnly) View.GONE else View.VISIBLE
        bindCirculation()

        val introducesVisible = filterIntroduces()
        tagController?.bind(introducesVisible)
        val links = CoinRelatedLinkModel.buildCoinRelatedLinkModelList(requireContext(), projectInfo)
        linkController?.setLinks(links)

        // The same perpetual flag that hid basic data is passed here, so section and divider
        // visibility stay consistent with it.
        updateSectionVisibility(!projectInfo!!.isPerpetualOnly, links.isNotEmpty(), introducesVisible.isNotEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The empty view belonged to the destroyed view, so its reference is dropped; a new view
        // inflates its own stub when needed.
        tagController?.releaseWebView()
        optionalView = null
    }
}
