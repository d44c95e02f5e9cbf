/*
 * Drives a signed-in user through flexible earn under Robolectric. The assets tab's invest page
 * opens the topic list, and USDT opens the subscription screen. There a too-small amount is
 * refused and 100 is subscribed; the invest account row then leads through detail and redeem back
 * to a zero holding. Compose screens are read and driven through their semantics nodes (textOf,
 * texts, typeAmount), and View screens through ids. Activities are taken with openStarted in the
 * order the app starts them, and each UI step is followed by AppLaunch.settle so replies land
 * before the next lookup.
 */
package com.quarenia.trade.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quarenia.stubs.server.QuareNiaStubServer
import com.quarenia.trade.datamanager.ExchangeDataService
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.assets.wallet.pageinvest.FlexibleInvestAccountDetailActivity
import com.quarenia.trade.modules.invest.flexible.redeem.InvestRedeemActivity
import com.quarenia.trade.modules.invest.flexible.subscription.InvestSubscriptionActivity
import com.quarenia.trade.modules.invest.flexible.topic.InvestTopicActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.AppLaunch.nodes
import com.quarenia.trade.start.AppLaunch.openStarted
import com.quarenia.trade.start.AppLaunch.tabView
import com.quarenia.trade.start.AppLaunch.click
import com.quarenia.trade.start.StartApp
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.edittext.AccountEditLayout
import com.quarenia.trade.widget.edittext.PasswordEditLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the assets tab's invest account a logged-in user opens flexible earn and subscribes
 * USDT with an amount (one under the product's minimum is refused with its message first), finds
 * it in the invest account and redeems it.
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
    fun flexibleSubscriptionShowsInInvestAccountAndIsRedeemed() {
        val main = AppLaunch.toMainScreen().main
        // logIn runs before any earn screen so the whole flow is taken as the signed-in demo user.
        logIn(main)
        AppLaunch.runStartedService(ExchangeDataService::class.java)
        main.findViewById<View>(R.id.tab_assets).performClick()
        AppLaunch.settle()
        (tabView(main, "AssetsFragment", R.id.tab_layout_assets) as TabLayout).getTabAt(5)!!.view.performClick()
        AppLaunch.settle()
        tabView(main, "AssetsFragment", R.id.cl_flexible).findViewById<View>(R.id.btn_button).performClick()
        val topic = openStarted(InvestTopicActivity::class.java)
        AppLaunch.settle()
        // Matches only a node whose whole text is "USDT"; textOf joins a node's text pieces with
        // spaces, so a node with further text would not match.
        click(topic) { textOf(it) == "USDT" }
        val subscription = openStarted(InvestSubscriptionActivity::class.java)
        AppLaunch.settle()

        // The stand-in's USDT product takes at least 0.0001: less is refused with its message.
        typeAmount(subscription, "0.00001")
        val tooLittle = subscription.getString(R.string.invest_subscription_least_error, "0.0001", "USDT")
        assertTrue(texts(subscription).toString(), texts(subscription).contains(tooLittle))

        typeAmount(subscription, "100")
        // The == true turns a node without a content description (null) into no match.
        click(subscription) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("CommonCheckBox") == true }
        AppLaunch.settle()
        click(subscription) { textOf(it) == subscription.getString(R.string.invest_subscribe_now) }
        AppLaunch.settle()
        // getLatestDialog gives null when no dialog was shown; the elvis throws with the unserved
        // calls so a missing reply shows in the failure.
        val done = ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog; " + unknown())
        assertEquals("100 USDT", done.findViewById<TextView>(R.id.tv_amount).text.toString())
        done.dismiss()
        // Closing the subscription and topic screens returns to the main activity, whose assets
        // tab is searched next.
        subscription.finish()
        topic.finish()
        AppLaunch.settle()

        // The invest account's flexible page shows the USDT holding at the subscribed amount.
        investRow(main, "USDT", "100").performClick()
        val detail = openStarted(FlexibleInvestAccountDetailActivity::class.java)
        AppLaunch.settle()
        detail.findViewById<View>(R.id.btn_redeem).performClick()
        val redeem = openStarted(InvestRedeemActivity::class.java)
        AppLaunch.settle()
        typeAmount(redeem, "100")
        click(redeem) { textOf(it) == redeem.getString(R.string.redeem_right_now) }
        AppLaunch.settle()
        val redeemed = ShadowDialog.getLatestDialog()
        // Identity check: the latest dialog must be a new one, not the dismissed subscription
        // dialog, or redeeming showed none.
        assertTrue(unknown(), redeemed !== done)
        assertEquals("100 USDT", redeemed.findViewById<TextView>(R.id.tv_amount).text.toString())
        redeemed.dismiss()
        redeem.finish()
        detail.finish()
        AppLaunch.settle()
        // After redeeming all 100 the row must show "0"; investRow throws if it never does, so
        // this call is itself the assertion.
        investRow(main, "USDT", "0")
    }

    /** The row of the asset in the invest account's flexible list, once it shows the amount. */
    private fun investRow(main: MainActivity, asset: String, amount: String): View {
        // Kept outside the loop so the failure message reports the last amount seen.
        var shown: String? = null
        // Each of the five attempts rescans the whole tree, because rows can be rebound or
        // replaced between settles.
        repeat(5) {
            val rows = ArrayList<View>()
            fun walk(v: View) {
                // Only the list's current children (its laid-out rows) are collected, so a row
                // scrolled out of view is not found.
                if (v.id == R.id.rv_invest_account && v is RecyclerView) for (i in 0 until v.childCount) rows.add(v.getChildAt(i))
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            // Starts from the root view of the window, so lists outside the flexible card are
            // searched too.
            walk(tabView(main, "AssetsFragment", R.id.cl_flexible).rootView)
            val row = rows.firstOrNull { it.findViewById<TextView>(R.id.tv_coin_type)?.text?.toString() == asset }
            shown = row?.findViewById<TextView>(R.id.tv_total_asset_value)?.text?.toString()
            // Exact string match: a row showing "100.00" would not equal "100" and leads to
            // another settle.
            if (row != null && shown == amount) return row
            AppLaunch.settle()
        }
        throw AssertionError("the invest account shows $asset at $shown, not $amount; " + unknown())
    }

    private fun typeAmount(activity: Activity, amount: String) {
        // Takes the first node with a SetText action, so each screen passed in must have its
        // amount field before any other editable node.
        val field = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: throw AssertionError("no field; texts: " + texts(activity))
        // Calls the Compose SetText action directly, then settles so the validation text can
        // appear.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(amount))
        AppLaunch.settle()
    }

    /**
     * Appended to failure messages to list the requests the stub server could not answer.
     */
    private fun unknown() = "calls the stand-in does not serve: " + QuareNiaStubServer.get().unknownCalls()

    /**
     * Prefers a field's editable text, otherwise joins the node's text pieces with a space, and is
     * null when the node has neither.
     */
    @OptIn(ExperimentalComposeUiApi::class)

    private fun textOf(n: SemanticsNode): String? =
        (n.config.getOrNull(SemanticsProperties.EditableText)?.text)
            ?: n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

    private fun texts(activity: Activity): List<String> = nodes(activity).mapNotNull { textOf(it) }

    private fun logIn(main: MainActivity) {
        tabView(main, "HomeFragment", R.id.iv_account).performClick()
        val center = openStarted(AccountCenterActivity::class.java)
        center.findViewById<View>(R.id.cl_login_info).performClick()
        val login = openStarted(LoginActivity::class.java)
        login.findViewById<AccountEditLayout>(R.id.account_edit_layout).editText.setText(QuareNiaStubServer.DEMO_EMAIL)
        login.findViewById<PasswordEditLayout>(R.id.password_edit_layout).editText.setText(QuareNiaStubServer.DEMO_PASSWORD)
        login.findViewById<View>(R.id.btn_login).performClick()
        AppLaunch.settle()
        // Checked after a single settle, so the login reply must have been handled by then.
        assertTrue("login refused", UserSession.hasToken(main))
        center.finish()
        AppLaunch.settle()
    }
}
