/*
 * Builds a MessagingScreen from an entry point handler, a saved-state owner and its saved Bundle
 * by delegating to MessagingScreenModule.createMessagingScreenViewModelFactory.
 */
package zendesk.messaging.android.internal.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.android.internal.MessagingEntryPointHandler;
import zendesk.messaging.android.internal.messagingscreen.MessagingScreen;

public final class MessagingScreenProvider implements Factory<MessagingScreen> {
  public static MessagingScreen provideMessagingScreen(MessagingScreenModule instance,
      MessagingEntryPointHandler messagingEntryPointHandler, androidx.savedstate.i savedStateOwner,
      Bundle savedStateBundle) {
    // A null from the module is rejected here with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.createMessagingScreenViewModelFactory(messagingEntryPointHandler, savedStateOwner, savedStateBundle));
  }
}
