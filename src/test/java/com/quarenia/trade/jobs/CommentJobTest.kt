package com.quarenia.trade.jobs

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
import com.quarenia.trade.start.AppLaunch.nodes
import com.quarenia.trade.start.AppLaunch.textOf
import com.quarenia.trade.start.AppLaunch.texts
import com.quarenia.trade.start.StartApp
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/**
 * A logged-in user opens a coin from the markets tab and its comments from the coin
 * page; the publish sheet keeps its button disabled while the comment is empty, and a comment naming the coin
 * published there is listed under the coin as written, opens on its own page, and is listed in the markets
 * tab's community under the coin's tag. Another user tips its author in CET (more than the balance is refused)
 * and reports it.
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
        val comments = openComments(main)
        assertTrue("$comments${unknown()}", comments is CoinCommentActivity)
        assertTrue(texts().toString(), texts().contains(comments.getString(R.string.comment_empty_tip)))
        // The header shows ETH's price in USD as the stand-in quotes it (prices move a little between the two reads);
        // it reads 0.00 until the fiat rates have come.
        var header = ""
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            header = texts().firstOrNull { it.endsWith(" USD") } ?: ""
            if (header.firstOrNull()?.isDigit() == true && header.any { it in '1'..'9' }) break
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
        // It is typed with two characters too many, which one delete of both takes off again.
        for (text in listOf(comment + "00", comment)) {
            val input = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            AppLaunch.settle()
        }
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
        listOf(detail, comments).forEach { it.finish() }
        (AppLaunch.tabView(main, "QuotationFragment", R.id.tab_layout) as TabLayout).getTabAt(4)!!.view.performClick()
        var row: List<String?> = emptyList()
        for (i in 0 until 10) {
            AppLaunch.settle()
            row = AppLaunch.nodes(main).firstOrNull { AppLaunch.textOf(it) == comment }?.parent?.children?.map { AppLaunch.textOf(it) } ?: continue
            if (row.any { it?.endsWith("%") == true }) break
        }
        assertTrue(row.toString() + unknown(), row.contains("ETH"))
        assertTrue(row.toString(), row.any { it?.matches(Regex("[+-]\\d+\\.\\d{2}%")) == true })

        // Another user, who holds 20 CET, tips the comment's author from ETH's comments: 50 CET is more
        // than the balance and cannot be confirmed; 5 CET is sent, the list read again counts the tip and
        // the sheet shows 15 CET left. The comment is then reported, which needs a reason picked first.
        main.findViewById<View>(R.id.iv_account).performClick()
        val center = AppLaunch.openNextStarted()
        center.findViewById<View>(R.id.ll_user_info).performClick()
        AppLaunch.openNextStarted().findViewById<View>(R.id.btn_logout).performClick()
        AppLaunch.settle()
        center.finish()
        AppLaunch.logIn(main, "member@example.com")
        (AppLaunch.tabView(main, "QuotationFragment", R.id.tab_layout) as TabLayout).getTabAt(0)!!.view.performClick()
        var page = openComments(main)
        tap(tipIcon(page, comment))
        val confirm = page.getString(R.string.confirm)
        assertTrue(texts().toString(), texts().contains(page.getString(R.string.available_balance) + " 20"))
        click("50 CET")
        AppLaunch.settle()
        assertTrue(texts().toString(), texts().contains(page.getString(R.string.comment_tip_tips)) && disabled(confirm))
        click("5 CET")
        AppLaunch.settle()
        click(confirm)
        AppLaunch.settle()
        val done = ShadowDialog.getLatestDialog()
        assertTrue(unknown(), AppLaunch.shows(done.window!!.decorView, "5 CET"))
        done.dismiss()
        page.finish()
        page = openComments(main)
        val tip = tipIcon(page, comment)
        assertTrue(under(tip).mapNotNull { textOf(it) }.toString(), under(tip).mapNotNull { textOf(it) } == listOf("1"))
        tap(tip)
        assertTrue(texts().toString(), texts().contains(page.getString(R.string.available_balance) + " 15"))
        (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        AppLaunch.settle()

        tap(AppLaunch.nodes(page).first { label(it).startsWith("More click") })
        (AppLaunch.showing(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.report_complaint)).parent as View).performClick()
        AppLaunch.settle()
        val submit = page.getString(R.string.submit)
        assertTrue(texts().toString() + unknown(), disabled(submit))
        click("Spam or advertising")
        AppLaunch.settle()
        click(submit)
        AppLaunch.settle()
        assertEquals(page.getString(R.string.report_success) + unknown(), page.getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
    }

    /** The comments page of ETH, opened from its row in the markets tab's coin list and its coin page. */
    private fun openComments(main: MainActivity): Activity {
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
        return AppLaunch.openNextStarted().also { coin.finish() }
    }

    /** The tip button of the listed comment with the text: the button after its vote-down button. */
    private fun tipIcon(page: Activity, text: String): SemanticsNode {
        val item = AppLaunch.nodes(page).first { textOf(it) == text }.let { var n = it; while (n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent!!; n }
        val down = under(item).first { label(it).startsWith("Vote down") }
        val row = down.parent!!.children
        return row[row.indexOfFirst { it.id == down.id } + 1]
    }

    private fun under(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { under(it) }

    private fun label(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick)?.label ?: ""

    private fun tap(n: SemanticsNode) {
        n.config[SemanticsActions.OnClick].action!!.invoke()
        AppLaunch.settle()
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
