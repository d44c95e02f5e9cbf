/*
 * Wires the SDK's object graph on two levels. Builder takes a ZendeskCoreModule and yields
 * CoreComponentImpl, which sets up network, settings, storage, event and scope providers in its
 * constructor and answers ComponentDependencies calls from them. getComponentBuilder() opens the
 * second level: a SubcomponentBuilder takes a MessagingModule and builds SubcomponentImpl, whose
 * proactive-messaging, frontend-events and Zendesk providers read the parent's provider fields
 * directly. Values are produced on demand: nothing is constructed until a get() reaches a
 * provider, which then pulls its own inputs from the providers it was given.
 */
package zendesk.android.internal.di;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.g0;
import kotlinx.coroutines.k0;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import zendesk.android.Zendesk;
import zendesk.android.ZendeskFactory;
import zendesk.android.events.internal.ZendeskEventDispatcher;
import zendesk.android.events.internal.ZendeskEventDispatcherFactory;
import zendesk.android.internal.frontendevents.FrontendEventsApi;
import zendesk.android.internal.frontendevents.FrontendEventsRepository;
import zendesk.android.internal.frontendevents.FrontendEventsRepositoryFactory;
import zendesk.android.internal.frontendevents.FrontendEventsStorage;
import zendesk.android.internal.frontendevents.FrontendEventsStorageFactory;
import zendesk.android.internal.frontendevents.analyticsevents.ProactiveMessagingAnalyticsManager;
import zendesk.android.internal.frontendevents.analyticsevents.ProactiveMessagingAnalyticsManagerFactory;
import zendesk.android.internal.frontendevents.di.FrontendEventsApiFactory;
import zendesk.android.internal.frontendevents.di.FrontendEventsLocalStorageFactory;
import zendesk.android.internal.frontendevents.di.FrontendEventsModule;
import zendesk.android.internal.frontendevents.pageviewevents.DefaultPageViewEvents;
import zendesk.android.internal.frontendevents.pageviewevents.DefaultPageViewEventsFactory;
import zendesk.android.internal.network.CacheDirFactory;
import zendesk.android.internal.network.ConverterFactoryFactory;
import zendesk.android.internal.network.HeaderFactory;
import zendesk.android.internal.network.HeaderFactoryFactory;
import zendesk.android.internal.network.JsonFactory;
import zendesk.android.internal.network.NetworkClient;
import zendesk.android.internal.network.NetworkClientFactory;
import zendesk.android.internal.network.NetworkModule;
import zendesk.android.internal.network.OkHttpClientFactory;
import zendesk.android.internal.network.RetrofitFactory;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingManager;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingManagerFactory;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepositoryFactory;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorageFactory;
import zendesk.android.internal.proactivemessaging.VisitTypeProvider;
import zendesk.android.internal.proactivemessaging.VisitTypeProviderFactory;
import zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt.JwtModelFactory;
import zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt.ProactiveMessageJwtDecoder;
import zendesk.android.internal.proactivemessaging.di.CurrentTimeFactory;
import zendesk.android.internal.proactivemessaging.di.ProactiveMessagingLocalStorageFactory;
import zendesk.android.internal.proactivemessaging.di.ProactiveMessagingModule;
import zendesk.android.internal.proactivemessaging.di.ProactiveMessagingServiceFactory;
import zendesk.android.messaging.MessagingInitializer;
import zendesk.android.messaging.model.MessagingSettings;
import zendesk.android.settings.internal.SettingsApi;
import zendesk.android.settings.internal.SettingsRepository;
import zendesk.android.settings.internal.SettingsRepositoryFactory;
import zendesk.android.settings.internal.SettingsRestClient;
import zendesk.android.settings.internal.SettingsRestClientFactory;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.core.android.internal.di.CoreModule;
import zendesk.core.android.internal.di.DefaultScopeFactory;
import zendesk.core.android.internal.di.IoScopeFactory;
import zendesk.core.android.internal.di.MainScopeFactory;
import zendesk.core.ui.android.internal.app.UiFeatureFlagManager;
import zendesk.core.ui.android.internal.local.LocalStorage;
import zendesk.core.ui.android.internal.local.LocalStorageFactory;
import zendesk.storage.android.Storage;

/**
 * Holds no state; builder() is the only entry point and returns a new Builder on each call.
 */
public final class DaggerZendeskComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Set only through appModule(); build() passes it with ZendeskCoreModule.class to
     * dagger.internal.d.a before any wiring happens.
     */
    private ZendeskCoreModule appModule;

    /**
     * No setter exists for this field or coreModule, so build() creates both; a second build() on
     * the same Builder reuses the instances made by the first.
     */
    private NetworkModule networkModule;

    private CoreModule coreModule;

    private Builder() {
    }

    /**
     * The argument passes through dagger.internal.d.b before being stored; returning this allows
     * chaining into build().
     */
    public Builder appModule(ZendeskCoreModule appModule) {
      this.appModule = dagger.internal.d.b(appModule);
      return this;
    }

    /**
     * Each call makes a new CoreComponentImpl, so two build() calls give two graphs with separate
     * providers, though both use the modules held by this Builder.
     */
    public ComponentDependencies build() {
      dagger.internal.d.a(this.appModule, ZendeskCoreModule.class);
      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (this.coreModule == null) {
        this.coreModule = new CoreModule();
      }
      return new CoreComponentImpl(this.appModule, this.networkModule, this.coreModule);
    }
  }

  /**
   * The root graph. Every provider field is assigned once in initialize(), which only the
   * constructor calls. SubcomponentImpl reads these fields directly, so they must be set before
   * any child graph is wired; because getComponentBuilder() can only run on a fully constructed
   * instance, that holds.
   */
  private static final class CoreComponentImpl implements ComponentDependencies {
    private dagger.internal.e<File> cacheDirProvider;

    private dagger.internal.e<Context> contextProvider;

    private dagger.internal.e<Converter.Factory> converterFactoryProvider;

    private dagger.internal.e<k0> coroutineScopeProvider;

    private dagger.internal.e<g0> defaultScopeProvider;

    /**
     * Backed by DiComponentFactory; the network client, header, Retrofit and settings REST client
     * factories, and the subcomponent's frontend-events repository, all take this same provider.
     */
    private dagger.internal.e<ComponentConfig> diComponentProvider;

    private dagger.internal.e<ZendeskEventDispatcher> eventDispatcherProvider;

    private dagger.internal.e<HeaderFactory> headerFactoryProvider;

    private dagger.internal.e<g0> ioScopeProvider;

    private dagger.internal.e<kotlinx.serialization.json.b> jsonProvider;

    private dagger.internal.e<LocalStorage> localStorageProvider;

    /**
     * A g0 from CoreModule, separate from coroutineScopeProvider; the subcomponent's
     * frontend-events and proactive-messaging storage factories use this one.
     */
    private dagger.internal.e<g0> mainScopeProvider;

    private dagger.internal.e<NetworkClient> networkClientProvider;

    private dagger.internal.e<OkHttpClient> okHttpClientProvider;

    /**
     * Passed to each SubcomponentBuilder so that child graphs can reach this instance's provider
     * fields.
     */
    private final CoreComponentImpl self = this;

    private dagger.internal.e<SettingsApi> settingsApiProvider;

    private dagger.internal.e<SettingsRepository> settingsRepositoryProvider;

    private dagger.internal.e<SettingsRestClient> settingsRestClientProvider;

    private dagger.internal.e<UiFeatureFlagManager> uiAppProvider;

    private dagger.internal.e<Retrofit> retrofitProvider;

    private CoreComponentImpl(ZendeskCoreModule appModuleParam, NetworkModule networkModuleParam, CoreModule coreModuleParam) {
      initialize(appModuleParam, networkModuleParam, coreModuleParam);
    }

    /**
     * Order matters: each factory receives a provider field as it stands at that moment. A line
     * that uses a provider must come after the line that assigns it; otherwise the factory would
     * receive null. networkClient, localStorage, ioScope, mainScope and defaultScope keep their
     * factory results as they are, while every other provider here first passes through
     * dagger.internal.a.a.
     */
    private void initialize(ZendeskCoreModule appModuleParam, NetworkModule networkModuleParam, CoreModule coreModuleParam) {
      this.diComponentProvider = dagger.internal.a.a(DiComponentFactory.create(appModuleParam));
      this.networkClientProvider = NetworkClientFactory.create(this.diComponentProvider);
      this.contextProvider = dagger.internal.a.a(ContextFactory.create(appModuleParam));
      this.localStorageProvider = LocalStorageFactory.create(this.contextProvider);
      // Combines component config, network client and local storage; it must be assigned before
      // the OkHttp client, whose factory takes it as input.
      this.headerFactoryProvider = dagger.internal.a.a(HeaderFactoryFactory.create(this.diComponentProvider, this.networkClientProvider, this.localStorageProvider));
      this.cacheDirProvider = dagger.internal.a.a(CacheDirFactory.create(networkModuleParam, this.contextProvider));
      // The HTTP client takes the header factory and the cache directory, which is derived from
      // the Context; both are assigned on the lines above.
      this.okHttpClientProvider = dagger.internal.a.a(OkHttpClientFactory.create(networkModuleParam, this.headerFactoryProvider, this.cacheDirProvider));
      this.jsonProvider = dagger.internal.a.a(JsonFactory.create(networkModuleParam));
      this.converterFactoryProvider = dagger.internal.a.a(ConverterFactoryFactory.create(networkModuleParam, this.jsonProvider));
      // Retrofit combines config, OkHttp client and JSON converter; settingsApi here, and the
      // subcomponent's frontend-events API and proactive-messaging service, all take this one
      // provider.
      this.retrofitProvider = dagger.internal.a.a(RetrofitFactory.create(networkModuleParam, this.diComponentProvider, this.okHttpClientProvider, this.converterFactoryProvider));
      // Start of the settings chain: API from Retrofit, REST client from API, JSON and config,
      // then repository from the REST client. getSettingsRepository() and
      // ProactiveMessagingRepositoryFactory both read the end of this chain.
      this.settingsApiProvider = dagger.internal.a.a(SettingsApiFactory.create(appModuleParam, this.retrofitProvider));
      this.settingsRestClientProvider = dagger.internal.a.a(SettingsRestClientFactory.create(this.settingsApiProvider, this.jsonProvider, this.diComponentProvider));
      this.settingsRepositoryProvider = dagger.internal.a.a(SettingsRepositoryFactory.create(this.settingsRestClientProvider));
      this.ioScopeProvider = IoScopeFactory.create(coreModuleParam);
      // The event dispatcher is the only consumer of ioScopeProvider in either graph.
      this.eventDispatcherProvider = dagger.internal.a.a(ZendeskEventDispatcherFactory.create(this.ioScopeProvider));
      // Taken from ZendeskCoreModule, not CoreModule; getMainScope() returns this provider, and
      // the subcomponent passes it to the visit-type, proactive-messaging, analytics and Zendesk
      // factories.
      this.coroutineScopeProvider = dagger.internal.a.a(CoroutineScopeFactory.create(appModuleParam));
      this.mainScopeProvider = MainScopeFactory.create(coreModuleParam);
      this.defaultScopeProvider = DefaultScopeFactory.create(coreModuleParam);
      // UI feature flags come from ZendeskCoreModule through UiAppFactory and feed
      // ProactiveMessagingManagerFactory in the subcomponent.
      this.uiAppProvider = dagger.internal.a.a(UiAppFactory.create(appModuleParam));
    }

    @Override
    public SettingsRepository getSettingsRepository() {
      return this.settingsRepositoryProvider.get();
    }

    @Override
    public ZendeskEventDispatcher getEventDispatcher() {
      return this.eventDispatcherProvider.get();
    }

    @Override
    public Context getContext() {
      return this.contextProvider.get();
    }

    @Override
    public ComponentConfig getComponentConfig() {
      return this.diComponentProvider.get();
    }

    /**
     * Returns the ZendeskCoreModule scope behind coroutineScopeProvider, not the CoreModule main
     * scope held in mainScopeProvider.
     */
    @Override
    public k0 getMainScope() {
      return this.coroutineScopeProvider.get();
    }

    /**
     * A new builder is returned on each call; it holds this component, so every child graph it
     * builds reads this component's providers.
     */
    @Override
    public ZendeskComponent.ZendeskComponentBuilder getComponentBuilder() {
      return new SubcomponentBuilder(this.self);
    }
  }

  /**
   * Collects the one MessagingModule a child graph needs. Callers cannot supply
   * ProactiveMessagingModule or FrontendEventsModule, so build() creates new ones.
   */
  private static final class SubcomponentBuilder implements ZendeskComponent.ZendeskComponentBuilder {
    private MessagingModule componentInstance;

    private final CoreComponentImpl parentComponent;

    private SubcomponentBuilder(CoreComponentImpl parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public SubcomponentBuilder setModule(MessagingModule componentInstance) {
      // Stored after passing through dagger.internal.d.b; calling setModule again replaces the
      // earlier module.
      this.componentInstance = dagger.internal.d.b(componentInstance);
      return this;
    }

    @Override
    public ZendeskComponent build() {
      // Each build() makes a separate SubcomponentImpl with its own provider fields, so two child
      // graphs share only the providers they take from the parent.
      dagger.internal.d.a(this.componentInstance, MessagingModule.class);
      return new SubcomponentImpl(this.parentComponent, this.componentInstance, new ProactiveMessagingModule(), new FrontendEventsModule());
    }
  }

  /**
   * The child graph. Its providers mix its own modules with fields read from parentComponent.
   * parentComponent is assigned before initialize() runs because initialize() dereferences it in
   * its third statement.
   */
  private static final class SubcomponentImpl implements ZendeskComponent {
    private dagger.internal.e<ConversationKit> conversationKitProvider;

    private dagger.internal.e<Function0<Long>> currentTimeProvider;

    private dagger.internal.e<DefaultPageViewEvents> defaultPageViewEventsProvider;

    private dagger.internal.e<FeatureFlagManager> featureFlagManagerProvider;

    private dagger.internal.e<FrontendEventsApi> frontendEventsApiProvider;

    private dagger.internal.e<Storage> frontendEventsLocalStorageProvider;

    private dagger.internal.e<FrontendEventsRepository> frontendEventsRepositoryProvider;

    private dagger.internal.e<FrontendEventsStorage> frontendEventsStorageProvider;

    private final CoreComponentImpl parentComponent;

    private dagger.internal.e<MessagingInitializer> messagingProvider;

    private dagger.internal.e<MessagingSettings> messagingSettingsProvider;

    private dagger.internal.e<ProactiveMessageJwtDecoder> proactiveMessageJwtDecoderProvider;

    private dagger.internal.e<ProactiveMessagingAnalyticsManager> proactiveMessagingAnalyticsManagerProvider;

    private dagger.internal.e<Storage> proactiveMessagingLocalStorageProvider;

    private dagger.internal.e<ProactiveMessagingManager> proactiveMessagingManagerProvider;

    private dagger.internal.e<ProactiveMessagingRepository> proactiveMessagingRepositoryProvider;

    private dagger.internal.e<ProactiveMessagingService> proactiveMessagingServiceProvider;

    private dagger.internal.e<ProactiveMessagingStorage> proactiveMessagingStorageProvider;

    private final SubcomponentImpl self = this;

    private dagger.internal.e<VisitTypeProvider> visitTypeProvider;

    private dagger.internal.e<Zendesk> zendeskProvider;

    private SubcomponentImpl(CoreComponentImpl parentComponent, MessagingModule component, ProactiveMessagingModule proactiveMessagingModuleParam, FrontendEventsModule frontendEventsModuleParam) {
      this.parentComponent = parentComponent;
      initialize(component, proactiveMessagingModuleParam, frontendEventsModuleParam);
    }

    /**
     * Same rule as the parent: each provider must be assigned before a later line passes it on.
     * proactiveMessageJwtDecoderProvider is the only field here stored straight from its factory
     * without dagger.internal.a.a.
     */
    private void initialize(MessagingModule component, ProactiveMessagingModule proactiveMessagingModuleParam, FrontendEventsModule frontendEventsModuleParam) {
      this.conversationKitProvider = dagger.internal.a.a(ConversationKitFactory.create(component));
      this.messagingProvider = dagger.internal.a.a(MessagingFactory.create(component));
      this.frontendEventsApiProvider = dagger.internal.a.a(FrontendEventsApiFactory.create(frontendEventsModuleParam, this.parentComponent.retrofitProvider));
      // Settings come from MessagingModule and feed both local-storage factories below, each
      // paired with the parent's Context.
      this.messagingSettingsProvider = dagger.internal.a.a(MessagingModelFactory.create(component));
      this.frontendEventsLocalStorageProvider = dagger.internal.a.a(FrontendEventsLocalStorageFactory.create(frontendEventsModuleParam, this.parentComponent.contextProvider, this.messagingSettingsProvider));
      this.frontendEventsStorageProvider = dagger.internal.a.a(FrontendEventsStorageFactory.create(this.frontendEventsLocalStorageProvider, this.parentComponent.mainScopeProvider));
      // The frontend-events repository draws on six providers from both graphs; the analytics
      // manager and the page-view events both consume it further down.
      this.frontendEventsRepositoryProvider = dagger.internal.a.a(FrontendEventsRepositoryFactory.create(this.frontendEventsApiProvider, this.parentComponent.diComponentProvider, this.frontendEventsStorageProvider, this.conversationKitProvider, this.parentComponent.networkClientProvider, this.parentComponent.localStorageProvider));
      this.visitTypeProvider = dagger.internal.a.a(VisitTypeProviderFactory.create(this.conversationKitProvider, this.parentComponent.coroutineScopeProvider));
      this.proactiveMessagingLocalStorageProvider = dagger.internal.a.a(ProactiveMessagingLocalStorageFactory.create(proactiveMessagingModuleParam, this.parentComponent.contextProvider, this.messagingSettingsProvider));
      this.proactiveMessagingStorageProvider = dagger.internal.a.a(ProactiveMessagingStorageFactory.create(this.proactiveMessagingLocalStorageProvider, this.parentComponent.mainScopeProvider));
      this.proactiveMessageJwtDecoderProvider = JwtModelFactory.create(this.parentComponent.jsonProvider);
      this.proactiveMessagingServiceProvider = dagger.internal.a.a(ProactiveMessagingServiceFactory.create(proactiveMessagingModuleParam, this.parentComponent.retrofitProvider));
      // Combines the parent's settings repository, proactive local storage, JWT decoder, remote
      // service and the parent's coroutine scope.
      this.proactiveMessagingRepositoryProvider = dagger.internal.a.a(ProactiveMessagingRepositoryFactory.create(this.parentComponent.settingsRepositoryProvider, this.proactiveMessagingStorageProvider, this.proactiveMessageJwtDecoderProvider, this.proactiveMessagingServiceProvider, this.parentComponent.coroutineScopeProvider));
      this.currentTimeProvider = dagger.internal.a.a(CurrentTimeFactory.create(proactiveMessagingModuleParam));
      this.proactiveMessagingAnalyticsManagerProvider = dagger.internal.a.a(ProactiveMessagingAnalyticsManagerFactory.create(this.frontendEventsRepositoryProvider, this.parentComponent.coroutineScopeProvider, this.conversationKitProvider));
      // Gathers UI flags, scope, local storage, visit type, ConversationKit, repository,
      // current-time function and analytics; it must be assigned before
      // DefaultPageViewEventsFactory, its one consumer here.
      this.proactiveMessagingManagerProvider = dagger.internal.a.a(ProactiveMessagingManagerFactory.create(this.parentComponent.uiAppProvider, this.parentComponent.coroutineScopeProvider, this.parentComponent.localStorageProvider, this.visitTypeProvider, this.conversationKitProvider, this.proactiveMessagingRepositoryProvider, this.currentTimeProvider, this.proactiveMessagingAnalyticsManagerProvider));
      // Page-view events run on the parent's defaultScopeProvider, the only use of that provider
      // in either graph.
      this.defaultPageViewEventsProvider = dagger.internal.a.a(DefaultPageViewEventsFactory.create(this.frontendEventsRepositoryProvider, this.parentComponent.defaultScopeProvider, this.proactiveMessagingManagerProvider));
      // The raw cast lets a provider declared for DefaultPageViewEvents fill the PageViewEvents
      // parameter of ZendeskFactory.create. Zendesk gets the parent's coroutine scope and event
      // dispatcher together with this graph's messaging, ConversationKit and page-view events.
      this.zendeskProvider = dagger.internal.a.a(ZendeskFactory.create(this.messagingProvider, this.parentComponent.coroutineScopeProvider, this.parentComponent.eventDispatcherProvider, this.conversationKitProvider, (javax.inject.a) this.defaultPageViewEventsProvider));
      this.featureFlagManagerProvider = dagger.internal.a.a(CoreAppFactory.create(component));
    }

    @Override
    public Zendesk getZendesk() {
      // Yields whatever zendeskProvider returns; ZendeskFactory builds it on demand from the
      // providers wired above.
      return this.zendeskProvider.get();
    }
  }
}
