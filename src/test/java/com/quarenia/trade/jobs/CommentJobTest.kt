package com.quarenia.trade.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import com.quarenia.stubs.server.QuareNiaStubServer
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.comment.primary.activity.CoinCommentActivity
import com.quarenia.trade.modules.quotation.coin.QuotationCoinAllListFragment
import com.quarenia.trade.modules.quotation.coin.QuotationCoinFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.StartApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 18: a logged-in user opens a coin from the markets tab and its comments from the coin
 * page; the publish sheet keeps its button disabled while the comment is empty, and a comment naming the coin
 * published there is listed under the coin as written.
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
        logIn(main)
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
    }

    private fun logIn(main: MainActivity) {
        main.findViewById<View>(R.id.iv_account).performClick()
        val center = AppLaunch.openNextStarted()
        center.findViewById<View>(R.id.cl_login_info).performClick()
        val login = AppLaunch.openNextStarted()
        editTextIn(login.findViewById(R.id.account_edit_layout))!!.setText(QuareNiaStubServer.DEMO_EMAIL)
        editTextIn(login.findViewById(R.id.password_edit_layout))!!.setText(QuareNiaStubServer.DEMO_PASSWORD)
        login.findViewById<View>(R.id.btn_login).performClick()
        AppLaunch.settle()
        assertTrue(unknown(), login.isFinishing)
        center.finish()
        AppLaunch.settle()
    }

    private fun unknown() = " (calls the stand-in does not serve: ${QuareNiaStubServer.get().unknownCalls()})"

    private fun editTextIn(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) editTextIn(view.getChildAt(i))?.let { return it }
        }
        return null
    }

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
