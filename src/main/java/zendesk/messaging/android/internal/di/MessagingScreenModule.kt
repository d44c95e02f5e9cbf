/*
 * Provides the messaging screen's view-model factory inside MessagingComponent. It combines the
 * entry point handler from the graph with the saved-state owner and default arguments that are
 * bound when the subcomponent is created.
 */
package zendesk.messaging.android.internal.di

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import dagger.Module
import dagger.Provides
import zendesk.messaging.android.internal.MessagingEntryPointHandler
import zendesk.messaging.android.internal.messagingscreen.MessagingScreenViewModelFactory

@Module
internal class MessagingScreenModule {
    @Provides
    fun createMessagingScreenViewModelFactory(
        messagingEntryPointHandler: MessagingEntryPointHandler,
        savedStateRegistryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ): MessagingScreenViewModelFactory {
        // This provider has no scope, so a new factory is made on each injection.
        return MessagingScreenViewModelFactory(
            messagingEntryPointHandler = messagingEntryPointHandler,
            savedStateRegistryOwner = savedStateRegistryOwner,
            defaultArgs = defaultArgs
        )
    }
}
