package com.valnetia.mobilewidget.dependency;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.api.ValnetiaEnvironment;
import com.valnetia.mobilewidget.core.SiftLifecycleTracker;
import com.valnetia.mobilewidget.database.ValnetiaDatabase;
import com.valnetia.mobilewidget.localization.repository.LocalizationRepository;
import com.valnetia.mobilewidget.repository.impl.EmailPrefsRepository;
import com.valnetia.mobilewidget.repository.impl.EmailStateHolder;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.EntryStateStore;
import com.valnetia.mobilewidget.repository.impl.GooglePayKeyRepository;
import com.valnetia.mobilewidget.repository.impl.OtpSessionStore;
import com.valnetia.mobilewidget.repository.impl.OtpStateHolder;
import com.valnetia.mobilewidget.repository.impl.SessionRepository;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.StatePairStore;
import com.valnetia.mobilewidget.repository.impl.TokenStorage;
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;
import com.valnetia.mobilewidget.repository.impl.WidgetStyleStore;
import com.valnetia.mobilewidget.repository.impl.AuthStateStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

/**
 * Creates the SDK database and repositories for one environment.
 */
public final class AppDependencies {

    public final TokenStorage tokenStorage;

    public final OtpSessionStore orderRepository;

    public final AuthStateStore settingsRepository;

    public final SessionStateHolder sessionStateHolder;

    public final EmailStateStore emailStateStore;

    public final EmailPrefsRepository emailRepository;

    public final Lazy<SessionRepository> sessionRepository;

    public final WidgetStyleStore widgetStyleRepository;

    public final LocalizationRepository localizationRepository;

    public final UserPreferencesRepository userPreferencesRepository;

    public final WalletRepository walletRepository;

    public final EntryStateStore entryStateStore;

    public final OtpStateHolder otpStateHolder;

    public final EmailStateHolder emailStateHolder;
    public final StatePairStore statePairStore;

    public final GooglePayKeyRepository googlePayKeyRepository;

    /** The user's saved cards, as last loaded. */
    public final com.valnetia.mobilewidget.repository.impl.CardsRepository cardsRepository = new com.valnetia.mobilewidget.repository.impl.CardsRepository();

    // The same stores under the names the use cases and screens read them by.
    /** Token, phone and quote state: the quote and transaction callers' repository. */
    public final AuthStateStore quoteRepository;
    public final AuthStateStore transactionRepository;
    public final AuthStateStore userRepository;
    /** Currency pairs and the chosen currencies. */
    public final Lazy<SessionRepository> lazySessionRepository;
    /** Loaded payment methods and the chosen one. */
    public final EntryStateStore paymentMethodRepository;
    public final EntryStateStore walletsRepository;
    public final EntryStateStore historyRepository;
    /** The request the widget was opened for (PaymentAvailabilityUseCase). */
    public final SessionStateHolder paymentRepository;
    /** The transaction (invoice) of the flow. */
    public final EmailStateStore invoiceRepository;
    public final OtpSessionStore otpSessionStore;
    public final WidgetStyleStore widgetStyleStore;
    public final UserPreferencesRepository userPreferences;
    public final LocalizationRepository localizationSource;
    public final EmailPrefsRepository emailPrefsRepository;
    public final MobileApi api = MobileApi.INSTANCE;

    public static final String DATABASE_NAME = "examplepay_widget_" + StringsKt.replace("2.2.28", ".", "_", false) + ".db";

    /**
     * Creates and cross-wires all SDK repositories for the supplied environment.
     *
     * @param context   Android context.
     * @param siftLifecycleTracker tracker handed to the token storage.
     * @param environment environment whose name prefixes the database file.
     */
    public AppDependencies(Context context, SiftLifecycleTracker siftLifecycleTracker, ValnetiaEnvironment environment) {
        // The database is built on the first getValue below, during construction, and both DAOs
        // then come from that one cached instance.
        Lazy<ValnetiaDatabase> databaseLazy = LazyKt.lazy(() -> buildDatabase(context, environment));
        // Must be assigned before walletRepository, which receives it as a constructor argument.
        tokenStorage = new TokenStorage(
                databaseLazy.getValue().tokenDao(),
                siftLifecycleTracker
        );
        orderRepository = new OtpSessionStore(context, environment);
        settingsRepository = new AuthStateStore();
        sessionStateHolder = new SessionStateHolder();
        emailStateStore = new EmailStateStore();
        emailRepository = new EmailPrefsRepository(context, environment);
        // The SessionRepository is created only on the first sessionRepository.getValue() and reused
        // after that.
        sessionRepository = LazyKt.lazy(AppDependencies::createJsonFactory);
        widgetStyleRepository = new WidgetStyleStore();
        localizationRepository = new LocalizationRepository();
        userPreferencesRepository = new UserPreferencesRepository(context, environment);
        // The order is fixed: this needs tokenStorage, and googlePayKeyRepository below needs
        // this.
        walletRepository = new WalletRepository(tokenStorage);
        entryStateStore = new EntryStateStore();
        otpStateHolder = new OtpStateHolder();
        emailStateHolder = new EmailStateHolder();
        statePairStore = new StatePairStore();
        // This reuses the database that databaseLazy has already built, so no second database is
        // opened.
        googlePayKeyRepository = new GooglePayKeyRepository(
                databaseLazy.getValue().googlePayKeyDao(),
                walletRepository
        );
        quoteRepository = settingsRepository;
        transactionRepository = settingsRepository;
        userRepository = settingsRepository;
        lazySessionRepository = sessionRepository;
        paymentMethodRepository = entryStateStore;
        walletsRepository = entryStateStore;
        historyRepository = entryStateStore;
        paymentRepository = sessionStateHolder;
        invoiceRepository = emailStateStore;
        otpSessionStore = orderRepository;
        widgetStyleStore = widgetStyleRepository;
        userPreferences = userPreferencesRepository;
        localizationSource = localizationRepository;
        emailPrefsRepository = emailRepository;
    }

    /**
     * Each call makes a new builder and a new database instance; the constructor calls this only
     * once, through databaseLazy.
     */
    public static ValnetiaDatabase buildDatabase(Context context, ValnetiaEnvironment environment) {
        // The file name starts with the environment name and an underscore, so each environment
        // keeps its own database file. Because DATABASE_NAME embeds the version string, a
        // different version gives a different file.
        RoomDatabase.Builder builder = Room.databaseBuilder(context, ValnetiaDatabase.class, environment.name() + "_" + DATABASE_NAME).fallbackToDestructiveMigration();
        String password = "DATABASE_PASSPHRASE_PLACEHOLDER";
        // The SQLCipher native library is loaded before its open helper factory is handed to the
        // builder.
        System.loadLibrary("sqlcipher");
        builder.openHelperFactory(new SupportOpenHelperFactory(password.getBytes(Charsets.UTF_8)));
        return (ValnetiaDatabase) builder.build();
    }

    /** Built on first read, like sessionRepository itself, since it reads this container. */
    public final SessionRepository getCurrencyRepository() {
        return sessionRepository.getValue();
    }

    public static SessionRepository createJsonFactory() {
        return new SessionRepository();
    }
}
