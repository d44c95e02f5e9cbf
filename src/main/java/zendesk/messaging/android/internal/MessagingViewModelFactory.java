/*
 * Supplies ConversationEntry objects to Dagger: get() reads a Context, LocalStorage,
 * ConversationView and messaging flag from their providers and passes them to newInstance, which
 * builds a new entry on each call with no caching.
 */
package zendesk.messaging.android.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import zendesk.core.ui.android.internal.local.LocalStorage;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationView;

public final class MessagingViewModelFactory implements Factory<ConversationEntry> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<ConversationView> conversationProvider;

  /**
   * Unboxed to a primitive boolean in newInstance, so a provider returning null would throw a
   * NullPointerException in get().
   */
  private final Provider<Boolean> messagingEnabledProvider;

  public MessagingViewModelFactory(Provider<Context> contextProvider,
      Provider<LocalStorage> localStorageProvider, Provider<ConversationView> conversationProvider,
      Provider<Boolean> messagingEnabledProvider) {
    this.contextProvider = contextProvider;
    this.localStorageProvider = localStorageProvider;
    this.conversationProvider = conversationProvider;
    this.messagingEnabledProvider = messagingEnabledProvider;
  }

  @Override
  public ConversationEntry get() {
    // Providers are read left to right, once each, every time get is called; a provider that
    // builds a new object on each read yields a new one here too.
    return newInstance(contextProvider.get(), localStorageProvider.get(), conversationProvider.get(), messagingEnabledProvider.get());
  }

  public static MessagingViewModelFactory create(Provider<Context> contextProvider,
      Provider<LocalStorage> localStorageProvider, Provider<ConversationView> conversationProvider,
      Provider<Boolean> messagingEnabledProvider) {
    return new MessagingViewModelFactory(contextProvider, localStorageProvider, conversationProvider, messagingEnabledProvider);
  }

  public static ConversationEntry newInstance(Context context, LocalStorage localStorage,
      ConversationView conversationScreen, boolean messagingEnabled) {
    return new ConversationEntry(context, localStorage, conversationScreen, messagingEnabled);
  }
}
