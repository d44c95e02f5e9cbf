package zendesk.android.internal.di;

/**
 * Supplies ComponentConfig by asking ZendeskCoreModule.getComponentConfig() again on every get().
 * No copy is held.
 */
public final class DiComponentFactory implements dagger.internal.b<ComponentConfig> {
  private final ZendeskCoreModule module;

  public DiComponentFactory(ZendeskCoreModule module) {
    this.module = module;
  }

  public static ComponentConfig provideDiComponent(ZendeskCoreModule module) {
    return dagger.internal.d.d(module.getComponentConfig());
  }

  public static DiComponentFactory create(ZendeskCoreModule module) {
    return new DiComponentFactory(module);
  }

  @Override // javax.inject.a
  public ComponentConfig get() {
    return provideDiComponent(this.module);
  }
}
