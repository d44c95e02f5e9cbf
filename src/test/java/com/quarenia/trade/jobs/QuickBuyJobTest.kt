package com.quarenia.trade.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.quarenia.stubs.server.QuareNiaStubServer
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.modules.quickbuy.trading.QuickBuyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.AppLaunch.openStarted
import com.quarenia.trade.start.AppLaunch.tabView
import com.quarenia.trade.start.AppLaunch.nodes
import com.quarenia.trade.start.AppLaunch.click
import com.quarenia.trade.start.StartApp
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.edittext.AccountEditLayout
import com.quarenia.trade.widget.edittext.PasswordEditLayout
import com.valnetia.mobilewidget.ValnetiaSdk
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import com.valnetia.mobilewidget.ui.ValnetiaMainBuyActivity
import com.valnetia.mobilewidget.ui.core.ValnetiaPinView
import com.valnetia.mobilewidget.ui.payments.addcard.AddCardActivity
import com.valnetia.mobilewidget.ui.payments.addcard.billing_address.BillingAddressPickerActivity
import com.valnetia.stubs.ValnetiaStandInServer
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * The trade tab's buy entrance leads through P2P's channel picker to quick buy, which
 * offers the stand-in partner's fiat, coin and card; an amount in USD is quoted by the server, and
 * confirming places the buy order there at the quoted amounts and opens the card widget on it,
 * where a new card pays the order (a declined card shows the refusal).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class QuickBuyJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StartApp.startServers()
        }
    }

    /**
     * The widget starts once per process until its loading screen is destroyed; Robolectric keeps
     * statics between tests and destroys no finished screen, so each test starts as a new process.
     */
    @Before
    fun newProcess() {
        ValnetiaSdk.initialized = false
    }

    @Test
    fun quickBuyQuotesFromServerAndPaysTheOrderByCardInTheWidget() {
        val main = AppLaunch.toMainScreen().main
        logIn(main)
        main.findViewById<View>(R.id.tab_trade).performClick()
        AppLaunch.settle()
        main.findViewById<View>(R.id.tv_buy_coin).performClick()
        val p2p = openStarted(P2pMainActivity::class.java)
        AppLaunch.settle()
        p2p.findViewById<View>(R.id.include_buy_coin_select).performClick()
        AppLaunch.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cl_quick_buy).performClick()
        val quickBuy = openStarted(QuickBuyActivity::class.java)
        val widget = toWidgetCardStep(quickBuy, "100")
        // A new card pays, and the partner's callback marks the order as paid in quick buy's list.
        addCard(widget, "4242424242424242")
        // The paid widget closes, as after a passed card challenge, and quick buy shows again.
        assertTrue(AppLaunch.texts(widget.window.decorView).toString(), widget.isFinishing && !quickBuy.isFinishing)
        AppLaunch.settle()
        val paid = HttpRequestUtils.getApiService()
            .fetchDirectFiatOrderList("BUY", listOf("FINISHED"), null, null, null, null).blockingFirst().data.orderList
        assertTrue(paid.any { BigDecimal("100").compareTo(BigDecimal(it.fiatTotalAmount)) == 0 })
    }

    @Test
    fun widgetShowsTheRefusalOfADeclinedCard() {
        val main = AppLaunch.toMainScreen().main
        logIn(main)
        val widget = toWidgetCardStep(AppLaunch.open(Intent(main, QuickBuyActivity::class.java)) as QuickBuyActivity, "50")
        addCard(widget, ValnetiaStandInServer.REJECTED_CARD)
        assertTrue(AppLaunch.texts(widget.window.decorView).toString(), AppLaunch.shows(widget.window.decorView, "The payment was rejected"))
        // The widget's menu, from its burger, opens its transaction history, which lists the order.
        widget.findViewById<View>(com.valnetia.mobilewidget.R.id.toolbar_menu).performClick()
        val menu = AppLaunch.openNextStarted().window.decorView
        var entry = AppLaunch.showing(menu, "Transaction history")
        while (!entry.isClickable) entry = entry.parent as View
        entry.performClick()
        val history = AppLaunch.openNextStarted().window.decorView
        AppLaunch.settle()
        assertTrue(AppLaunch.texts(history).toString(), AppLaunch.shows(history, "50 USD"))
        // Its terms page loads the terms text into the widget's page.
        var terms = AppLaunch.showing(menu, "Terms of use")
        while (!terms.isClickable) terms = terms.parent as View
        terms.performClick()
        val page = shadowOf(AppLaunch.findWebView(AppLaunch.openNextStarted().window.decorView)).lastLoadDataWithBaseURL?.data
        assertTrue(page.toString(), page != null && page.contains("Terms of use of the payment widget") && !page.contains("%CONTENT%"))
    }

    /** Saves a new card in the widget's add-card screen and hands its result back to the widget. */
    private fun addCard(widget: ValnetiaMainBuyActivity, number: String) {
        val list = widget.findViewById<RecyclerView>(com.valnetia.mobilewidget.R.id.methods_list)
        assertTrue(AppLaunch.texts(widget.window.decorView).toString(), list != null && list.childCount > 0)
        // The card step's quote shows no text under its raw key (no memo tag or partner notes here).
        val card = widget.window.decorView
        assertTrue(AppLaunch.texts(card).toString(), AppLaunch.texts(card).none { it.startsWith("mobsdk.") && AppLaunch.shows(card, it) })
        list.getChildAt(list.childCount - 1).performClick()
        val addCard = openStarted(AddCardActivity::class.java)
        val form = addCard.requireViewBinding() as ActivityAddCardBinding
        AppLaunch.editTextIn(form.cardholderInput).setText("Ann Buyer")
        AppLaunch.editTextIn(form.cardNumberInput).setText(number)
        AppLaunch.editTextIn(form.expiryInput).setText("12/30")
        AppLaunch.editTextIn(form.cvcInput).setText("123")
        form.countrySelector.performClick()
        val picker = openStarted(BillingAddressPickerActivity::class.java)
        AppLaunch.editTextIn(picker.findViewById(com.valnetia.mobilewidget.R.id.search_input))!!.setText("Germany")
        AppLaunch.settle()
        AppLaunch.rowShowing(picker.findViewById(com.valnetia.mobilewidget.R.id.list), "Germany").performClick()
        shadowOf(addCard).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppLaunch.settle()
        AppLaunch.editTextIn(form.addressInput).setText("1 Main Street")
        AppLaunch.editTextIn(form.cityInput).setText("Berlin")
        AppLaunch.editTextIn(form.zipInput).setText("10115")
        AppLaunch.settle()
        form.payButton.findViewById<View>(com.valnetia.mobilewidget.R.id.button).performClick()
        AppLaunch.settle()
        shadowOf(widget).receiveResult(addCard.intent, shadowOf(addCard).resultCode, shadowOf(addCard).resultIntent)
        AppLaunch.settle()
        AppLaunch.settle()
    }

    /**
     * Quick buy's way to the card widget for an order of the amount in USD, up to the widget's
     * card step after the buyer's email and its code.
     */
    private fun toWidgetCardStep(quickBuy: QuickBuyActivity, amount: String): ValnetiaMainBuyActivity {
        AppLaunch.settle()

        // The stand-in's one partner sells for USD by card; USDC is the coin picked first.
        val shown = texts(quickBuy)
        assertTrue(shown.toString(), shown.containsAll(listOf("USD", "USDC", "Card")))

        // 100 USD is quoted by the server at its USDC price, which stays within 20 % of 1 USD.
        val fields = nodes(quickBuy).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(amount))
        AppLaunch.settle()
        AppLaunch.settle()
        val received = BigDecimal(textOf(nodes(quickBuy).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[1])
            ?.ifEmpty { null } ?: throw AssertionError("no quote; texts: " + texts(quickBuy)))
        assertTrue(received.toPlainString(), received > BigDecimal("0.83") * BigDecimal(amount) && received < BigDecimal("1.25") * BigDecimal(amount))

        // Confirming places the buy order on the server at the quoted amounts.
        click(quickBuy) { textOf(it) == quickBuy.getString(R.string.quick_buy_confirm_buy) }
        AppLaunch.settle()
        val orders = HttpRequestUtils.getApiService()
            .fetchDirectFiatOrderList("BUY", listOf("CREATED"), null, null, null, null).blockingFirst().data.orderList
        assertTrue(orders.any { it.asset == "USDC" && BigDecimal(amount).compareTo(BigDecimal(it.fiatTotalAmount)) == 0
                && received.compareTo(BigDecimal(it.coinAmount)) == 0 })

        // The order opens the card widget on the partner's request for it: after its loading
        // screen, the buy screen pays the amount in the coin that quick buy chose, and asks for the
        // buyer's email first.
        var widget: Activity? = null
        for (i in 0 until 15) {
            widget = AppLaunch.openNextStarted()
            if (widget is ValnetiaMainBuyActivity) break
        }
        val shown2 = AppLaunch.texts((widget as ValnetiaMainBuyActivity).window.decorView)
        assertTrue(shown2.toString(), shown2.contains("$amount USD") && shown2.any { it.endsWith(" USDC") })
        widget.findViewById<EditText>(com.valnetia.mobilewidget.R.id.input_edit_text).setText("buyer@example.com")
        AppLaunch.settle()
        widget.findViewById<View>(com.valnetia.mobilewidget.R.id.button).performClick()
        AppLaunch.settle()
        assertTrue(widget.supportFragmentManager.fragments.any { it.javaClass.simpleName == "EmailCodeFragment" })
        pinView(widget.window.decorView)!!.setText("123456")
        AppLaunch.settle()
        return widget
    }

    private fun pinView(v: View): ValnetiaPinView? = v as? ValnetiaPinView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pinView(g.getChildAt(it)) } }

    private fun textOf(n: SemanticsNode): String? =
        (n.config.getOrNull(SemanticsProperties.EditableText)?.text)
            ?: n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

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
}
