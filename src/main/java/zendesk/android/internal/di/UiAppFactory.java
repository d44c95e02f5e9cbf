package zendesk.android.internal.di;

import zendesk.core.ui.android.internal.app.UiFeatureFlagManager;

/**
 * Supplies UiFeatureFlagManager by calling ZendeskCoreModule.getUiFeatureFlagManager() on every
 * get(). Nothing is held here.
 */
public final class UiAppFactory implements dagger.internal.b<UiFeatureFlagManager> {
  private final ZendeskCoreModule module;

  public UiAppFactory(ZendeskCoreModule module) {
    this.module = module;
  }

  public static UiAppFactory create(ZendeskCoreModule module) {
    return new UiAppFactory(module);
  }

  public static UiFeatureFlagManager provideUiApp(ZendeskCoreModule module) {
    return dagger.internal.d.d(module.getUiFeatureFlagManager());
  }

  @Override // javax.inject.a
  public UiFeatureFlagManager get() {
    return provideUiApp(this.module);
  }
}
