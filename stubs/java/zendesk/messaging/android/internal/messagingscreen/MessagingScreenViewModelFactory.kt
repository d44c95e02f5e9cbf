// Stands in for the support-messaging SDK's MessagingScreenViewModelFactory: makes
// MessagingScreenViewModel with the saved-state handle of the chat screen.
package zendesk.messaging.android.internal.messagingscreen

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import zendesk.messaging.android.internal.MessagingEntryPointHandler

internal class MessagingScreenViewModelFactory(
    private val messagingEntryPointHandler: MessagingEntryPointHandler,
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        MessagingScreenViewModel(messagingEntryPointHandler, stateHandle = handle) as T
}
