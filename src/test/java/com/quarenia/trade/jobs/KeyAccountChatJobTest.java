package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;

import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.keyaccount.chat.KaChatActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertTrue;

/**
 * Key-account chat: the stand-in's key account logs in; its account centre shows the
 * manager's entry, which opens the chat with the manager (greeted by the manager's greeting). A
 * message sent over the chat socket shows in the chat, and the chat opened again lists it from
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class KeyAccountChatJobTest {

    private static final String KEY_ACCOUNT = "vip@example.com";
    private static final String MESSAGE = "Please call me about the OTC desk tomorrow.";
    private static final String GREETING = "Hello, I am Mia, your account manager. Ask me anything.";

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void messageSentToTheManagerIsListedInTheChat() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main, KEY_ACCOUNT);

        Activity chat = openChat(main);
        List<String> shown = texts(chat);
        assertTrue(shown + unknown(), shown.contains(GREETING));

        // A tap on the collapsed input row opens the input panel.
        click(chat, n -> "Please input".equals(textOf(n)));
        List<SemanticsNode> all = nodes(chat);
        int input = -1;
        for (int i = 0; i < all.size() && input < 0; i++) {
            input = action(all.get(i), SemanticsActions.INSTANCE.getSetText()) != null ? i : -1;
        }
        assertTrue("no input in " + texts(chat), input >= 0);
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText = action(all.get(input), SemanticsActions.INSTANCE.getSetText());
        setText.getAction().invoke(new AnnotatedString(MESSAGE, new ArrayList<>(), new ArrayList<>()));
        AppLaunch.settle();
        // The send button is the last clickable node of the input panel.
        all = nodes(chat);
        AccessibilityAction<Function0<Boolean>> send = null;
        for (SemanticsNode n : all) {
            send = action(n, SemanticsActions.INSTANCE.getOnClick()) != null ? action(n, SemanticsActions.INSTANCE.getOnClick()) : send;
        }
        send.getAction().invoke();
        AppLaunch.settle();
        assertTrue(texts(chat) + unknown(), texts(chat).contains(MESSAGE));

        chat.finish();
        AppLaunch.settle();
        Activity again = openChat(main);
        assertTrue(texts(again) + unknown(), texts(again).contains(MESSAGE));
    }

    /** Opens the account centre and taps the manager's entry of its key-account header. */
    private static Activity openChat(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        // The header turns to the key account's once the server's key-account info has arrived.
        View entry = center.findViewById(R.id.cl_manager_entry);
        for (int i = 0; i < 30 && (entry == null || !entry.isShown()); i++) {
            AppLaunch.settle();
            entry = center.findViewById(R.id.cl_manager_entry);
        }
        assertTrue("no key-account header" + unknown(), entry != null && entry.isShown());
        entry.performClick();
        Activity chat = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(chat) + unknown(), chat instanceof KaChatActivity);
        center.finish();
        // The manager's greeting heads the chat once the chat socket has answered.
        for (int i = 0; i < 30 && !texts(chat).contains(GREETING); i++) {
            AppLaunch.settle();
        }
        return chat;
    }

    private static <T> T action(SemanticsNode n, androidx.compose.ui.semantics.SemanticsPropertyKey<T> key) {
        return SemanticsConfigurationKt.getOrNull(n.getConfig(), key);
    }

}
