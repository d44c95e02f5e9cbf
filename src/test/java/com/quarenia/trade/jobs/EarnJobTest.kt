package com.quarenia.trade.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import com.google.android.material.tabs.TabLayout
import com.quarenia.stubs.server.QuareNiaStubServer
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.invest.flexible.subscription.InvestSubscriptionActivity
import com.quarenia.trade.modules.invest.flexible.topic.InvestTopicActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.StartApp
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.edittext.AccountEditLayout
import com.quarenia.trade.widget.edittext.PasswordEditLayout
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 14: the assets tab's invest account page leads to the flexible savings products, listed from
 * the stand-in server's earn rates; subscribing to one moves the amount and confirms it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class EarnJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StartApp.startServers()
        }
    }

    @Test
    fun investPageListsServerRatesAndSubscribesFlexibleSavings() {
        val main = AppLaunch.toMainScreen().main
        logIn(main)
        main.findViewById<View>(R.id.tab_assets).performClick()
        AppLaunch.settle()
        val tabs = tabView(main, "AssetsFragment", R.id.tab_layout_assets) as TabLayout
        // 5 is the invest account page (AssetsFragment's page order).
        tabs.getTabAt(5)!!.view.performClick()
        AppLaunch.settle()
        tabView(main, "AssetsFragment", R.id.cl_flexible).findViewById<View>(R.id.btn_button).performClick()
        val topic = openStarted(InvestTopicActivity::class.java)
        AppLaunch.settle()

        val shown = texts(topic)
        // The stand-in pays 4.80 % a year on USDC.
        assertTrue(shown.toString(), shown.contains("USDC"))
        assertTrue(shown.toString(), shown.any { it.contains("4.8") })

        // Subscribe 100 of the demo user's 10000 spot USDT.
        click(topic) { textOf(it) == "USDT" }
        val subscription = openStarted(InvestSubscriptionActivity::class.java)
        AppLaunch.settle()
        val field = nodes(subscription).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("100"))
        click(subscription) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("CommonCheckBox") == true }
        AppLaunch.settle()
        click(subscription) { textOf(it) == subscription.getString(R.string.invest_subscribe_now) }
        AppLaunch.settle()

        val done = ShadowDialog.getLatestDialog()
        assertTrue(done != null && done.isShowing)
        assertEquals("100 USDT", done.findViewById<TextView>(R.id.tv_amount).text.toString())
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val nodes = ArrayList<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) nodes.addAll(v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return nodes
    }

    private fun textOf(n: SemanticsNode): String? = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

    /** Taps the nearest clickable node at or above the first node that matches, as a finger would. */
    private fun click(activity: Activity, match: (SemanticsNode) -> Boolean) {
        var node: SemanticsNode? = nodes(activity).firstOrNull(match)
            ?: throw AssertionError("not on screen; texts: " + texts(activity))
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick)?.action == null) {
            node = node.parent
        }
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: throw AssertionError("not clickable")
    }

    /** The texts the activity's Compose views show, in tree order. */
    private fun texts(activity: Activity): List<String> = nodes(activity).mapNotNull { textOf(it) }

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

    /** The view with the id in the main screen's tab fragment under the tag, once it is inflated. */
    private fun tabView(main: MainActivity, tag: String, id: Int): View {
        repeat(10) {
            val view = main.supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<View>(id)
            if (view != null) return view
            AppLaunch.settle()
        }
        val ids = ArrayList<String>()
        fun walk(v: View) {
            ids.add(runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName) + ":" + v.visibility + ":" + v.height +
                (if (v is androidx.recyclerview.widget.RecyclerView) ":w=" + v.width + ":items=" + v.adapter?.itemCount + ":children=" + v.childCount +
                    ":attached=" + v.isAttachedToWindow + ":layoutRequested=" + v.isLayoutRequested + ":lm=" + v.layoutManager else ""))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        main.supportFragmentManager.findFragmentByTag(tag)?.view?.let { walk(it) }
        throw AssertionError(tag + " shows no " + main.resources.getResourceEntryName(id) + "; it shows " + ids)
    }

    /** Opens the activities the app started, in order, until one of the given type. */
    private fun <T : Activity> openStarted(type: Class<T>): T {
        repeat(5) {
            val next = AppLaunch.openNextStarted() ?: throw AssertionError(type.simpleName + " was not started")
            if (type.isInstance(next)) return type.cast(next)!!
        }
        throw AssertionError(type.simpleName + " was not started")
    }
}
