package com.quarenia.trade.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.quarenia.stubs.server.QuareNiaStubServer
import com.quarenia.trade.datamanager.ExchangeDataService
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.comment.primary.activity.CoinCommentActivity
import com.quarenia.trade.modules.quotation.coin.QuotationCoinAllListFragment
import com.quarenia.trade.modules.quotation.coin.QuotationCoinFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.StartApp
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * Job 18: a logged-in user opens a coin from the markets tab and its comments from the coin
 * page; the publish sheet keeps its button disabled while the comment is empty, and a comment naming the coin
 * published there is listed under the coin as written, opens on its own page, and is listed in the markets
 * tab's community under the coin's tag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CommentJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StartApp.startServers()
        }
    }

    @Test
    fun commentPostedOnCoinIsListedAndEmptyOneIsRefused() {
        val main = AppLaunch.toMainScreen().main
        AppLaunch.logIn(main)
        // The fiat rates that prices are shown in are fetched by the data service.
        AppLaunch.runStartedService(ExchangeDataService::class.java)
        main.findViewById<View>(R.id.tab_quotation).performClick()
        var eth: View? = null
        for (i in 0 until 30) {
            AppLaunch.settle()
            eth = coinRow(main, "ETH") ?: continue
            break
        }
        assertNotNull("the markets tab shows no ETH", eth)
        eth!!.performClick()
        val coin = AppLaunch.openNextStarted()
        coin.findViewById<View>(R.id.fl_comment).performClick()
        val comments = AppLaunch.openNextStarted()
        assertTrue("$comments${unknown()}", comments is CoinCommentActivity)
        assertTrue(texts().toString(), texts().contains(comments.getString(R.string.comment_empty_tip)))
        // The header shows ETH's price in USD as the stand-in quotes it (prices move a little between the two reads).
        var header = ""
        for (i in 0 until 10) {
            header = texts().firstOrNull { it.endsWith(" USD") } ?: ""
            if (header.firstOrNull()?.isDigit() == true) break
            AppLaunch.settle()
        }
        assertTrue(texts().toString(), header.firstOrNull()?.isDigit() == true)
        val shown = BigDecimal(header.removeSuffix(" USD").replace(",", ""))
        val quoted = BigDecimal(JsonParser.parseString(OkHttpClient().newCall(Request.Builder()
            .url(QuareNiaStubServer.get().httpHost() + "/res/quotes/real-time/assets?assets=ETH").build()).execute().body!!.string())
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("ETH").get("price_usd").asString)
        assertTrue("$header shown, ETH at $quoted USD", shown.subtract(quoted).abs() <= quoted.multiply(BigDecimal("0.02")))

        click(comments.getString(R.string.publish_comment))
        AppLaunch.settle()
        val publish = comments.getString(R.string.publish)
        assertTrue("an empty comment can be published", disabled(publish))

        // The comment names the coin; it is listed as written, the coin's name included.
        val comment = "ETH ranges near 2.3k, waiting for a break above 2400"
        val input = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(comment))
        AppLaunch.settle()
        assertFalse(disabled(publish))
        click(publish)
        AppLaunch.settle()
        assertTrue(texts().toString() + unknown(), texts().contains(comment))
        assertFalse(texts().contains(comments.getString(R.string.comment_empty_tip)))

        // It opens on its own page, and the markets tab's community lists it under the coin's tag
        // with the coin's change in percent.
        AppLaunch.click(comments) { AppLaunch.textOf(it) == comment }
        val detail = AppLaunch.openNextStarted()
        assertTrue(AppLaunch.texts(detail).toString() + unknown(), AppLaunch.texts(detail).contains(comment))
        listOf(detail, comments, coin).forEach { it.finish() }
        (AppLaunch.tabView(main, "QuotationFragment", R.id.tab_layout) as TabLayout).getTabAt(4)!!.view.performClick()
        var row: List<String?> = emptyList()
        for (i in 0 until 10) {
            AppLaunch.settle()
            row = AppLaunch.nodes(main).firstOrNull { AppLaunch.textOf(it) == comment }?.parent?.children?.map { AppLaunch.textOf(it) } ?: continue
            if (row.any { it?.endsWith("%") == true }) break
        }
        assertTrue(row.toString() + unknown(), row.contains("ETH"))
        assertTrue(row.toString(), row.any { it?.matches(Regex("[+-]\\d+\\.\\d{2}%")) == true })
    }

    private fun unknown() = " (calls the stand-in does not serve: ${QuareNiaStubServer.get().unknownCalls()})"

    /** The row of the markets tab's "All" coin list whose coin is the given asset, or null. */
    private fun coinRow(main: MainActivity, asset: String): View? {
        fun <T : Fragment> child(parent: Fragment?, type: Class<T>): Fragment? =
            parent?.childFragmentManager?.fragments?.firstOrNull { type.isInstance(it) }
        val quotation = main.supportFragmentManager.findFragmentByTag("QuotationFragment")
        val all = child(child(quotation, QuotationCoinFragment::class.java), QuotationCoinAllListFragment::class.java)
        val list = all?.view?.findViewById<RecyclerView>(R.id.rv_data) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_coin)?.text?.toString() == asset }
    }

    /** The semantics trees of every Compose view in every window (screen and sheets). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = ArrayList(field.get(global.getMethod("getInstance").invoke(null)) as List<View>)
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out.add(n)
            n.children.forEach { walk(it) }
        }
        fun walk(v: View) {
            if (v is ViewRootForTest) {
                // Robolectric draws no frames: run the measure and layout pass a frame would.
                v.measureAndLayoutForTest()
                walk(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        views.forEach { walk(it) }
        return out
    }

    private fun textOf(n: SemanticsNode): String? =
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    private fun texts(): List<String> = nodes().mapNotNull { textOf(it) }

    /** The nearest node with a click action at or above the one showing the text. */
    private fun clickable(text: String): SemanticsNode {
        var node: SemanticsNode? = nodes().firstOrNull { textOf(it) == text }
            ?: throw AssertionError("no \"$text\" in ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node ?: throw AssertionError("\"$text\" is not clickable")
    }

    private fun disabled(text: String) = clickable(text).config.getOrNull(SemanticsProperties.Disabled) != null

    private fun click(text: String) {
        clickable(text).config[SemanticsActions.OnClick].action!!.invoke()
    }
}
