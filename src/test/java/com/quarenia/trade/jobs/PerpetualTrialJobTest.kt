package com.quarenia.trade.jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.quarenia.trade.datamanager.ExchangeDataService
import com.quarenia.trade.datamanager.PerpetualDataService
import com.quarenia.trade.modules.perpetual.transaction.PerpetualTransactionFragment
import com.quarenia.trade.modules.perpetualtrial.PerpetualTrialActivity
import com.quarenia.trade.modules.perpetualtrial.dialog.PerpetualTrialOrderConfirmDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.AppLaunch.find
import com.quarenia.trade.start.AppLaunch.logIn
import com.quarenia.trade.start.AppLaunch.text
import com.quarenia.trade.start.AppLaunch.unknown
import com.quarenia.trade.start.AppLaunch.nodes
import com.quarenia.trade.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Perpetual trial: the perpetual page offers the user's unused trial bonus, and its page
 * shows the bonus as not used and available; a buy within it goes through its confirmation to a
 * position, against which a smaller sell needs no margin.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class PerpetualTrialJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StartApp.startServers()
        }
    }

    @Test
    fun perpetualPageOffersTheUnusedTrialAndOpensIt() {
        val main = AppLaunch.toMainScreen().main
        logIn(main)
        // The market-data service syncs the perpetual market config that the page opens on.
        AppLaunch.runStartedService(ExchangeDataService::class.java)
        // The perpetual stream's service brings the last price the trial page values orders at.
        AppLaunch.runStartedService(PerpetualDataService::class.java)
        main.findViewById<View>(R.id.tab_contract).performClick()
        AppLaunch.settle()
        val perpetual = find(main.supportFragmentManager, PerpetualTransactionFragment::class.java, R.id.cv_perpetual_trial)
        val offer = perpetual.requireView().findViewById<View>(R.id.cv_perpetual_trial)
        for (i in 0 until 10) {
            if (offer.visibility == View.VISIBLE && nodes(offer).isNotEmpty()) break
            AppLaunch.settle()
        }
        assertEquals(unknown(), View.VISIBLE, offer.visibility)
        click(nodes(offer))
        val trial = AppLaunch.openNextStarted()
        assertTrue("$trial" + unknown(), trial is PerpetualTrialActivity)

        val status = trial!!.findViewById<TextView>(R.id.tv_perpetual_fee_status)
        waitFor(status, trial.getString(R.string.status_not_use))

        // The whole bonus is available, 3x it may be opened, and a 45 USDT buy goes to its confirmation.
        trial.findViewById<EditText>(R.id.et_amount).setText("45")
        AppLaunch.settle()
        val shown = "available ${text(trial, R.id.tv_available_amount)}, can open ${text(trial, R.id.tv_buy_can_open_amount_value)}, " +
            "liq ${text(trial, R.id.tv_buy_amount)} / ${text(trial, R.id.tv_sell_amount)}"
        trial.findViewById<View>(R.id.btn_buy).performClick()
        AppLaunch.settle()
        val confirm = find((trial as FragmentActivity).supportFragmentManager, PerpetualTrialOrderConfirmDialog::class.java)
        assertNotNull("$shown, error ${text(trial, R.id.tv_amount_error)}" + unknown(), confirm)
        assertEquals(shown, "100", text(trial, R.id.tv_available_amount))
        assertEquals(shown, "300 USDT", text(trial, R.id.tv_buy_can_open_amount_value))

        // Confirmed, the buy opens the trial's long; a smaller sell against it only reduces it and needs no margin.
        confirm!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        for (i in 0 until 20) {
            if (text(trial, R.id.tv_available_amount) != "100") break
            AppLaunch.settle()
        }
        trial.findViewById<EditText>(R.id.et_amount).setText("20")
        AppLaunch.settle()
        assertEquals("available ${text(trial, R.id.tv_available_amount)}" + unknown(), "0 USDT", text(trial, R.id.tv_sell_margin_label))
    }

    /** The status arrives with the trial's detail from the server: waits for it (a loaded machine needs more than 30 settles). */
    private fun waitFor(status: TextView, text: String) {
        for (i in 0 until 90) {
            if (status.text.toString() == text) break
            AppLaunch.settle()
        }
        assertEquals(unknown(), text, status.text.toString())
    }

    /** Taps the first clickable node, as a finger would. */
    private fun click(nodes: List<SemanticsNode>) {
        val node = nodes.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action != null }
            ?: throw AssertionError("nothing clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
