/*
 * Bridges ZendeskCoreModule's UI feature flags into the graph, where the component passes them to
 * the proactive-messaging manager. This FeatureFlagManager is the zendesk.core.ui type, distinct
 * from the one CoreAppFactory returns.
 */
package zendesk.android.internal.di;

import zendesk.core.ui.android.internal.app.FeatureFlagManager;

/**
 * Supplies FeatureFlagManager by calling ZendeskCoreModule.getUiFeatureFlagManager() on every
 * get(). Nothing is held here.
 */
public final class UiAppFactory implements dagger.internal.Factory<FeatureFlagManager> {
  private final ZendeskCoreModule module;

  public UiAppFactory(ZendeskCoreModule module) {
    this.module = module;
  }

  public static UiAppFactory create(ZendeskCoreModule module) {
    return new UiAppFactory(module);
  }

  public static FeatureFlagManager provideUiApp(ZendeskCoreModule module) {
    // A null from the module raises NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getUiFeatureFlagManager());
  }

  @Override // javax.inject.a
  public FeatureFlagManager get() {
    return provideUiApp(this.module);
  }
}
