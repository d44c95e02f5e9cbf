/*
 * Supplies MessagingStorage to Dagger. Each get reads a Context, a ConversationStorage and a
 * channel id from their providers and passes them with the module to createStorage, whose result
 * is null-checked before return.
 */
package zendesk.messaging.android.internal.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.storage.android.ConversationStorage;
import zendesk.storage.android.MessagingStorage;

public final class MessagingStorageProvider implements Factory<MessagingStorage> {
  private final MessagingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConversationStorage> storageProvider;

  /**
   * The id is not null-checked, so a null channel id reaches createStorage unchanged; only the
   * returned storage is checked.
   */
  private final Provider<String> channelIdProvider;

  public MessagingStorageProvider(MessagingModule module, Provider<Context> contextProvider,
      Provider<ConversationStorage> storageProvider, Provider<String> channelIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.channelIdProvider = channelIdProvider;
  }

  @Override
  public MessagingStorage get() {
    // The ConversationStorage is read from its provider on every call, so whether storages share
    // one conversation store depends on that provider's scoping.
    return provideMessagingStorage(module, contextProvider.get(), storageProvider.get(), channelIdProvider.get());
  }

  public static MessagingStorageProvider create(MessagingModule module,
      Provider<Context> contextProvider, Provider<ConversationStorage> storageProvider,
      Provider<String> channelIdProvider) {
    return new MessagingStorageProvider(module, contextProvider, storageProvider, channelIdProvider);
  }

  public static MessagingStorage provideMessagingStorage(MessagingModule instance, Context context,
      ConversationStorage storage, String channelId) {
    return Preconditions.checkNotNullFromProvides(instance.createStorage(context, storage, channelId));
  }
}
