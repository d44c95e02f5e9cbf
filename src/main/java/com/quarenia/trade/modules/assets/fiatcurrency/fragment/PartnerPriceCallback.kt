/*
 * Turns a price map keyed by partner name into the ordered partner list shown on one page. It
 * keeps the partners that support the chosen fiat and the page's coin and have an entry in the
 * map. It then orders them in two passes: first by ascending price, then by a stable sort that
 * moves partners with a top activity to the front. The result goes to the page's adapter, and the
 * empty view is toggled to match.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.fragment

import android.view.View
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartner
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPrice
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PartnerPriceCallback(
    private val partners: FiatCurrencyPartners,
    private val page: FiatCurrencyPageFragment,
    private val fiatCode: String
) : CommonObserver<HttpResult<Map<String, FiatCurrencyPrice>>>() {

    inner class PriceComparator(private val data: Map<String, FiatCurrencyPrice>) :
        Comparator<FiatCurrencyPartner> {
        override fun compare(
            p1: FiatCurrencyPartner,
            p2: FiatCurrencyPartner
        ): Int {
            // compareValues ranks a null price before any non-null one, so a partner whose entry
            // has no price sorts first.
            return compareValues(data[p1.name]?.price, data[p2.name]?.price)
        }
    }

    /**
     * A top partner beats a non-top one. Between two top partners the higher sortId wins: for
     * sortId 5 against 2, 2 - 5 = -3, so the 5 comes first. Every other pair returns 0.
     */
    private fun compareByActivity(p1: FiatCurrencyPartner, p2: FiatCurrencyPartner): Int {
        val p1IsTop = p1.activity?.isTop == true
        val p2IsTop = p2.activity?.isTop == true
        return when {
            p1IsTop && !p2IsTop -> -1
            !p1IsTop && p2IsTop -> 1
            p1IsTop && p2IsTop -> p2.activity!!.sortId - p1.activity!!.sortId
            else -> 0
        }
    }

    override fun onFailure(e: ResponseError) {
        ToastUtils2.showDefault(e.getMessage())
    }

    override fun onFinish() {
        super.onFinish()
        // Stops the page's swipe-refresh spinner when the request ends.
        page.binding.swipeRefresh.isRefreshing = false
    }

    override fun onSuccess(priceMapResult: HttpResult<Map<String, FiatCurrencyPrice>>) {
        val data = priceMapResult.data
        /*
         * 1. 币种支持
         * 2. 法币支持
         * 3. api 返回
         */
        val partnersWithPrice = ArrayList<FiatCurrencyPartner>()
        partners.partners.forEach { partner ->
            if (partner.fiats.contains(fiatCode)
                && partner.assets.contains(page.coinType)
                && data.containsKey(partner.name)
            ) {
                partnersWithPrice.add(partner)
            }
        }

        // sortedWith is stable, so the second pass keeps the price order among partners it ranks
        // equal, such as all non-top partners.
        val sorted = partnersWithPrice.sortedWith(PriceComparator(data))
            .sortedWith { p1, p2 -> compareByActivity(p1, p2) }

        page.adapter?.updateData(page.coinType.orEmpty(), fiatCode, sorted, data)

        // Shown when no partner passes all three filters.
        page.binding.emptyView.visibility = if (sorted.isEmpty()) View.VISIBLE else View.GONE
    }
}
