package com.valnetia.mobilewidget.dependency;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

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

    public final TokenStorage paymentRepository;

    public final OtpSessionStore widgetRepository;

    public final AuthStateStore settingsRepository;

    public final SessionStateHolder cardRepository;

    public final EmailStateStore sessionRepository;

    public final EmailPrefsRepository quoteRepository;

    public final Lazy<SessionRepository> jsonFactory;

    public final WidgetStyleStore feeRepository;

    public final LocalizationRepository localizationRepository;

    public final UserPreferencesRepository payoutRepository;

    public final WalletRepository ratesRepository;

    public final EntryStateStore preferencesRepository;

    public final OtpStateHolder languageRepository;

    public final EmailStateHolder ddcRepository;

    public final GooglePayKeyRepository transactionRepository;

    public static final String DATABASE_NAME = "examplepay_widget_" + StringsKt.Q("2.2.28", ".", "_", false, 4, null) + ".db";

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
        // Must be assigned before ratesRepository, which receives it as a constructor argument.
        paymentRepository = new TokenStorage(
                databaseLazy.getValue().googlePayKeyDao(),
                siftLifecycleTracker
        );
        widgetRepository = new OtpSessionStore(context, environment);
        settingsRepository = new AuthStateStore();
        cardRepository = new SessionStateHolder();
        sessionRepository = new EmailStateStore();
        quoteRepository = new EmailPrefsRepository(context, environment);
        // The SessionRepository is created only on the first jsonFactory.getValue() and reused
        // after that.
        jsonFactory = LazyKt.lazy(AppDependencies::createJsonFactory);
        feeRepository = new WidgetStyleStore();
        localizationRepository = new LocalizationRepository();
        payoutRepository = new UserPreferencesRepository(context, environment);
        // The order is fixed: this needs paymentRepository, and transactionRepository below needs
        // this.
        ratesRepository = new WalletRepository(paymentRepository);
        preferencesRepository = new EntryStateStore();
        languageRepository = new OtpStateHolder();
        ddcRepository = new EmailStateHolder();
        // This reuses the database that databaseLazy has already built, so no second database is
        // opened.
        transactionRepository = new GooglePayKeyRepository(
                databaseLazy.getValue().tokenDao(),
                ratesRepository
        );
    }

    /**
     * Each call makes a new builder and a new database instance; the constructor calls this only
     * once, through databaseLazy.
     */
    public static ValnetiaDatabase buildDatabase(Context context, ValnetiaEnvironment environment) {
        // The file name starts with the environment name and an underscore, so each environment
        // keeps its own database file. Because DATABASE_NAME embeds the version string, a
        // different version gives a different file.
        RoomDatabase.Builder builder = Room.databaseBuilder(context, ValnetiaDatabase.class, environment.name() + "_" + DATABASE_NAME).e();
        String password = "DATABASE_PASSPHRASE_PLACEHOLDER";
        // The SQLCipher native library is loaded before its open helper factory is handed to the
        // builder.
        System.loadLibrary("sqlcipher");
        builder.openHelperFactory(new SupportOpenHelperFactory(password.getBytes(Charsets.UTF_8)));
        return (ValnetiaDatabase) builder.d();
    }

    public static SessionRepository createJsonFactory() {
        return new SessionRepository();
    }
}
