/*
 * Wires the GuideKit object graph by hand in Dagger's style. The builder null-checks the config,
 * context and coroutine scope, then constructs the component. The component's initialize method
 * chains providers from the config and context through interceptors, cache directory, OkHttp
 * client and Retrofit to the Help Center and brands APIs, then to the repository and finally the
 * GuideKit instance. Nothing is built until getGuideKit is called; that call pulls the chain
 * lazily, and memoized providers hand back the same object on later calls.
 */
package zendesk.guidekit.android.internal.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

import kotlinx.coroutines.k0;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;

import zendesk.core.android.internal.di.CoreConverters;
import zendesk.core.android.internal.di.CoreModule;
import zendesk.core.ui.android.internal.local.LocalStorage;
import zendesk.core.ui.android.internal.local.LocalStorageFactory;
import zendesk.guidekit.android.GuideKit;
import zendesk.guidekit.android.internal.DefaultGuideKit;
import zendesk.guidekit.android.internal.DefaultGuideKitFactory;
import zendesk.guidekit.android.internal.data.ArticleMapper;
import zendesk.guidekit.android.internal.data.BrandMapper;
import zendesk.guidekit.android.internal.data.GuideKitRepository;
import zendesk.guidekit.android.internal.data.GuideKitRepositoryFactory;
import zendesk.guidekit.android.internal.di.module.BrandsApiProvider;
import zendesk.guidekit.android.internal.di.module.BrandsModule;
import zendesk.guidekit.android.internal.di.module.CacheDirProvider;
import zendesk.guidekit.android.internal.di.module.ConverterFactoryProvider;
import zendesk.guidekit.android.internal.di.module.HeaderInterceptorProvider;
import zendesk.guidekit.android.internal.di.module.HelpCenterApiProvider;
import zendesk.guidekit.android.internal.di.module.HelpCenterModule;
import zendesk.guidekit.android.internal.di.module.LoggingInterceptorProvider;
import zendesk.guidekit.android.internal.di.module.NetworkModule;
import zendesk.guidekit.android.internal.di.module.OkHttpClientProvider;
import zendesk.guidekit.android.internal.di.module.RetrofitProvider;
import zendesk.guidekit.android.internal.di.module.SubdomainModule;
import zendesk.guidekit.android.internal.di.module.SubdomainProvider;
import zendesk.guidekit.android.internal.rest.BrandsApi;
import zendesk.guidekit.android.internal.rest.HelpCenterApi;
import zendesk.guidekit.android.model.GuideKitConfig;
import zendesk.okhttp.HeaderInterceptor;

public final class GuideKitComponentFactory {
  /**
   * Creates a builder for the GuideKit component.
   */
  public static GuideKitComponent.Builder builder() {
    return new GuideKitComponentBuilder();
  }

  /**
   * Fresh module instances are made on every build, so two components built here share no memoized
   * objects.
   */
  private static final class GuideKitComponentBuilder implements GuideKitComponent.Builder {
    @Override
    public GuideKitComponent build(GuideKitConfig guideKitConfig, Context context,
        k0 coroutineScope) {
      // Each check throws a NullPointerException at build time rather than letting a null surface
      // later when a provider first runs.
      Preconditions.checkNotNull(guideKitConfig);
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(coroutineScope);
      return new GuideKitComponentImpl(new CoreModule(), new NetworkModule(), new HelpCenterModule(),
          new SubdomainModule(), new BrandsModule(), guideKitConfig, context, coroutineScope);
    }
  }

  private static final class GuideKitComponentImpl implements GuideKitComponent {
    private final CoreModule coreModule;

    private final GuideKitComponentImpl guideKitComponentImpl = this;

    private Provider<GuideKitConfig> guideKitConfigProvider;

    private Provider<String> subdomainProvider;

    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private Provider<Context> contextProvider;

    private Provider<LocalStorage> localStorageProvider;

    private Provider<HeaderInterceptor> headerInterceptorProvider;

    private Provider<File> cacheDirProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<HelpCenterApi> helpCenterApiProvider;

    private Provider<BrandsApi> brandsApiProvider;

    private Provider<k0> coroutineScopeProvider;

    private Provider<GuideKitRepository> guideKitRepositoryProvider;

    private Provider<DefaultGuideKit> defaultGuideKitProvider;

    private Provider<GuideKit> guideKitProvider;

    private GuideKitComponentImpl(CoreModule coreModuleParam, NetworkModule networkModuleParam,
        HelpCenterModule helpCenterModuleParam, SubdomainModule subdomainModuleParam,
        BrandsModule brandsModuleParam, GuideKitConfig guideKitConfigParam, Context contextParam,
        k0 coroutineScopeParam) {
      this.coreModule = coreModuleParam;

      initialize(coreModuleParam, networkModuleParam, helpCenterModuleParam, subdomainModuleParam, brandsModuleParam, guideKitConfigParam, contextParam, coroutineScopeParam);

    }

    /**
     * The assignments run in dependency order: each create call captures the provider fields it is
     * given at that moment, so moving a line above the one that assigns its input would capture
     * null and fail on first use.
     */
    private void initialize(final CoreModule coreModuleParam, final NetworkModule networkModuleParam,
        final HelpCenterModule helpCenterModuleParam, final SubdomainModule subdomainModuleParam,
        final BrandsModule brandsModuleParam, final GuideKitConfig guideKitConfigParam,
        final Context contextParam, final k0 coroutineScopeParam) {
      // InstanceFactory returns the supplied object on every get.
      this.guideKitConfigProvider = InstanceFactory.create(guideKitConfigParam);
      // DoubleCheck.provider memoizes the first result with double-checked locking, so the
      // subdomain, interceptors, cache dir, client, converter factory, Retrofit and both APIs are
      // each created once per component.
      this.subdomainProvider = DoubleCheck.provider(SubdomainProvider.create(subdomainModuleParam, guideKitConfigProvider));
      this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorProvider.create(networkModuleParam));
      this.contextProvider = InstanceFactory.create(contextParam);
      // Not wrapped in DoubleCheck, so every get on it builds a new LocalStorage; within this
      // component it feeds only the memoized header interceptor provider.
      this.localStorageProvider = LocalStorageFactory.create(contextProvider);
      this.headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptorProvider.create(networkModuleParam, localStorageProvider));
      this.cacheDirProvider = DoubleCheck.provider(CacheDirProvider.create(networkModuleParam, contextProvider));
      // The client depends on the logging interceptor, header interceptor and cache directory, so
      // those three must be assigned first.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientProvider.create(networkModuleParam, loggingInterceptorProvider, headerInterceptorProvider, cacheDirProvider));
      this.converterFactoryProvider = DoubleCheck.provider(ConverterFactoryProvider.create(networkModuleParam, CoreConverters.create()));
      // Retrofit combines the memoized subdomain, client and converter factory; both API providers
      // below share this single Retrofit.
      this.retrofitProvider = DoubleCheck.provider(RetrofitProvider.create(networkModuleParam, subdomainProvider, okHttpClientProvider, converterFactoryProvider));
      this.helpCenterApiProvider = DoubleCheck.provider(HelpCenterApiProvider.create(helpCenterModuleParam, retrofitProvider));
      this.brandsApiProvider = DoubleCheck.provider(BrandsApiProvider.create(brandsModuleParam, retrofitProvider));
      this.coroutineScopeProvider = InstanceFactory.create(coroutineScopeParam);
      // The repository provider is unscoped, so each get on it would build a new repository; here
      // it is reached only via defaultGuideKitProvider, whose result is memoized below.
      this.guideKitRepositoryProvider = GuideKitRepositoryFactory.create(helpCenterApiProvider, brandsApiProvider, ArticleMapper.create(), BrandMapper.create(), guideKitConfigProvider, coroutineScopeProvider);
      this.defaultGuideKitProvider = DefaultGuideKitFactory.create(guideKitRepositoryProvider);
      // Memoizing here makes getGuideKit return the same DefaultGuideKit on every call for this
      // component, even though the provider it wraps would build a new one each time.
      this.guideKitProvider = DoubleCheck.provider(defaultGuideKitProvider);
    }

    @Override
    public GuideKit getGuideKit() {
      // The first call constructs the whole dependency chain on the calling thread; later calls
      // return the cached instance.
      return guideKitProvider.get();
    }
  }
}
