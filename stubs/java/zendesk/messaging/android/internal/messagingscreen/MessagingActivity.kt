// Stands in for the support-messaging SDK's chat screen (MessagingActivity). The SDK's own
// MessagingScreenViewModel decides where it opens (a conversation given as CONVERSATION_ID in the
// intent, else the user's conversation: the first one on the server, made when there is none); it
// shows the messages and sends what the user types. A message shows as sending until the server
// has stored it, or as not sent when that failed.
package zendesk.messaging.android.internal.messagingscreen

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zendesk.android.Zendesk
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.messaging.android.internal.MessagingEntryPointHandler
import zendesk.ui.android.R

/**
 * Builds a plain chat screen in code and follows the view model's state. Resolved opens the user's
 * conversation, and Navigate opens the given conversation id, or the user's when there is none;
 * the opened flag lets only the first of these load. With no id it takes the first listed
 * conversation, creates one when the list is empty, and shows a connection error on failure.
 * Sending shows a pending message at once, then swaps it for the server's message or a failed copy
 * and reports the outcome. Send stays disabled until a conversation is shown.
 */
class MessagingActivity : ComponentActivity() {

    private val messages = mutableListOf<Message>()
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var status: TextView
    private lateinit var input: EditText
    private lateinit var send: Button
    private var conversationId: String? = null
    private var opened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.zendesk_messaging_title)
        val zendesk = Zendesk.instance
        val kit = zendesk.conversationKit ?: return finish()
        status = TextView(this).apply { id = R.id.zendesk_status_text; setText(R.string.zendesk_loading) }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mutableListOf())
        val list = ListView(this).apply { id = R.id.zendesk_messages_list; adapter = this@MessagingActivity.adapter }
        input = EditText(this).apply { id = R.id.zendesk_message_input; setHint(R.string.zendesk_message_hint) }
        send = Button(this).apply {
            id = R.id.zendesk_send_button
            setText(R.string.zendesk_send)
            isEnabled = false
            setOnClickListener { sendMessage(kit) }
        }
        val inputRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(status)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(inputRow)
        })
        val entryPointHandler = MessagingEntryPointHandler(
            BackNavigationResolver(kit, zendesk.messagingSettings),
            getString(R.string.zendesk_messaging_title),
        )
        val viewModel = ViewModelProvider(this, MessagingScreenViewModelFactory(entryPointHandler, this, intent.extras))
            .get(MessagingScreenViewModel::class.java)
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                when (state) {
                    is MessagingScreenState.Resolved -> {
                        title = state.headerState
                        loadConversation(kit, null)
                    }
                    is MessagingScreenState.Navigate ->
                        loadConversation(kit, (state.entryResult as? EntryResult.Conversation)?.conversationId)
                    else -> Unit
                }
            }
        }
    }

    private suspend fun loadConversation(kit: ConversationKit, requestedId: String?) {
        if (opened) return
        opened = true
        if (requestedId != null) return show(kit.getConversation(requestedId))
        val existing = kit.getConversations()
        val conversation = if (existing is ConversationKitResult.Success && existing.value.conversations.isNotEmpty()) {
            ConversationKitResult.Success(existing.value.conversations.first())
        } else if (existing is ConversationKitResult.Success) {
            kit.createConversation()
        } else {
            ConversationKitResult.Failure((existing as ConversationKitResult.Failure).cause)
        }
        show(conversation)
    }

    private fun show(conversation: ConversationKitResult<Conversation>) {
        when (conversation) {
            is ConversationKitResult.Success -> {
                conversationId = conversation.value.id
                messages.clear()
                messages.addAll(conversation.value.messages)
                send.isEnabled = true
                show()
            }
            is ConversationKitResult.Failure -> status.setText(R.string.zendesk_connection_failed)
        }
    }

    private fun sendMessage(kit: ConversationKit) {
        val text = input.text.toString().trim()
        val id = conversationId ?: return
        if (text.isEmpty()) return
        input.setText("")
        val pending = Message.create(MessageContent.Text(text))
        messages.add(pending)
        show()
        lifecycleScope.launch {
            val index = messages.indexOf(pending)
            val dispatcher = Zendesk.instance.eventDispatcher
            messages[index] = when (val result = kit.sendMessage(pending, id)) {
                is ConversationKitResult.Success -> result.value.also { dispatcher?.dispatchMessageSent(id) }
                is ConversationKitResult.Failure -> pending.copy(status = MessageStatus.Failed()).also { dispatcher?.dispatchMessageFailed(id) }
            }
            show()
        }
    }

    private fun show() {
        status.text = if (messages.isEmpty()) getString(R.string.zendesk_no_messages) else ""
        adapter.clear()
        adapter.addAll(messages.map { message ->
            val text = (message.content as MessageContent.Text).text
            when (message.status) {
                is MessageStatus.Pending -> "$text ${getString(R.string.zendesk_message_sending)}"
                is MessageStatus.Failed -> "$text ${getString(R.string.zendesk_message_failed)}"
                else -> text
            }
        })
    }
}
