/*
 * Runs the pay-activation flow in Robolectric and checks the receive screen that opens afterwards.
 * The servers start once for the class, before any test runs. The test then launches the main
 * screen, logs in through the account centre with the server's demo credentials, and opens the
 * home tab's "+" popup. After each UI step, AppLaunch.settle runs the work that step queued before
 * the next lookup. tabView keeps settling until the home fragment has inflated the wanted view,
 * and fails with a listing of what it shows otherwise.
 */
package com.quarenia.trade.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quarenia.stubs.server.QuareNiaStubServer
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.payment.pay.PaymentActivateActivity
import com.quarenia.trade.modules.payment.receive.PaymentReceiveActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.AppLaunch.openStarted
import com.quarenia.trade.start.AppLaunch.click
import com.quarenia.trade.start.AppLaunch.textOf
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Home's "+" menu leads a user without pay to the activation page; activating it on the
 * stand-in server opens the receive screen with the server's payment code for the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class PayJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StartApp.startServers()
        }
    }

    @Test
    fun activatingPayOpensReceiveScreenWithServersCode() {
        val main = AppLaunch.toMainScreen().main
        logIn(main)
        // The home fragment may not be inflated right after launch, so the "+" icon is fetched
        // through tabView, which waits for it.
        tabView(main, "HomeFragment", R.id.iv_add).performClick()
        AppLaunch.settle()
        // The "+" menu is a PopupWindow, not an activity, so its payment entry is reached through
        // the latest popup recorded by Robolectric's application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<View>(R.id.tv_payment).performClick()
        val activate = openStarted(PaymentActivateActivity::class.java)
        AppLaunch.settle()
        // The activation page is Compose: its agreement check box is the node whose content
        // description mentions CommonCheckBox, and it is ticked before the activation button is
        // pressed.
        click(activate) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("CommonCheckBox") == true }
        AppLaunch.settle()
        click(activate) { textOf(it) == activate.getString(R.string.activation) }
        AppLaunch.settle()
        assertTrue(UserSession.isOpeningPayment())

        val receive = openStarted(PaymentReceiveActivity::class.java)
        AppLaunch.settle()
        // The help icon shows once the code (made by the server) and the history have loaded.
        assertEquals(View.VISIBLE, receive.findViewById<View>(R.id.iv_help).visibility)
        assertEquals("USDT", receive.findViewById<TextView>(R.id.tv_coin_type).text.toString())
        assertEquals(QuareNiaStubServer.DEMO_EMAIL, receive.findViewById<TextView>(R.id.tv_user_name).text.toString())
    }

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
        // The login counts only if the session then holds a token; otherwise the test stops here
        // with "login refused".
        assertTrue("login refused", UserSession.hasToken(main))
    }

    /** The view with the id in the main screen's tab fragment under the tag, once it is inflated. */
    private fun tabView(main: MainActivity, tag: String, id: Int): View {
        // Up to ten rounds: each looks the view up in the fragment found by the tag, and if the
        // fragment, its view or the id is not there yet, settles and tries again.
        repeat(10) {
            val view = main.supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<View>(id)
            if (view != null) return view
            AppLaunch.settle()
        }
        // When the view never appears, the fragment's tree is listed depth first, each view as
        // resource entry name (or class name when the id has none), visibility and height, plus
        // item count for RecyclerViews, so the failure shows what was laid out instead.
        val ids = ArrayList<String>()
        fun walk(v: View) {
            ids.add(runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName) + ":" + v.visibility + ":" + v.height +
                (if (v is androidx.recyclerview.widget.RecyclerView) ":items=" + v.adapter?.itemCount else ""))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        main.supportFragmentManager.findFragmentByTag(tag)?.view?.let { walk(it) }
        throw AssertionError(tag + " shows no " + main.resources.getResourceEntryName(id) + "; it shows " + ids)
    }
}
