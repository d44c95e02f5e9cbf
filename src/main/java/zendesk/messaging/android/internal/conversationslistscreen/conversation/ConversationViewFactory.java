/*
 * Supplies ConversationView objects to Dagger, building a new view from the current context,
 * LocalStorage and messaging flag on each get call.
 */
package zendesk.messaging.android.internal.conversationslistscreen.conversation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import zendesk.core.ui.android.internal.local.LocalStorage;

public final class ConversationViewFactory implements Factory<ConversationView> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalStorage> localStorageProvider;

  /**
   * Boxed here but unboxed when passed to the boolean parameter of newInstance, so a null from
   * this provider throws a NullPointerException.
   */
  private final Provider<Boolean> messagingEnabledProvider;

  public ConversationViewFactory(Provider<Context> contextProvider,
      Provider<LocalStorage> localStorageProvider, Provider<Boolean> messagingEnabledProvider) {
    this.contextProvider = contextProvider;
    this.localStorageProvider = localStorageProvider;
    this.messagingEnabledProvider = messagingEnabledProvider;
  }

  @Override
  public ConversationView get() {
    // The three providers are read in constructor order on every call.
    return newInstance(contextProvider.get(), localStorageProvider.get(), messagingEnabledProvider.get());
  }

  public static ConversationViewFactory create(Provider<Context> contextProvider,
      Provider<LocalStorage> localStorageProvider, Provider<Boolean> messagingEnabledProvider) {
    return new ConversationViewFactory(contextProvider, localStorageProvider, messagingEnabledProvider);
  }

  /**
   * Shared by get and by callers that already hold the three values; it adds no checks of its own.
   */
  public static ConversationView newInstance(Context context, LocalStorage localStorage,
      boolean messagingEnabled) {
    return new ConversationView(context, localStorage, messagingEnabled);
  }
}
