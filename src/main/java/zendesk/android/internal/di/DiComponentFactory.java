/*
 * Bridges ZendeskCoreModule's component config into the graph, where CoreComponentImpl passes it
 * to the network, header, Retrofit and settings factories.
 */
package zendesk.android.internal.di;

/**
 * Supplies ZendeskComponentConfig by asking ZendeskCoreModule.getComponentConfig() again on every get().
 * No copy is held.
 */
public final class DiComponentFactory implements dagger.internal.Factory<ZendeskComponentConfig> {
  private final ZendeskCoreModule module;

  public DiComponentFactory(ZendeskCoreModule module) {
    this.module = module;
  }

  public static ZendeskComponentConfig provideDiComponent(ZendeskCoreModule module) {
    // checkNotNullFromProvides turns a null config from the module into a NullPointerException, so
    // consumers never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getComponentConfig());
  }

  public static DiComponentFactory create(ZendeskCoreModule module) {
    return new DiComponentFactory(module);
  }

  @Override // javax.inject.a
  public ZendeskComponentConfig get() {
    return provideDiComponent(this.module);
  }
}
