/*
 * Drives the AI support chat as a guest, reaching it through the help page and then working on
 * Compose semantics nodes instead of Android views. Each started screen is opened in turn; the
 * question goes in through the input's SetText action and the send icon is found by its position
 * and clicked through its OnClick action. Every step settles so that the socket's replies reach
 * the screen.
 */
package com.quarenia.trade.jobs

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.quarenia.trade.modules.support.SelfServiceActivity
import com.quarenia.trade.modules.support.aibot.AiBotActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.start.AppLaunch
import com.quarenia.trade.start.AppLaunch.click
import com.quarenia.trade.start.AppLaunch.nodes
import com.quarenia.trade.start.AppLaunch.textOf
import com.quarenia.trade.start.AppLaunch.texts
import com.quarenia.trade.start.StartApp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the help page (home's support icon), "get help" opens the AI support chat. It greets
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
            // The servers start once for the class; each test's toMainScreen then points the app's
            // hosts at them.
            StartApp.startServers()
        }
    }

    @Test
    fun questionSentToTheBotShowsWithTheAnswerOfTheMatchingHelpQuestion() {
        val launch = AppLaunch.toMainScreen()
        launch.main.findViewById<View>(R.id.iv_support).performClick()
        val support = AppLaunch.openNextStarted()
        assertTrue(support is SelfServiceActivity)
        // The `is` check inside the Java assertTrue does not smart-cast, so `!!` makes support
        // non-null here and on the next click.
        click { textOf(it) == support!!.getString(R.string.self_service_continue_as_guest) }

        click { textOf(it) == support.getString(R.string.self_service_get_help) }
        val bot = AppLaunch.openNextStarted()
        assertTrue(bot.toString(), bot is AiBotActivity)
        // openNextStarted returns null when nothing was started, so this fails fast instead of at
        // a later lookup.
        val screen: Activity = bot!!
        AppLaunch.settle()
        // The greeting lists the categories inside a single text, so this checks containment, not
        // equality.
        assertTrue(texts(screen).toString(), texts(screen).any { it.contains("Account, Deposit and withdrawal") })

        val question = "I forgot my password, how can I reset it?"
        val field = nodes(screen).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: throw AssertionError("no input in ${texts(screen)}")
        // Settling before the button search lets the typed text recompose, because sendButton
        // reads the nodes again.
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
    private fun sendButton(screen: Activity): SemanticsNode {
        val all = nodes(screen)
        // With no input, indexOfFirst gives -1 and drop(0) searches every node. SetText is
        // excluded because a text field may also offer OnClick.
        val input = all.indexOfFirst { it.config.getOrNull(SemanticsActions.SetText) != null }
        return all.drop(input + 1).firstOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsActions.SetText) == null && textOf(it) == null
        } ?: throw AssertionError("no send button in ${texts(screen)}")
    }
}
