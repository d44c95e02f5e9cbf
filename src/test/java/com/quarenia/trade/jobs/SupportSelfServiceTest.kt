package com.quarenia.trade.jobs

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quarenia.trade.modules.support.SelfServiceActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 19: the home tab's support icon opens the self-service help page. A guest who goes on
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

        click(support.getString(R.string.self_service_continue_as_guest))
        AppLaunch.settle()
        val shown = texts()
        assertTrue(shown.toString(), shown.contains("Account"))
        assertTrue(shown.toString(), shown.contains("Deposit and withdrawal"))
        assertTrue(shown.toString(), shown.contains("How do I turn on two-factor authentication?"))

        click("How do I reset my login password?")
        AppLaunch.settle()
        assertTrue(texts().toString(),
            texts().contains("On the login screen tap Forgot password and follow the code sent to your email."))
        assertEquals(false, support.isFinishing)
    }

    /** The semantics trees of every Compose view in every window (screen and sheets). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun roots(): List<SemanticsNode> {
        val views = AppLaunch.windowRoots()
        val out = ArrayList<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) {
                // Robolectric draws no frames here, and Compose measures and places (and composes
                // lazy list items) from its draw pass: run that pass as a frame would.
                v.measureAndLayoutForTest()
                out.add(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
        }
        views.forEach { walk(it) }
        return out
    }

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out.add(n)
            n.children.forEach { walk(it) }
        }
        roots().forEach { walk(it) }
        return out
    }

    private fun textOf(n: SemanticsNode): String? =
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    private fun texts(): List<String> = nodes().mapNotNull { textOf(it) }

    /** Clicks the nearest clickable node at or above the one showing the text, as a tap would. */
    private fun click(text: String) {
        var node: SemanticsNode? = nodes().firstOrNull { textOf(it) == text }
            ?: throw AssertionError("no \"$text\" in ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) {
            node = node.parent
        }
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action
            ?: throw AssertionError("\"$text\" is not clickable")
        action.invoke()
    }
}
