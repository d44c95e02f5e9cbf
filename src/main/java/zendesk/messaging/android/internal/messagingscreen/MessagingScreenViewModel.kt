/*
 * View model that picks the first destination of the messaging screen and publishes it as a
 * StateFlow. When the saved state holds a conversation id or a real notification id, it navigates
 * straight to that conversation. Otherwise it moves to Loading, asks the entry point handler, and
 * publishes either a resolved header or a navigation result. Actions from the screen can later run
 * either path again.
 */
package zendesk.messaging.android.internal.messagingscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import zendesk.messaging.android.internal.MessagingEntryPointHandler

internal class MessagingScreenViewModel(
    private val entryPointHandler: MessagingEntryPointHandler,
    initialState: MessagingScreenState = MessagingScreenState.Initial,
    stateHandle: SavedStateHandle
) : ViewModel() {

    private var conversationId: String? = stateHandle.getLiveData<String>("CONVERSATION_ID").value
    /**
     * The read uses a default of -1, so a missing notification id shows up as -1 rather than null.
     */
    private var proactiveId: Int? = stateHandle.getLiveData("NOTIFICATION_ID", -1).value

    private val mutableState: MutableStateFlow<MessagingScreenState> = MutableStateFlow(initialState)
    val state: StateFlow<MessagingScreenState> = mutableState.asStateFlow()

    init {
        if (hasValidEntry()) {
            showConversation(conversationId, proactiveId)
        } else {
            resolveEntryScreen()
        }
    }

    // -1 is the saved default when no notification id was passed
    private fun hasValidEntry(): Boolean {
        if (conversationId != null) {
            return true
        }
        // Example: with no conversation id and notification id -1 this returns false, so the
        // handler resolves the entry; notification id 42 returns true.
        return !(proactiveId != null && proactiveId == -1)
    }

    private fun showConversation(conversationId: String?, proactiveId: Int?) {
        // Each compareAndSet loop retries until its swap succeeds, so a concurrent write cannot be
        // lost. Loading is set and then replaced at once, and because StateFlow conflates values,
        // collectors may see only the Navigate state.
        do {
            val card = mutableState.value
        } while (!mutableState.compareAndSet(card, MessagingScreenState.Loading))
        // A proactive id of -1 is passed on as null, so the conversation entry carries no message
        // id.
        do {
            val card = mutableState.value
        } while (!mutableState.compareAndSet(
                card,
                MessagingScreenState.Navigate(
                    true,
                    EntryResult.Conversation(
                        conversationId = conversationId,
                        proactiveMessageId = if (proactiveId == -1) null else proactiveId
                    )
                )
            )
        )
    }

    private fun resolveEntryScreen() {
        do {
            val card = mutableState.value
        } while (!mutableState.compareAndSet(card, MessagingScreenState.Loading))
        // The handler call runs in viewModelScope, so it is cancelled if the view model is cleared
        // before the call returns.
        viewModelScope.launch {
            val handlerResult: EntryResult = entryPointHandler.resolveEntryPoint()
            do {
                val card = mutableState.value
            } while (!mutableState.compareAndSet(
                    card,
                    if (handlerResult is EntryResult.Ready) {
                        MessagingScreenState.Resolved(headerState = handlerResult.headerState)
                    } else {
                        MessagingScreenState.Navigate(
                            entryResult = handlerResult
                        )
                    }
                )
            )
        }
    }

    fun dispatchAction(action: MessagingScreenAction) {
        when (action) {
            is MessagingScreenAction.ShowConversation -> {
                // The new conversation id is kept for later calls, while the proactive id read
                // from saved state is reused unchanged.
                conversationId = action.conversationId
                showConversation(action.conversationId, proactiveId)
            }

            MessagingScreenAction.ResolveEntryScreen -> resolveEntryScreen()
        }
    }
}
