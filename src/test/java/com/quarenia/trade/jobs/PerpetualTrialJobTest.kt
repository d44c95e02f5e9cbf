package com.quarenia.trade.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.quarenia.trade.datamanager.ExchangeDataService
import com.quarenia.trade.modules.perpetual.transaction.PerpetualTransactionFragment
import com.quarenia.trade.modules.perpetualtrial.PerpetualTrialActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.AppLaunch.find
import com.quarenia.trade.start.AppLaunch.logIn
import com.quarenia.trade.start.AppLaunch.unknown
import com.quarenia.trade.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 7 (perpetual trial): the perpetual page offers the user's unused trial bonus, and its page
 * shows the bonus as not used.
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
    }

    /** The status arrives with the trial's detail from the server: waits for it (a loaded machine needs more than 30 settles). */
    private fun waitFor(status: TextView, text: String) {
        for (i in 0 until 90) {
            if (status.text.toString() == text) break
            AppLaunch.settle()
        }
        assertEquals(unknown(), text, status.text.toString())
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val nodes = ArrayList<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) nodes.addAll(v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return nodes
    }

    /** Taps the first clickable node, as a finger would. */
    private fun click(nodes: List<SemanticsNode>) {
        val node = nodes.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action != null }
            ?: throw AssertionError("nothing clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
