/*
 * Builds the messaging object graph with Dagger's provider types. A root component holds the
 * creation arguments and shared objects that are created on first use. Small per-screen
 * components, each made by its own factory, fill the fields of one fragment or activity. The entry
 * point a() returns a factory that checks every argument and passes seven new module objects plus
 * the arguments to the root component. The root's constructor stores the plain values and then
 * wires its providers. Screen components read the root's fields and providers, so the root must
 * exist before any of them. Objects wrapped by DoubleCheck are built once per owning component,
 * and everything else is rebuilt on each request.
 */
package zendesk.messaging.android.internal.di;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import j$.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import zendesk.messaging.android.internal.MessagingEntryPointHandler;
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;
import zendesk.messaging.android.internal.conversationscreen.MessageLogEntryMapper;
import zendesk.messaging.android.internal.conversationscreen.cache.MessagingStorage;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.r;
import zendesk.messaging.android.internal.conversationscreen.s;
import zendesk.messaging.android.internal.conversationscreen.v;
import zendesk.messaging.android.internal.conversationscreen.w;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationLogEntryMapper;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListLocalStorageIOImpl;
import zendesk.messaging.android.internal.messagingscreen.BackNavigationResolver;
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity;
import zendesk.messaging.android.internal.rest.HeaderFactory;
import zendesk.messaging.android.internal.validation.ConversationFieldManager;
import zendesk.messaging.android.internal.validation.ConversationFieldRepository;
import zendesk.messaging.android.internal.validation.ConversationFieldService;
import zendesk.messaging.android.internal.validation.ConversationFieldValidator;

/**
 * Holds no state. Its only public member hands out the root factory, and every class nested below
 * is private, so callers reach the screen components only through that factory and the root's
 * accessors.
 */
public final class a {
    /**
     * Each call returns a new factory. The factory has no fields, so factories from separate calls
     * are interchangeable.
     */
    public static zendesk.messaging.android.internal.di.c.a a() {
        return new h();
    }

    private static final class h implements zendesk.messaging.android.internal.di.c.a {
        @Override
        public zendesk.messaging.android.internal.di.c a(Context context, zendesk.android.c credentials, String baseUrl,
                zendesk.android.messaging.model.c messagingSettings, zendesk.conversationkit.android.b conversationKit,
                Function1<? super zendesk.android.events.b, Unit> eventHandler, CoroutineScope coroutineScope,
                zendesk.android.messaging.model.e primaryModel, zendesk.android.messaging.model.e secondaryModel,
                zendesk.core.android.internal.app.a featureFlagManager, Function0<LocalDateTime> nowProvider,
                Function0<String> userIdProvider) {
            // Every argument is required. checkNotNull throws NullPointerException at the first
            // null, so a missing value fails here rather than later inside a provider.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(credentials);
            Preconditions.checkNotNull(baseUrl);
            Preconditions.checkNotNull(messagingSettings);
            Preconditions.checkNotNull(conversationKit);
            Preconditions.checkNotNull(eventHandler);
            Preconditions.checkNotNull(coroutineScope);
            Preconditions.checkNotNull(primaryModel);
            Preconditions.checkNotNull(secondaryModel);
            Preconditions.checkNotNull(featureFlagManager);
            Preconditions.checkNotNull(nowProvider);
            Preconditions.checkNotNull(userIdProvider);
            // Module objects are created fresh for each component. Two roots built by separate
            // calls therefore share no memoized providers.
            return new o(new zendesk.messaging.android.internal.di.h(), new zendesk.messaging.android.internal.rest.b(),
                    new zendesk.messaging.android.internal.validation.di.a(), new zendesk.core.android.internal.di.a(),
                    new zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.d(),
                    new zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.b(),
                    new zendesk.messaging.android.internal.di.d(), context, credentials, baseUrl, messagingSettings,
                    conversationKit, eventHandler, coroutineScope, primaryModel, secondaryModel, featureFlagManager,
                    nowProvider, userIdProvider);
        }
    }

    /**
     * Root component. It keeps the creation arguments in final fields that the screen components
     * read directly, and K builds its provider fields. Each accessor below either returns a shared
     * object from those providers or returns a new factory, bound to this component, for one
     * screen component.
     */
    private static final class o implements zendesk.messaging.android.internal.di.c {
        /**
         * Provider fields are assigned only inside K. They stay null until the constructor has run
         * K, which is why K is the constructor's last step.
         */
        private Provider<zendesk.storage.android.e> A;
        private Provider<zendesk.android.messaging.model.c> B;
        private Provider<String> C;
        private Provider<zendesk.storage.android.c> D;
        private Provider<CoroutineScope> E;
        private Provider<zendesk.guidekit.android.a> F;
        private Provider<CoroutineDispatcher> G;
        private Provider<Boolean> H;
        private Provider<CoroutineDispatcher> I;
        private Provider<String> p;
        private Provider<Context> q;
        private Provider<zendesk.core.ui.android.internal.local.a> r;
        private Provider<HeaderFactory> s;
        private Provider<OkHttpClient> t;
        private Provider<Converter.Factory> u;
        private Provider<Retrofit> v;
        private Provider<Function1<? super zendesk.android.events.b, Unit>> w;
        private Provider<zendesk.conversationkit.android.b> x;
        private Provider<zendesk.messaging.android.internal.events.b> y;
        private Provider<zendesk.messaging.android.internal.conversationscreen.cache.a> z;
        /**
         * Passed to every screen factory so that each one refers back to this same root.
         */
        private final o o = this;
        private final zendesk.messaging.android.internal.validation.di.a a_4;
        private final zendesk.conversationkit.android.b b_4;
        private final zendesk.core.android.internal.app.a c_3;
        private final zendesk.core.android.internal.di.a d_3;
        private final zendesk.android.messaging.model.c e_3;
        private final zendesk.android.messaging.model.e f;
        private final zendesk.android.messaging.model.e g_3;
        private final Context h;
        private final Function0<LocalDateTime> i_3;
        private final Function0<String> j_3;
        private final CoroutineScope k_3;
        private final zendesk.messaging.android.internal.di.d l;
        private final zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.b m;
        private final String n;

        /**
         * The validation chain is built fresh on each call. J makes a validator over a new
         * repository, and that repository wraps a new service from I. Only the Retrofit instance
         * behind v is shared.
         */
        private ConversationFieldRepository H() {
            return new ConversationFieldRepository(I());
        }

        private ConversationFieldService I() {
            // v.get() triggers the one-time build of the Retrofit chain on first use: base url p,
            // client t and converter u.
            return zendesk.messaging.android.internal.validation.di.b.a(a_4, v.get());
        }

        private ConversationFieldValidator J() {
            return new ConversationFieldValidator(new zendesk.messaging.android.internal.validation.d(), H());
        }

        // Sets up the component-wide providers; the shared ones are wrapped so they are created once.
        private void K(zendesk.messaging.android.internal.di.h messagingModule,
                zendesk.messaging.android.internal.rest.b restModule,
                zendesk.messaging.android.internal.validation.di.a validationModule,
                zendesk.core.android.internal.di.a coreModule,
                zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.d guideKitModule,
                zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.b guideArticleViewerModule,
                zendesk.messaging.android.internal.di.d timeFormatModule, Context context,
                zendesk.android.c credentials, String baseUrl,
                zendesk.android.messaging.model.c messagingSettings, zendesk.conversationkit.android.b conversationKit,
                Function1<? super zendesk.android.events.b, Unit> eventHandler, CoroutineScope coroutineScope,
                zendesk.android.messaging.model.e primaryModel, zendesk.android.messaging.model.e secondaryModel,
                zendesk.core.android.internal.app.a featureFlagManager,
                Function0<LocalDateTime> nowProvider, Function0<String> userIdProvider) {
            // InstanceFactory providers always return the wrapped caller value. p holds the base
            // url that feeds both the Retrofit provider and the guide-kit provider below.
            p = InstanceFactory.create(baseUrl);
            // Nested assignments set q (the context), r and s in one expression. The client
            // provider t is built from s, so q, r and s must be assigned before t. DoubleCheck
            // makes t create its client once.
            t = DoubleCheck.provider(zendesk.messaging.android.internal.rest.c.a(restModule,
                    this.s = zendesk.messaging.android.internal.rest.a.a(r = zendesk.core.ui.android.internal.local.b.a(q = InstanceFactory.create(context)))));
            // u is memoized like t. Both must be assigned before v, because v's factory takes p, t
            // and this converter provider.
            Provider converterFactory = u = DoubleCheck.provider(zendesk.messaging.android.internal.rest.d.a(restModule,
                    zendesk.core.android.internal.di.g.a()));
            // The Retrofit provider combines base url, client and converter. Every later reader of
            // v, such as I(), gets the same instance.
            v = DoubleCheck.provider(zendesk.messaging.android.internal.rest.e.a(restModule, p, t, converterFactory));
            // w and x simply return the caller's event handler and conversation kit. They are the
            // inputs to y.
            w = InstanceFactory.create(eventHandler);
            Factory conversationKitFactory = (Factory) (x = InstanceFactory.create(conversationKit));
            // y is memoized, so f(), c() and every screen component receive one and the same
            // instance built from the handler and the conversation kit.
            y = DoubleCheck.provider(zendesk.messaging.android.internal.events.c.a(w, conversationKitFactory));
            // z is an unscoped input factory. A memoizes the result of messagingModule's k factory
            // built on top of it.
            A = DoubleCheck.provider(zendesk.messaging.android.internal.di.k.a(messagingModule,
                    z = zendesk.messaging.android.internal.conversationscreen.cache.b.a(zendesk.core.android.internal.di.g.a())));
            // C derives a String from the settings provider B and is built once. D then combines
            // context, A and that String, so A, B and C must be assigned before D.
            Provider storageNameProvider = C = DoubleCheck.provider(zendesk.messaging.android.internal.di.i.a(messagingModule,
                    B = InstanceFactory.create(messagingSettings)));
            D = DoubleCheck.provider(zendesk.messaging.android.internal.di.j.a(messagingModule, q, A, storageNameProvider));
            // F is memoized on the root, so the conversation screen and the article viewer both
            // receive one shared guide-kit object. It depends on context, base url, settings and
            // the caller's scope.
            Factory coroutineScopeFactory = (Factory) (E = InstanceFactory.create(coroutineScope));
            F = DoubleCheck.provider(zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.e.a(guideKitModule,
                    q, p, B, coroutineScopeFactory));
            G = zendesk.core.android.internal.di.b.a(coreModule);
            H = zendesk.messaging.android.internal.di.e.a(timeFormatModule, q);
            I = zendesk.core.android.internal.di.e.a(coreModule);
        }

        /**
         * Returns a new instance bound to the context on every call. A caller that asks twice gets
         * two instances.
         */
        private zendesk.core.ui.android.internal.local.a L() {
            return new zendesk.core.ui.android.internal.local.a(h);
        }

        /**
         * Asks timeFormatModule for a flag based on the context each time it is called. The result
         * is not cached here.
         */
        private boolean M() {
            return l.a(h);
        }

        /**
         * Obtained from coreModule on each call rather than from a stored provider.
         */
        @Override
        public CoroutineDispatcher a() {
            return zendesk.core.android.internal.di.d.c(d_3);
        }

        /**
         * Each accessor of this kind returns a new factory holding only this root. Creating one is
         * cheap, and every factory call makes a separate screen component.
         */
        @Override
        public zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.a.a_2 b() {
            return new i(o);
        }

        /**
         * Returns a new manager on each call. It is built from a fresh validator chain, the
         * caller's conversation kit, the shared y instance and the feature flag manager.
         */
        @Override
        public ConversationFieldManager c() {
            return new ConversationFieldManager(J(), b_4, y.get(), c_3);
        }

        @Override
        public zendesk.messaging.android.internal.conversationscreen.conversationextension.di.a.a_2 d() {
            return new b(o);
        }

        @Override
        public zendesk.messaging.android.internal.conversationscreen.di.a.a_2 e() {
            return new d(o);
        }

        /**
         * Returns the memoized y, the same object that every screen component receives.
         */
        @Override
        public zendesk.messaging.android.internal.events.b f() {
            return y.get();
        }

        @Override
        public zendesk.messaging.android.internal.conversationscreen.di.e.a g() {
            return new k(o);
        }

        @Override
        public zendesk.messaging.android.internal.conversationslistscreen.di.a.a_2 h() {
            return new f(o);
        }

        @Override
        public zendesk.messaging.android.internal.di.b.a i() {
            return new m(o);
        }

        /**
         * Plain values go into the final fields first, and then K assigns the providers. Screen
         * components read both fields and providers, so both are complete when the constructor
         * returns.
         */
        private o(zendesk.messaging.android.internal.di.h messagingModule,
                zendesk.messaging.android.internal.rest.b restModule,
                zendesk.messaging.android.internal.validation.di.a validationModule,
                zendesk.core.android.internal.di.a coreModule,
                zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.d guideKitModule,
                zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.b guideArticleViewerModule,
                zendesk.messaging.android.internal.di.d timeFormatModule, Context context,
                zendesk.android.c credentials, String baseUrl,
                zendesk.android.messaging.model.c messagingSettings, zendesk.conversationkit.android.b conversationKit,
                Function1<? super zendesk.android.events.b, Unit> eventHandler, CoroutineScope coroutineScope,
                zendesk.android.messaging.model.e primaryModel, zendesk.android.messaging.model.e secondaryModel,
                zendesk.core.android.internal.app.a featureFlagManager, Function0<LocalDateTime> nowProvider,
                Function0<String> userIdProvider) {
            this.a_4 = validationModule;
            this.b_4 = conversationKit;
            this.c_3 = featureFlagManager;
            this.d_3 = coreModule;
            this.e_3 = messagingSettings;
            f = secondaryModel;
            this.g_3 = primaryModel;
            h = context;
            this.i_3 = nowProvider;
            this.j_3 = userIdProvider;
            this.k_3 = coroutineScope;
            l = timeFormatModule;
            m = guideArticleViewerModule;
            n = baseUrl;
            K(messagingModule, restModule, validationModule, coreModule, guideKitModule, guideArticleViewerModule,
                    timeFormatModule, context, credentials, baseUrl, messagingSettings, conversationKit, eventHandler,
                    coroutineScope, primaryModel, secondaryModel, featureFlagManager, nowProvider, userIdProvider);
        }
    }

    /**
     * Injects a conversation extension bottom sheet. Values come from the root's fields, plus an
     * owner and an arguments bundle supplied for each fragment.
     */
    private static final class c
            implements zendesk.messaging.android.internal.conversationscreen.conversationextension.di.a {
        private final c e = this;
        private final o d;
        private final zendesk.messaging.android.internal.conversationscreen.conversationextension.di.b a_4;
        private final SavedStateRegistryOwner b_4;
        private final Bundle c_3;

        /**
         * extensionModule builds a new object on each call from the owner and the bundle. The
         * bundle may be null, because factory b checks only the owner.
         */
        private zendesk.messaging.android.internal.conversationscreen.conversationextension.e b() {
            return zendesk.messaging.android.internal.conversationscreen.conversationextension.di.c.a(a_4, b_4, c_3);
        }

        /**
         * Sets five members on the fragment through the injector's static setters. There is no
         * ordering dependency, because each value is either already built or is made by b().
         */
        private ConversationExtensionBottomSheetFragment c(ConversationExtensionBottomSheetFragment fragment) {
            zendesk.messaging.android.internal.conversationscreen.conversationextension.b.a(fragment, b());
            zendesk.messaging.android.internal.conversationscreen.conversationextension.b.d(fragment, d.f);
            zendesk.messaging.android.internal.conversationscreen.conversationextension.b.e(fragment, d.g_3);
            zendesk.messaging.android.internal.conversationscreen.conversationextension.b.c(fragment, d.e_3);
            zendesk.messaging.android.internal.conversationscreen.conversationextension.b.b(fragment, d.c_3);
            return fragment;
        }

        /**
         * Entry point called with the fragment. It fills the fragment in place and returns
         * nothing.
         */
        @Override
        public void a(ConversationExtensionBottomSheetFragment fragment) {
            c(fragment);
        }

        private c(o component,
                zendesk.messaging.android.internal.conversationscreen.conversationextension.di.b extensionModule,
                SavedStateRegistryOwner owner, Bundle arguments) {
            d = component;
            this.a_4 = extensionModule;
            this.b_4 = owner;
            this.c_3 = arguments;
        }
    }

    /**
     * Injects the guide article viewer bottom sheet. It reads base url, settings, both models and
     * the shared guide-kit object from the root.
     */
    private static final class j
            implements zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.a {
        private final j d = this;
        private final o c_3;
        private final SavedStateRegistryOwner a_4;
        private final Bundle b_4;

        /**
         * Built on each call from the root's guideArticleViewerModule (m), the shared F object,
         * and the owner and bundle for this fragment.
         */
        private zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.e b() {
            return zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.c.a(c_3.m,
                    (zendesk.guidekit.android.a) c_3.F.get(), a_4, b_4);
        }

        /**
         * F is memoized on the root, so the fragment's own guide-kit field and the object passed
         * into b() are the same instance.
         */
        private GuideArticleViewerBottomSheetFragment c(GuideArticleViewerBottomSheetFragment fragment) {
            zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b.c(fragment,
                    (zendesk.guidekit.android.a) c_3.F.get());
            zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b.b(fragment, b());
            zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b.e(fragment, c_3.f);
            zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b.f(fragment, c_3.g_3);
            zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b.a(fragment, c_3.n);
            zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b.d(fragment, c_3.e_3);
            return fragment;
        }

        @Override
        public void a(GuideArticleViewerBottomSheetFragment fragment) {
            c(fragment);
        }

        private j(o component, SavedStateRegistryOwner owner, Bundle arguments) {
            this.c_3 = component;
            this.a_4 = owner;
            this.b_4 = arguments;
        }
    }

    /**
     * Conversation list component. Unlike the other screen components, it builds providers once in
     * its constructor. Its memoized storage and list objects therefore live as long as this
     * component, not as long as the root.
     */
    private static final class g implements zendesk.messaging.android.internal.conversationslistscreen.di.a {
        private Provider<AppCompatActivity> e_3;
        private Provider<zendesk.messaging.android.internal.conversationslistscreen.conversation.c> f_3;
        private Provider<zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.f> g_3;
        private Provider<zendesk.storage.android.e> h_3;
        private Provider<zendesk.storage.android.c> i;
        private Provider<ConversationsListLocalStorageIOImpl> j;
        private Provider<zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.d> k;
        private Provider<zendesk.messaging.android.internal.f> l;
        private Provider<ConversationLogEntryMapper> m;
        private Provider<ConversationsListRepository> n;
        private Provider<zendesk.messaging.android.internal.conversationslistscreen.g> o_2;
        private final g d_3 = this;
        private final o c_3;
        private final zendesk.messaging.android.internal.messagingscreen.di.a a_4;
        private final AppCompatActivity b_4;

        /**
         * Fetches the fragment manager from screenModule for the stored activity on every call.
         */
        private FragmentManager b() {
            return zendesk.messaging.android.internal.messagingscreen.di.b.a(a_4, b_4);
        }

        /**
         * Wiring follows the dependencies. e_3 and f_3 come first, then storage (h_3, i, k), then
         * l, m and n. o_2 is last because its factory takes e_3, n and the root's B, x and y.
         */
        private void c(zendesk.messaging.android.internal.conversationslistscreen.di.e listModule,
                zendesk.messaging.android.internal.conversationslistscreen.di.b storageModule,
                zendesk.messaging.android.internal.messagingscreen.di.a screenModule, AppCompatActivity activity) {
            // e_3 always returns the activity that was passed to this component's factory.
            e_3 = InstanceFactory.create(activity);
            // f_3 is unscoped, so each get builds a new object from the root's context, r and H.
            f_3 = zendesk.messaging.android.internal.conversationslistscreen.conversation.d.a(c_3.q, c_3.r, c_3.H);
            // g_3 is an unscoped input. h_3 and i are memoized per component, and i also reads the
            // root's settings provider B.
            h_3 = DoubleCheck.provider(zendesk.messaging.android.internal.conversationslistscreen.di.d.a(storageModule,
                    g_3 = zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.g.a(zendesk.core.android.internal.di.g.a())));
            i = DoubleCheck.provider(zendesk.messaging.android.internal.conversationslistscreen.di.c.a(storageModule, c_3.q,
                    h_3, c_3.B));
            k = DoubleCheck.provider(j = zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.e.a(c_3.I,
                    i));
            // l, m and n are unscoped. They are pulled only through o_2, which memoizes the final
            // list object.
            l = zendesk.messaging.android.internal.h.a(c_3.q, c_3.r, f_3, c_3.H);
            m = zendesk.messaging.android.internal.conversationslistscreen.conversation.b.a(c_3.q, f_3, c_3.B, k, l);
            n = zendesk.messaging.android.internal.conversationslistscreen.conversation.e.a(c_3.x, c_3.G, m,
                    zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.b.a());
            o_2 = DoubleCheck.provider(zendesk.messaging.android.internal.conversationslistscreen.di.f.a(listModule,
                    c_3.B, c_3.x, e_3, n, c_3.y));
        }

        /**
         * o_2.get() returns the same object for every fragment this component injects. The
         * navigation object from e() is new for each injection.
         */
        private ConversationListFragment d(ConversationListFragment fragment) {
            zendesk.messaging.android.internal.conversationslistscreen.a.a(fragment, o_2.get());
            zendesk.messaging.android.internal.conversationslistscreen.a.d(fragment, c_3.e_3);
            zendesk.messaging.android.internal.conversationslistscreen.a.e(fragment, c_3.f);
            zendesk.messaging.android.internal.conversationslistscreen.a.f(fragment, c_3.g_3);
            zendesk.messaging.android.internal.conversationslistscreen.a.b(fragment, c_3.c_3);
            zendesk.messaging.android.internal.conversationslistscreen.a.c(fragment, e());
            return fragment;
        }

        /**
         * Combines the fragment manager from b() with a value from screenModule's a(). A new
         * object is created on each call.
         */
        private zendesk.messaging.android.internal.messagingscreen.e e() {
            return new zendesk.messaging.android.internal.messagingscreen.e(b(), a_4.a());
        }

        @Override
        public void a(ConversationListFragment fragment) {
            d(fragment);
        }

        /**
         * The root is stored in c_3 before c() runs, because the wiring in c() reads the root's
         * providers through it.
         */
        private g(o component, zendesk.messaging.android.internal.conversationslistscreen.di.e listModule,
                zendesk.messaging.android.internal.conversationslistscreen.di.b storageModule,
                zendesk.messaging.android.internal.messagingscreen.di.a screenModule, AppCompatActivity activity) {
            this.c_3 = component;
            this.a_4 = screenModule;
            this.b_4 = activity;
            c(listModule, storageModule, screenModule, activity);
        }
    }

    /**
     * Conversation fragment component. It keeps no providers, so apart from the root's memoized y,
     * F and D, every collaborator is rebuilt for each injection.
     */
    private static final class e implements zendesk.messaging.android.internal.conversationscreen.di.a {
        private final e h_3 = this;
        private final o g_3;
        private final zendesk.messaging.android.internal.conversationscreen.di.b a_4;
        private final zendesk.messaging.android.internal.conversationscreen.di.f b_4;
        private final AppCompatActivity c_3;
        private final SavedStateRegistryOwner d_3;
        private final Bundle e_3;
        private final zendesk.messaging.android.internal.messagingscreen.di.a f;

        /**
         * Built on each call from the root's conversation kit and settings.
         */
        private BackNavigationResolver b() {
            return new BackNavigationResolver(g_3.b_4, g_3.e_3);
        }

        /**
         * Calls the root's L() and M(), so each call makes a new local object and rereads the
         * flag.
         */
        private zendesk.messaging.android.internal.conversationslistscreen.conversation.c c() {
            return new zendesk.messaging.android.internal.conversationslistscreen.conversation.c(g_3.h, g_3.L(),
                    g_3.M());
        }

        /**
         * Builds a repository on each call over a new MessagingStorage from n(). It shares the
         * root's conversation kit, a dispatcher from coreModule and the memoized y.
         */
        private ConversationScreenRepository d() {
            return new ConversationScreenRepository(g_3.b_4, n(), zendesk.core.android.internal.di.b.b(g_3.d_3),
                    (zendesk.messaging.android.internal.events.b) g_3.y.get());
        }

        /**
         * This is the heaviest builder. screenModule assembles the conversation-screen object from
         * settings, a new MessageLogEntryMapper, activity, owner, bundle, the caller's scope, the
         * feature flag manager, the conversation kit and y. It also takes fresh results of o(),
         * d() and f(), so one call builds a whole chain of new objects.
         */
        private zendesk.messaging.android.internal.conversationscreen.m e() {
            return zendesk.messaging.android.internal.conversationscreen.di.c.a(a_4, g_3.e_3, j(),
                    new zendesk.messaging.android.internal.n(), c_3, d_3, e_3, g_3.k_3, o(), d(), f(), g_3.c_3, g_3.b_4,
                    (zendesk.messaging.android.internal.events.b) g_3.y.get());
        }

        /**
         * f() builds its own helper through c(), so each call runs the root's L() twice and M()
         * twice.
         */
        private zendesk.messaging.android.internal.f f() {
            return new zendesk.messaging.android.internal.f(g_3.h, g_3.L(), c(), g_3.M());
        }

        /**
         * Fragment manager for the activity, obtained from messagingScreenModule on each call.
         */
        private FragmentManager g() {
            return zendesk.messaging.android.internal.messagingscreen.di.b.a(f, c_3);
        }

        /**
         * Sets eight members on the fragment. The e() step costs the most and runs once per
         * injection.
         */
        private ConversationFragment h(ConversationFragment fragment) {
            zendesk.messaging.android.internal.conversationscreen.c.b(fragment, e());
            zendesk.messaging.android.internal.conversationscreen.c.f(fragment, g_3.e_3);
            zendesk.messaging.android.internal.conversationscreen.c.g(fragment, g_3.f);
            zendesk.messaging.android.internal.conversationscreen.c.h(fragment, g_3.g_3);
            zendesk.messaging.android.internal.conversationscreen.c.d(fragment,
                    (zendesk.guidekit.android.a) g_3.F.get());
            zendesk.messaging.android.internal.conversationscreen.c.e(fragment, m());
            zendesk.messaging.android.internal.conversationscreen.c.a(fragment, b());
            zendesk.messaging.android.internal.conversationscreen.c.c(fragment, g_3.c_3);
            return fragment;
        }

        /**
         * screenDependencies builds s from new objects returned by k() and l().
         */
        private s i() {
            return zendesk.messaging.android.internal.conversationscreen.di.g.a(b_4, k(), l());
        }

        /**
         * Each call invokes k() and l() twice, once through i() and once directly. The mapper
         * therefore receives results from calls separate from those used to build s. nowProvider,
         * userIdProvider and a core dispatcher complete the argument list.
         */
        private MessageLogEntryMapper j() {
            return new MessageLogEntryMapper(i(), k(), l(), g_3.i_3, g_3.j_3,
                    zendesk.core.android.internal.di.b.b(g_3.d_3));
        }

        /**
         * Built by screenDependencies from the activity on each call.
         */
        private v k() {
            return zendesk.messaging.android.internal.conversationscreen.di.h.a(b_4, c_3);
        }

        /**
         * Built by screenDependencies from the context and a new object from L().
         */
        private w l() {
            return zendesk.messaging.android.internal.conversationscreen.di.i.a(b_4, g_3.h, g_3.L());
        }

        /**
         * Pairs the activity's fragment manager with a value from messagingScreenModule. A new
         * object is created on each call.
         */
        private zendesk.messaging.android.internal.messagingscreen.e m() {
            return new zendesk.messaging.android.internal.messagingscreen.e(g(), f.a());
        }

        /**
         * Wraps the root's memoized D together with a value from coreModule. The storage wrapper
         * is new on each call, but D is shared.
         */
        private MessagingStorage n() {
            return new MessagingStorage(zendesk.core.android.internal.di.e.c(g_3.d_3),
                    (zendesk.storage.android.c) g_3.D.get());
        }

        /**
         * Built by screenModule from the context on each call.
         */
        private zendesk.messaging.android.internal.s o() {
            return zendesk.messaging.android.internal.conversationscreen.di.d.a(a_4, g_3.h);
        }

        @Override
        public void a(ConversationFragment fragment) {
            h(fragment);
        }

        private e(o component, zendesk.messaging.android.internal.conversationscreen.di.b screenModule,
                zendesk.messaging.android.internal.conversationscreen.di.f screenDependencies,
                zendesk.messaging.android.internal.messagingscreen.di.a messagingScreenModule,
                AppCompatActivity activity, SavedStateRegistryOwner owner, Bundle arguments) {
            this.g_3 = component;
            this.a_4 = screenModule;
            this.b_4 = screenDependencies;
            this.c_3 = activity;
            this.d_3 = owner;
            this.e_3 = arguments;
            f = messagingScreenModule;
        }
    }

    /**
     * Image viewer activity component. It follows the same chain as the conversation fragment
     * component, minus the fragment manager, back navigation and guide-kit pieces. It also keeps
     * no providers of its own.
     */
    private static final class l implements zendesk.messaging.android.internal.conversationscreen.di.e {
        private final l g_3 = this;
        private final o f;
        private final zendesk.messaging.android.internal.conversationscreen.di.b a_4;
        private final zendesk.messaging.android.internal.conversationscreen.di.f b_4;
        private final AppCompatActivity c_3;
        private final SavedStateRegistryOwner d_3;
        private final Bundle e_3;

        private zendesk.messaging.android.internal.conversationslistscreen.conversation.c b() {
            return new zendesk.messaging.android.internal.conversationslistscreen.conversation.c(f.h, f.L(), f.M());
        }

        private ConversationScreenRepository c() {
            return new ConversationScreenRepository(f.b_4, k(), zendesk.core.android.internal.di.b.b(f.d_3),
                    (zendesk.messaging.android.internal.events.b) f.y.get());
        }

        private zendesk.messaging.android.internal.conversationscreen.m d() {
            return zendesk.messaging.android.internal.conversationscreen.di.c.a(a_4, f.e_3, h(),
                    new zendesk.messaging.android.internal.n(), c_3, d_3, e_3, f.k_3, l(), c(), e(), f.c_3, f.b_4,
                    (zendesk.messaging.android.internal.events.b) f.y.get());
        }

        private zendesk.messaging.android.internal.f e() {
            return new zendesk.messaging.android.internal.f(f.h, f.L(), b(), f.M());
        }

        /**
         * Sets five members on the activity. d() builds the conversation-screen object anew for
         * each injected activity.
         */
        private ImageViewerActivity f(ImageViewerActivity activity) {
            r.a(activity, d());
            r.c(activity, f.e_3);
            r.d(activity, f.f);
            r.e(activity, f.g_3);
            r.b(activity, f.c_3);
            return activity;
        }

        private s g() {
            return zendesk.messaging.android.internal.conversationscreen.di.g.a(b_4, i(), j());
        }

        /**
         * Same duplication as in the fragment component: h() calls i() and j() directly and again
         * through g().
         */
        private MessageLogEntryMapper h() {
            return new MessageLogEntryMapper(g(), i(), j(), f.i_3, f.j_3, zendesk.core.android.internal.di.b.b(f.d_3));
        }

        private v i() {
            return zendesk.messaging.android.internal.conversationscreen.di.h.a(b_4, c_3);
        }

        private w j() {
            return zendesk.messaging.android.internal.conversationscreen.di.i.a(b_4, f.h, f.L());
        }

        /**
         * Reads the root's memoized D, as the fragment component does, so both screens reach one
         * storage object.
         */
        private MessagingStorage k() {
            return new MessagingStorage(zendesk.core.android.internal.di.e.c(f.d_3),
                    (zendesk.storage.android.c) f.D.get());
        }

        private zendesk.messaging.android.internal.s l() {
            return zendesk.messaging.android.internal.conversationscreen.di.d.a(a_4, f.h);
        }

        @Override
        public void a(ImageViewerActivity activity) {
            f(activity);
        }

        private l(o component, zendesk.messaging.android.internal.conversationscreen.di.b screenModule,
                zendesk.messaging.android.internal.conversationscreen.di.f screenDependencies,
                AppCompatActivity activity, SavedStateRegistryOwner owner, Bundle arguments) {
            f = component;
            this.a_4 = screenModule;
            this.b_4 = screenDependencies;
            this.c_3 = activity;
            this.d_3 = owner;
            this.e_3 = arguments;
        }
    }

    /**
     * Messaging activity component. It injects settings, both models, the value from f() and a
     * navigation object from e().
     */
    private static final class n implements zendesk.messaging.android.internal.di.b {
        private final n g_3 = this;
        private final o f;
        private final zendesk.messaging.android.internal.di.f a_4;
        private final SavedStateRegistryOwner b_4;
        private final Bundle c_3;
        private final zendesk.messaging.android.internal.messagingscreen.di.a d;
        private final AppCompatActivity e;

        private FragmentManager b() {
            return zendesk.messaging.android.internal.messagingscreen.di.b.a(d, e);
        }

        private MessagingActivity c(MessagingActivity activity) {
            zendesk.messaging.android.internal.messagingscreen.c.c(activity, f.e_3);
            zendesk.messaging.android.internal.messagingscreen.c.d(activity, f.f);
            zendesk.messaging.android.internal.messagingscreen.c.e(activity, f.g_3);
            zendesk.messaging.android.internal.messagingscreen.c.b(activity, f());
            zendesk.messaging.android.internal.messagingscreen.c.a(activity, e());
            return activity;
        }

        /**
         * Creates a new handler on each call from the root's conversation kit and settings. Each
         * injection makes one, through f().
         */
        private MessagingEntryPointHandler d() {
            return new MessagingEntryPointHandler(f.b_4, f.e_3);
        }

        /**
         * Built from the activity's fragment manager and a value from screenModule.
         */
        private zendesk.messaging.android.internal.messagingscreen.e e() {
            return new zendesk.messaging.android.internal.messagingscreen.e(b(), d.a());
        }

        /**
         * messagingScreenModule builds this from a new entry point handler, the owner and the
         * bundle.
         */
        private zendesk.messaging.android.internal.messagingscreen.h f() {
            return zendesk.messaging.android.internal.di.g.a(a_4, d(), b_4, c_3);
        }

        @Override
        public void a(MessagingActivity activity) {
            c(activity);
        }

        private n(o component, zendesk.messaging.android.internal.di.f messagingScreenModule,
                zendesk.messaging.android.internal.messagingscreen.di.a screenModule, AppCompatActivity activity,
                SavedStateRegistryOwner owner, Bundle arguments) {
            f = component;
            this.a_4 = messagingScreenModule;
            this.b_4 = owner;
            this.c_3 = arguments;
            d = screenModule;
            e = activity;
        }
    }

    /**
     * Each factory below keeps only the root. Every call creates a new screen component, and new
     * module objects where needed, so two calls share nothing beyond the root's own providers.
     */
    private static final class b
            implements zendesk.messaging.android.internal.conversationscreen.conversationextension.di.a.a_2 {
        private final o a;

        @Override
        public zendesk.messaging.android.internal.conversationscreen.conversationextension.di.a a(SavedStateRegistryOwner owner,
                Bundle bundle) {
            // Only the owner is checked. The bundle is passed on as given and may be null.
            Preconditions.checkNotNull(owner);
            return new c(a, new zendesk.messaging.android.internal.conversationscreen.conversationextension.di.b(), owner,
                    bundle);
        }

        private b(o component) {
            a = component;
        }
    }

    private static final class i
            implements zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.a.a_2 {
        private final o a;

        @Override
        public zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.a a(SavedStateRegistryOwner owner,
                Bundle bundle) {
            Preconditions.checkNotNull(owner);
            return new j(a, owner, bundle);
        }

        private i(o component) {
            a = component;
        }
    }

    /**
     * Each call builds a new list component, with its own memoized storage and list providers. Two
     * calls therefore yield two independent sets of those objects.
     */
    private static final class f implements zendesk.messaging.android.internal.conversationslistscreen.di.a.a_2 {
        private final o a;

        @Override
        public zendesk.messaging.android.internal.conversationslistscreen.di.a a(AppCompatActivity activity) {
            Preconditions.checkNotNull(activity);
            return new g(a, new zendesk.messaging.android.internal.conversationslistscreen.di.e(),
                    new zendesk.messaging.android.internal.conversationslistscreen.di.b(),
                    new zendesk.messaging.android.internal.messagingscreen.di.a(), activity);
        }

        private f(o component) {
            a = component;
        }
    }

    private static final class d implements zendesk.messaging.android.internal.conversationscreen.di.a.a_2 {
        private final o a;

        @Override
        public zendesk.messaging.android.internal.conversationscreen.di.a a(AppCompatActivity activity,
                SavedStateRegistryOwner owner, Bundle bundle) {
            // Activity and owner are required, and the bundle may be null. Fresh module objects
            // are created for each component.
            Preconditions.checkNotNull(activity);
            Preconditions.checkNotNull(owner);
            return new e(a, new zendesk.messaging.android.internal.conversationscreen.di.b(),
                    new zendesk.messaging.android.internal.conversationscreen.di.f(),
                    new zendesk.messaging.android.internal.messagingscreen.di.a(), activity, owner, bundle);
        }

        private d(o component) {
            a = component;
        }
    }

    /**
     * Works like factory d, but for the image viewer component, which takes no messagingscreen
     * module.
     */
    private static final class k implements zendesk.messaging.android.internal.conversationscreen.di.e.a {
        private final o a;

        @Override
        public zendesk.messaging.android.internal.conversationscreen.di.e a(AppCompatActivity activity,
                SavedStateRegistryOwner owner, Bundle bundle) {
            Preconditions.checkNotNull(activity);
            Preconditions.checkNotNull(owner);
            return new l(a, new zendesk.messaging.android.internal.conversationscreen.di.b(),
                    new zendesk.messaging.android.internal.conversationscreen.di.f(), activity, owner, bundle);
        }

        private k(o component) {
            a = component;
        }
    }

    /**
     * Creates the messaging activity component. It checks activity and owner but not the bundle.
     */
    private static final class m implements zendesk.messaging.android.internal.di.b.a {
        private final o a;

        @Override
        public zendesk.messaging.android.internal.di.b a(AppCompatActivity activity, SavedStateRegistryOwner owner,
                Bundle bundle) {
            Preconditions.checkNotNull(activity);
            Preconditions.checkNotNull(owner);
            return new n(a, new zendesk.messaging.android.internal.di.f(),
                    new zendesk.messaging.android.internal.messagingscreen.di.a(), activity, owner, bundle);
        }

        private m(o component) {
            a = component;
        }
    }
}
