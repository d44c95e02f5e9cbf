/*
 * Supplies ConversationsListRepository objects to Dagger. Each get reads the ConversationKit, the
 * g0 value from scopeProvider, the entry mapper and the list cache, then hands them to
 * newInstance, which builds a fresh repository; whether repositories share a mapper or cache
 * depends on how those providers are scoped.
 */
package zendesk.messaging.android.internal.conversationslistscreen.conversation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.g0;

import zendesk.conversationkit.android.ConversationKit;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListCache;

public final class ConversationsListRepositoryFactory implements Factory<ConversationsListRepository> {
  private final Provider<ConversationKit> conversationKitProvider;

  /**
   * Its value goes straight to the repository constructor as the scope argument, unchanged.
   */
  private final Provider<g0> scopeProvider;

  private final Provider<ConversationLogEntryMapper> mapperProvider;

  private final Provider<ConversationsListCache> cacheProvider;

  public ConversationsListRepositoryFactory(Provider<ConversationKit> conversationKitProvider,
      Provider<g0> scopeProvider, Provider<ConversationLogEntryMapper> mapperProvider,
      Provider<ConversationsListCache> cacheProvider) {
    this.conversationKitProvider = conversationKitProvider;
    this.scopeProvider = scopeProvider;
    this.mapperProvider = mapperProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ConversationsListRepository get() {
    // Reads follow the constructor parameter order; none of the values is null-checked here, so
    // any null reaches the repository constructor.
    return newInstance(conversationKitProvider.get(), scopeProvider.get(), mapperProvider.get(), cacheProvider.get());
  }

  public static ConversationsListRepositoryFactory create(
      Provider<ConversationKit> conversationKitProvider, Provider<g0> scopeProvider,
      Provider<ConversationLogEntryMapper> mapperProvider,
      Provider<ConversationsListCache> cacheProvider) {
    return new ConversationsListRepositoryFactory(conversationKitProvider, scopeProvider, mapperProvider, cacheProvider);
  }

  /**
   * Static entry that performs the construction for get and for direct callers.
   */
  public static ConversationsListRepository newInstance(ConversationKit conversationKit,
      g0 scope, ConversationLogEntryMapper mapper, ConversationsListCache cache) {
    return new ConversationsListRepository(conversationKit, scope, mapper, cache);
  }
}
