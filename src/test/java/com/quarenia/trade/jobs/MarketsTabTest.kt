package com.quarenia.trade.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.quarenia.stubs.server.QuareNiaStubServer
import com.quarenia.trade.datamanager.ExchangeDataService
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.quotation.coin.QuotationCoinAllListFragment
import com.quarenia.trade.modules.quotation.coin.QuotationCoinFragment
import com.quarenia.trade.modules.quotation.data.QuotationDataFragment
import com.quarenia.trade.modules.search.SearchActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.AppLaunch.nodes
import com.quarenia.trade.start.AppLaunch.openStarted
import com.quarenia.trade.start.AppLaunch.tabView
import com.quarenia.trade.start.StartApp
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.chart.HotMapLayout
import com.quarenia.trade.widget.edittext.AccountEditLayout
import com.quarenia.trade.widget.edittext.PasswordEditLayout
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * A logged-in user's tap on the markets tab opens the quotation page, whose coin list (the
 * "All" tab) shows the stand-in server's coins at its prices (in USD, at the server's fiat rates);
 * its Market info data tab's spot page tiles the coin heat map and charts the turnover history as a line, and its
 * perpetual page charts the funding rate over the period as a line;
 * the page's search box opens the search screen, where a typed coin finds the server's SOL/USDT market and a word naming no coin
 * shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MarketsTabTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StartApp.startServers()
        }
    }

    @Test
    fun marketsTabListsServerCoinsAtServerPricesAndSearchFindsMarket() {
        val main = AppLaunch.toMainScreen().main
        logIn(main)
        // The fiat rates that prices are shown in are fetched by the data service.
        AppLaunch.runStartedService(ExchangeDataService::class.java)

        main.findViewById<View>(R.id.tab_quotation).performClick()
        // Prices read the fiat rates, which the service fetches at its start and again each minute; under load the
        // first fetch may come late or fail, so the list gets up to 90 s of wall clock to show a price.
        var sol: View? = null
        val until = System.currentTimeMillis() + 90_000
        do {
            AppLaunch.settle()
            sol = coinRow(main, "SOL")
        } while ((sol == null || price(sol).signum() == 0) && System.currentTimeMillis() < until)
        assertNotNull("the markets tab's coin list shows no SOL; it shows " + listTexts(main), sol)
        // The stand-in's SOL/USDT and BTC/USDT prices (at its USD rate of 1) open at 98.5 and 43000
        // and move at most 20 % from there.
        assertInBand(price(sol!!), "98.5")
        assertInBand(price(coinRow(main, "BTC")!!), "43000")

        // Market info data's perpetual page charts the funding rate over its period as a line (more than one point).
        val quotation = main.supportFragmentManager.findFragmentByTag("QuotationFragment")!!
        quotation.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.view.performClick()
        AppLaunch.settle()
        val data = find(quotation, QuotationDataFragment::class.java)!!
        // Its spot page tiles the coin heat map and draws the turnover history as a line (more than one point).
        var tiles = 0
        var turnover = 0
        for (i in 0 until 10) {
            AppLaunch.settle()
            tiles = data.requireView().findViewById<HotMapLayout>(R.id.hot_map).weights.size
            turnover = data.requireView().findViewById<LineChart>(R.id.linechart_history_turnover).data?.entryCount ?: 0
            if (tiles > 0 && turnover > 1) break
        }
        assertTrue("the heat map has $tiles tiles, the turnover chart $turnover points", tiles > 0 && turnover > 1)
        data.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        var points = 0
        for (i in 0 until 10) {
            AppLaunch.settle()
            points = data.requireView().findViewById<LineChart>(R.id.line_chart_avg_funding_rate).data?.entryCount ?: 0
            if (points > 1) break
        }
        assertTrue("the perpetual funding-rate chart has $points points", points > 1)

        main.supportFragmentManager.findFragmentByTag("QuotationFragment")!!.requireView()
            .findViewById<View>(R.id.tv_search).performClick()
        val next = AppLaunch.openNextStarted()
        val search = next as? SearchActivity ?: throw AssertionError(next.toString())
        AppLaunch.settle()
        fun type(text: String) = (nodes(search).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: throw AssertionError("no search field; texts: " + texts(search))).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        type("SOL")
        var shown = emptyList<String>()
        for (i in 0 until 10) {
            AppLaunch.settle()
            shown = texts(search)
            if (pairShown(shown, "SOL", "USDT")) break
        }
        assertTrue("search for SOL shows no SOL/USDT market: $shown", pairShown(shown, "SOL", "USDT"))
        assertTrue("search for SOL shows the ETH/USDT market: $shown", !pairShown(shown, "ETH", "USDT"))
        // The spot row names the market's coin and quote currency apart.
        assertTrue("search for SOL names no SOL / USDT: $shown", shown.windowed(3).contains(listOf("SOL", "/", "USDT")))

        // A word naming no coin finds nothing: the search shows its empty state.
        type("QQXZ")
        val none = search.getString(R.string.no_data)
        for (i in 0 until 10) {
            AppLaunch.settle()
            shown = texts(search)
            if (none in shown) break
        }
        assertTrue("search for QQXZ shows no \"$none\": $shown", none in shown)
    }

    private fun assertInBand(price: BigDecimal, open: String) {
        val o = BigDecimal(open)
        assertTrue("price $price, opened at $open", price >= o.multiply(BigDecimal("0.8")) && price <= o.multiply(BigDecimal("1.2")))
    }

    /** The row's price as a number, its currency sign and grouping left out. */
    private fun price(row: View): BigDecimal {
        val text = row.findViewById<TextView>(R.id.tv_price).text.toString().replace(Regex("[^0-9.]"), "")
        return if (text.isEmpty()) BigDecimal.ZERO else BigDecimal(text)
    }

    /** Whether the texts show the pair, as one text or as its name, "/" and quote in a row. */
    private fun pairShown(texts: List<String>, base: String, quote: String): Boolean =
        texts.any { it.replace("/", "").replace(" ", "").contains(base + quote) } ||
            texts.joinToString("").replace("/", "").replace(" ", "").contains(base + quote)

    /** The row of the markets tab's "All" coin list whose coin is the given asset, or null. */
    private fun coinRow(main: MainActivity, asset: String): View? {
        val list = allList(main) ?: return null
        for (i in 0 until list.childCount) {
            val coin = list.getChildAt(i).findViewById<TextView>(R.id.tv_coin)
            if (coin != null && asset.contentEquals(coin.text)) return list.getChildAt(i)
        }
        return null
    }

    private fun allList(main: MainActivity): RecyclerView? {
        val quotation = main.supportFragmentManager.findFragmentByTag("QuotationFragment") ?: return null
        val coins = find(quotation, QuotationCoinFragment::class.java) ?: return null
        val all = find(coins, QuotationCoinAllListFragment::class.java) ?: return null
        return all.view?.findViewById(R.id.rv_data)
    }

    private fun listTexts(main: MainActivity): String {
        val q = main.supportFragmentManager.findFragmentByTag("QuotationFragment")
        val tree = StringBuilder()
        fun dump(f: Fragment, depth: Int) {
            tree.append("\n" + "  ".repeat(depth) + f.javaClass.simpleName + " " + f.lifecycle.currentState + " view=" + (f.view?.let { it.width.toString() + "x" + it.height } ?: "none"))
            f.childFragmentManager.fragments.forEach { dump(it, depth + 1) }
        }
        q?.let { dump(it, 0) }
        val list = allList(main)
        return "items=" + list?.adapter?.itemCount + " " + (list?.let { viewTexts(it) } ?: "no list") + " tree " + tree +
            " unknown " + QuareNiaStubServer.get().unknownCalls()
    }

    private fun viewTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : Fragment> find(parent: Fragment, type: Class<T>): T? =
        parent.childFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    @OptIn(ExperimentalComposeUiApi::class)

    /** The texts the activity's Compose views show, in tree order. */
    private fun texts(activity: Activity): List<String> =
        nodes(activity).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }

    /** Logs the stand-in's demo user in: home's account icon, the account centre, its login entry. */
    private fun logIn(main: MainActivity) {
        tabView(main, "HomeFragment", R.id.iv_account).performClick()
        val center = openStarted(AccountCenterActivity::class.java)
        center.findViewById<View>(R.id.cl_login_info).performClick()
        val login = openStarted(LoginActivity::class.java)
        login.findViewById<AccountEditLayout>(R.id.account_edit_layout).editText.setText(QuareNiaStubServer.DEMO_EMAIL)
        login.findViewById<PasswordEditLayout>(R.id.password_edit_layout).editText.setText(QuareNiaStubServer.DEMO_PASSWORD)
        login.findViewById<View>(R.id.btn_login).performClick()
        AppLaunch.settle()
        assertTrue("login refused", UserSession.hasToken(main))
    }
}
