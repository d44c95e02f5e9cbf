/*
 * Supplies ConversationLogEntryMapper objects to Dagger. get() reads the context, conversation
 * view, messaging settings, log cache and conversation entry from five providers in that order and
 * passes them to newInstance, which constructs a new mapper each time; the factory holds only the
 * providers, never a built mapper.
 */
package zendesk.messaging.android.internal.conversationslistscreen.conversation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import zendesk.android.messaging.model.MessagingSettings;
import zendesk.messaging.android.internal.ConversationEntry;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationLogCache;

public final class ConversationLogEntryMapperFactory implements Factory<ConversationLogEntryMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<ConversationView> conversationScreenProvider;

  /**
   * Named modelProvider, but yields the MessagingSettings passed to the mapper as its model
   * argument.
   */
  private final Provider<MessagingSettings> modelProvider;

  private final Provider<ConversationLogCache> cacheProvider;

  private final Provider<ConversationEntry> entryProvider;

  public ConversationLogEntryMapperFactory(Provider<Context> contextProvider,
      Provider<ConversationView> conversationScreenProvider,
      Provider<MessagingSettings> modelProvider, Provider<ConversationLogCache> cacheProvider,
      Provider<ConversationEntry> entryProvider) {
    this.contextProvider = contextProvider;
    this.conversationScreenProvider = conversationScreenProvider;
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
    this.entryProvider = entryProvider;
  }

  @Override
  public ConversationLogEntryMapper get() {
    // Every call reads all five providers again, so a mapper shares a built dependency with an
    // earlier mapper only if that provider itself caches it.
    return newInstance(contextProvider.get(), conversationScreenProvider.get(), modelProvider.get(), cacheProvider.get(), entryProvider.get());
  }

  public static ConversationLogEntryMapperFactory create(Provider<Context> contextProvider,
      Provider<ConversationView> conversationScreenProvider,
      Provider<MessagingSettings> modelProvider, Provider<ConversationLogCache> cacheProvider,
      Provider<ConversationEntry> entryProvider) {
    return new ConversationLogEntryMapperFactory(contextProvider, conversationScreenProvider, modelProvider, cacheProvider, entryProvider);
  }

  /**
   * Static so callers holding ready objects can build a mapper without any providers; get
   * delegates here so both routes construct it the same way.
   */
  public static ConversationLogEntryMapper newInstance(Context context,
      ConversationView conversationScreen, MessagingSettings model, ConversationLogCache cache,
      ConversationEntry entry) {
    return new ConversationLogEntryMapper(context, conversationScreen, model, cache, entry);
  }
}
