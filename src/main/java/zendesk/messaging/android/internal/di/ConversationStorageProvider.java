/*
 * Supplies a ConversationStorage to Dagger by asking MessagingModule.createStorageType to build
 * one from the current ConversationCache; each get call reads the cache provider and asks the
 * module again.
 */
package zendesk.messaging.android.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.android.internal.conversationscreen.cache.ConversationCache;
import zendesk.storage.android.ConversationStorage;

public final class ConversationStorageProvider implements Factory<ConversationStorage> {
  private final MessagingModule module;

  private final Provider<ConversationCache> cacheProvider;

  public ConversationStorageProvider(MessagingModule module,
      Provider<ConversationCache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ConversationStorage get() {
    return provideConversationStorage(module, cacheProvider.get());
  }

  public static ConversationStorageProvider create(MessagingModule module,
      Provider<ConversationCache> cacheProvider) {
    return new ConversationStorageProvider(module, cacheProvider);
  }

  public static ConversationStorage provideConversationStorage(MessagingModule instance,
      ConversationCache cache) {
    // checkNotNullFromProvides throws a NullPointerException if createStorageType returns null, so
    // consumers of this provider never receive a null storage.
    return Preconditions.checkNotNullFromProvides(instance.createStorageType(cache));
  }
}
