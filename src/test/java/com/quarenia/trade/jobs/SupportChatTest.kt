package com.quarenia.trade.jobs

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.quarenia.trade.modules.support.SelfServiceActivity
import com.quarenia.trade.modules.support.aibot.AiBotActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.StartApp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 19: from the help page (home's support icon), "get help" opens the AI support chat. It greets
 * with the server's help categories; a question sent over the chat socket shows, followed by the
 * bot's answer, which the server takes from the help question that best matches it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SupportChatTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StartApp.startServers()
        }
    }

    @Test
    fun questionSentToTheBotShowsWithTheAnswerOfTheMatchingHelpQuestion() {
        val launch = AppLaunch.toMainScreen()
        launch.main.findViewById<View>(R.id.iv_support).performClick()
        val support = AppLaunch.openNextStarted()
        assertTrue(support is SelfServiceActivity)
        click(support!!.getString(R.string.self_service_continue_as_guest))
        AppLaunch.settle()

        click(support.getString(R.string.self_service_get_help))
        val bot = AppLaunch.openNextStarted()
        assertTrue(bot.toString(), bot is AiBotActivity)
        val screen = bot!!.window.decorView
        AppLaunch.settle()
        assertTrue(texts(screen).toString(), texts(screen).any { it.contains("Account, Deposit and withdrawal") })

        val question = "I forgot my password, how can I reset it?"
        val field = nodes(screen).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: throw AssertionError("no input in ${texts(screen)}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(question))
        AppLaunch.settle()
        sendButton(screen).config[SemanticsActions.OnClick].action!!.invoke()
        AppLaunch.settle()

        val shown = texts(screen)
        assertTrue(shown.toString(), shown.contains(question))
        assertTrue(shown.toString(),
            shown.contains("On the login screen tap Forgot password and follow the code sent to your email."))
    }

    /** The send button: the first clickable node after the input, an icon with no text. */
    private fun sendButton(screen: View): SemanticsNode {
        val all = nodes(screen)
        val input = all.indexOfFirst { it.config.getOrNull(SemanticsActions.SetText) != null }
        return all.drop(input + 1).firstOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsActions.SetText) == null && textOf(it) == null
        } ?: throw AssertionError("no send button in ${texts(screen)}")
    }

    /** The semantics trees of the Compose views under the view, or in every window (screens and sheets). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun roots(screen: View?): List<SemanticsNode> {
        val views = if (screen != null) listOf(screen) else AppLaunch.windowRoots()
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

    private fun nodes(screen: View? = null): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out.add(n)
            n.children.forEach { walk(it) }
        }
        roots(screen).forEach { walk(it) }
        return out
    }

    private fun textOf(n: SemanticsNode): String? =
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    private fun texts(screen: View? = null): List<String> = nodes(screen).mapNotNull { textOf(it) }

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
