/*
 * Produces SettingsApi by handing a Retrofit instance to ZendeskCoreModule.createSettingsApi().
 * Unlike the other factories in this package, it takes two inputs: the module and a Retrofit
 * provider.
 */
package zendesk.android.internal.di;

import retrofit2.Retrofit;

import zendesk.android.settings.internal.SettingsApi;

public final class SettingsApiFactory implements dagger.internal.Factory<SettingsApi> {
  private final ZendeskCoreModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public SettingsApiFactory(ZendeskCoreModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsApiFactory create(ZendeskCoreModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new SettingsApiFactory(module, retrofitProvider);
  }

  public static SettingsApi provideSettingsApi(ZendeskCoreModule module, Retrofit retrofit) {
    // A null from createSettingsApi becomes a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSettingsApi(retrofit));
  }

  @Override // javax.inject.a
  public SettingsApi get() {
    // Retrofit is fetched from its provider on each get() and handed to the module, so every call
    // invokes createSettingsApi again.
    return provideSettingsApi(this.module, this.retrofitProvider.get());
  }
}
