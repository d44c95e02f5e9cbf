/*
 * Supplies a channel id string to Dagger by asking MessagingModule.getSettingsIdentifier for the
 * id of the MessagingSettings currently provided.
 */
package zendesk.messaging.android.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

import zendesk.android.messaging.model.MessagingSettings;

public final class ChannelIdProvider implements Factory<String> {
  private final MessagingModule module;

  private final Provider<MessagingSettings> modelProvider;

  public ChannelIdProvider(MessagingModule module, Provider<MessagingSettings> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  @Nullable
  public String get() {
    return provideChannelId(module, modelProvider.get());
  }

  public static ChannelIdProvider create(MessagingModule module,
      Provider<MessagingSettings> modelProvider) {
    return new ChannelIdProvider(module, modelProvider);
  }

  /**
   * Marked nullable and, unlike the storage providers, not wrapped in checkNotNullFromProvides, so
   * a null identifier passes through to whatever consumes this String.
   */
  @Nullable
  public static String provideChannelId(MessagingModule instance, MessagingSettings model) {
    return instance.getSettingsIdentifier(model);
  }
}
