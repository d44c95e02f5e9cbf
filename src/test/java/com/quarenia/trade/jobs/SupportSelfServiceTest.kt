package com.quarenia.trade.jobs

import android.view.View
import com.quarenia.trade.modules.support.SelfServiceActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.AppLaunch.click
import com.quarenia.trade.start.AppLaunch.textOf
import com.quarenia.trade.start.AppLaunch.texts
import com.quarenia.trade.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home tab's support icon opens the self-service help page. A guest who goes on
 * without logging in sees the server's help categories and their questions; tapping a question
 * opens its answer, loaded from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SupportSelfServiceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StartApp.startServers()
        }
    }

    @Test
    fun guestSeesServerHelpQuestionsAndOpensAnAnswer() {
        val launch = AppLaunch.toMainScreen()
        // The home tab swaps its placeholder for the inflated layout, so its views hang on the screen.
        launch.main.findViewById<View>(R.id.iv_support).performClick()
        val support = AppLaunch.openNextStarted()
        assertTrue(support is SelfServiceActivity)

        click { textOf(it) == support.getString(R.string.self_service_continue_as_guest) }
        val shown = texts()
        assertTrue(shown.toString(), shown.contains("Account"))
        assertTrue(shown.toString(), shown.contains("Deposit and withdrawal"))
        assertTrue(shown.toString(), shown.contains("How do I turn on two-factor authentication?"))

        click { textOf(it) == "How do I reset my login password?" }
        assertTrue(texts().toString(),
            texts().contains("On the login screen tap Forgot password and follow the code sent to your email."))
        assertEquals(false, support.isFinishing)
    }
}
