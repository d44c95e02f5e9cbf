/*
 * Base class for the widget's screens. It picks a theme and night mode from the shared theme
 * state, wraps the subclass's binding in a common root layout, colours the system bars and starts
 * shared flow collectors. onCreate must find the SDK widget; without it the activity finishes at
 * once and onDestroy asks the SDK to restore. Subclasses supply createViewBinding and onViewReady,
 * which run in that order inside onCreate, and onStart launches the collectors on the first start
 * only. The binding exists from the end of onCreate until onDestroy.
 */
package com.valnetia.mobilewidget.core.base;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import com.valnetia.mobilewidget.ConnectivityObserver;
import com.valnetia.mobilewidget.ValnetiaSdk;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ThemeManager;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.CoroutineLaunchersKt;
import com.valnetia.mobilewidget.core.RepeatOnCreatedAction;
import com.valnetia.mobilewidget.core.SystemBarUtilsKt;
import com.valnetia.mobilewidget.core.SiftHost;
import com.valnetia.mobilewidget.core.SiftLifecycleTracker;
import com.valnetia.mobilewidget.databinding.ActivityValnetiaBaseBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.local.ValnetiaTheme;
import com.valnetia.mobilewidget.repository.WidgetStyleRepository;
import com.valnetia.mobilewidget.repository.impl.TokenStorage;
import com.valnetia.mobilewidget.repository.impl.WidgetStyleStore;
import com.valnetia.mobilewidget.ui.style.WidgetStyle;
import com.valnetia.mobilewidget.widget.ValnetiaWidget;
import com.valnetia.mobilewidget.widget.ValnetiaWidgetImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {
    public final boolean dismissible;
    /**
     * Set only when onCreate found no widget; onDestroy then calls ValnetiaSdk.restore.
     */
    public boolean finishRequested;
    /** How many times onStart has run for this activity instance. */
    private int startCount;
    /**
     * Each lazy resolves through WidgetAccess.requireWidget on first read, not at construction, so
     * the widget only has to exist by the time the value is used.
     */
    public final Lazy<WidgetStyleRepository> repository = LazyKt.lazy(BaseActivity::getRepository);
    public final Lazy<ThemeManager> themeManager = LazyKt.lazy(BaseActivity::getThemeManager);
    public final Lazy<ConnectivityObserver> connectivityManager = LazyKt.lazy(BaseActivity::getConnectivityManager);
    public final Lazy<LocalizationManager> localizationManager;
    /**
     * The outer layout whose container holds the subclass's content view. It is assigned in
     * onCreate after the widget check.
     */
    public ActivityValnetiaBaseBinding rootBinding;
    /**
     * Picks which theme family resolveThemeRes returns.
     */
    public final ScreenType screenType;
    /**
     * Holds the Valnetia style until onCreate replaces it with the repository's current style.
     */
    public WidgetStyle widgetStyle;

    public B viewBinding;

    /**
     * When the SDK already holds a widget, its alive observer is registered here, at construction
     * and before any lifecycle callback. A null widget or null observer skips registration.
     */
    public BaseActivity(ScreenType screenType, boolean dismissible) {
        this.screenType = screenType;
        this.dismissible = dismissible;
        this.widgetStyle = WidgetStyle.Valnetia.INSTANCE;
        LazyKt.lazy(BaseActivity::getStyleRepository);
        this.localizationManager = LazyKt.lazy(BaseActivity::getLocalization);
        ValnetiaWidget widget = ValnetiaSdk.widget;
        if (widget != null) {
            SiftHost aliveObserver = widget.widgetAliveObserver();
            if (aliveObserver != null) {
                ((SiftLifecycleTracker) aliveObserver).register();
            }
        }
    }


    /**
     * Like the other static getters, this fails through requireWidget when no widget exists.
     */
    public static final LocalizationManager getLocalization() {
        return WidgetAccess.requireWidget().localization();
    }

    public static final ThemeManager getThemeManager() {
        return WidgetAccess.requireWidget().themeManager();
    }


    public static final ConnectivityObserver getConnectivityManager() {
        return WidgetAccess.requireWidget().connectivityManager();
    }

    public static final WidgetStyleRepository getRepository() {
        return WidgetAccess.requireWidget().repoProvider().widgetStyleRepository;
    }


    /**
     * Maps the screen type's ordinal to a theme resource: 0 is main, 1 is menu and 2 is add-card,
     * each using the style's light or dark variant. Ordinal 3 is a fixed loading theme that
     * ignores the style. For example, ordinal 1 with light true returns getMenuThemeLight. Any
     * other ordinal throws NoWhenBranchMatchedException.
     */
    public static int resolveThemeRes(WidgetStyle widgetStyle, ScreenType screenType, boolean light) {
        int ordinal = screenType.ordinal();
        if (ordinal == 0) {
            return light ? widgetStyle.getMainThemeLight() : widgetStyle.getMainThemeDark();
        } else if (ordinal == 1) {
            return light ? widgetStyle.getMenuThemeLight() : widgetStyle.getMenuThemeDark();
        } else if (ordinal == 2) {
            return light ? widgetStyle.getAddCardThemeLight() : widgetStyle.getAddCardThemeDark();
        } else if (ordinal != 3) {
            throw new NoWhenBranchMatchedException();
        } else if (light) {
            return R.style.Theme_Valnetia_Light_Loading;
        } else {
            return R.style.Theme_Valnetia_Dark_Loading;
        }
    }

    public static final TokenStorage getStyleRepository() {
        return WidgetAccess.requireWidget().repoProvider().tokenStorage;
    }

    /**
     * Called once per onCreate, after super.onCreate, to make the content binding that is placed
     * into the root container.
     */
    public abstract B createViewBinding();

    /**
     * Read once in onCreate as the back callback's enabled state. Returning true routes back
     * presses to onBackRequested instead of the default handling.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    /**
     * Runs last in onCreate, after the binding is stored and the system bar colours are set. The
     * bundle is the saved state passed to onCreate.
     */
    public abstract void onViewReady(B viewBinding, Bundle bundle);

    public void onViewBound(B viewBinding) {
    }

    public void onBackRequested() {
    }

    /**
     * Throws until onCreate has made the binding, and again after onDestroy clears it.
     */
    public final B requireViewBinding() {
        B binding = this.viewBinding;
        if (binding != null) {
            return binding;
        }
        throw new IllegalStateException("View is not a data binding layout or view has not been initialized yet");
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ThemeManager themeManager = this.themeManager.getValue();
        themeManager.getThemeFlow().setValue(themeManager.currentTheme());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Without a widget, the activity still calls super.onCreate, as Android requires, but with
        // no saved state. It then finishes and returns before any theme, binding or collector is
        // set up, so viewBinding stays null.
        ValnetiaWidgetImpl internalWidgetOrNull = ValnetiaSdk.widget;
        if (internalWidgetOrNull == null) {
            super.onCreate(null);
            finish();
            this.finishRequested = true;
            return;
        }
        // In AppCompatDelegate, night mode 1 is MODE_NIGHT_NO and 2 is MODE_NIGHT_YES. A dark
        // value in the theme flow switches this to 2.
        int nightMode = 1;
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        boolean interceptBack = shouldInterceptBack();
        // Registered with this activity as the lifecycle owner, so the callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, new BackPressCallback(this, interceptBack));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShouldCloseSubscriptionLambda(this));
        this.widgetStyle = ((WidgetStyleStore) this.repository.getValue()).style.getValue();
        // setTheme runs before super.onCreate and before any view is inflated, so the theme
        // applies to the window and its layouts. The light flag is the inverse of the flow's
        // isDark.
        setTheme(resolveThemeRes(this.widgetStyle, this.screenType, !this.themeManager.getValue().getThemeFlow().getValue().isDark()));
        if (this.themeManager.getValue().getThemeFlow().getValue().isDark()) {
            nightMode = 2;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
        super.onCreate(bundle);
        B contentBinding = createViewBinding();
        // The content view is added into the root layout's container, and the root, not the
        // content, becomes the activity's content view.
        ActivityValnetiaBaseBinding inflate = ActivityValnetiaBaseBinding.inflate(getLayoutInflater());
        this.rootBinding = inflate;
        if (inflate == null) {
            inflate = null;
        }
        inflate.container.addView(contentBinding.getRoot());

        ActivityValnetiaBaseBinding rootBinding = this.rootBinding;
        setContentView((rootBinding != null ? rootBinding : null).getRoot());

        View root = contentBinding.getRoot();
        // Both bar colours are read from the same resolved theme through a themed context, and an
        // attribute missing from the theme yields 0. Each TypedArray is recycled in finally, even
        // if reading fails.
        int statusTheme = resolveThemeRes(this.widgetStyle, this.screenType, !this.themeManager.getValue().getThemeFlow().getValue().isDark());
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, statusTheme);
        TypedArray statusArray = contextThemeWrapper.obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});

        Integer statusBarColor;
        try {
            statusBarColor = Integer.valueOf(statusArray.getColor(0, 0));
        } finally {
            statusArray.recycle();
        }
        int navTheme = resolveThemeRes(this.widgetStyle, this.screenType, !this.themeManager.getValue().getThemeFlow().getValue().isDark());

        ContextThemeWrapper navWrapper = new ContextThemeWrapper(this, navTheme);
        TypedArray navArray = navWrapper.obtainStyledAttributes(new int[]{android.R.attr.navigationBarColor});

        Integer navigationBarColor;
        try {
            navigationBarColor = Integer.valueOf(navArray.getColor(0, 0));
        } finally {
            navArray.recycle();
        }
        // The colours are applied against the content root, not the outer root.
        SystemBarUtilsKt.setSystemBarColors(this, root, statusBarColor, navigationBarColor);
        // viewBinding is assigned before onViewReady, whose collectors on the main thread start at
        // once and read it through requireViewBinding.
        this.viewBinding = contentBinding;
        onViewReady(contentBinding, bundle);
    }

    @Override
    public void onDestroy() {
        // Clearing the binding makes any later requireViewBinding call throw.
        super.onDestroy();
        this.viewBinding = null;
        // Only the early-finish path of onCreate sets this flag, so only those instances trigger a
        // restore with the application.
        if (this.finishRequested) {
            ValnetiaSdk.restore(getApplication(), true);
        }
    }


    @Override
    public void onResume() {
        // On every resume, publishes this screen's class as the currently opened screen before
        // super.onResume.
        WidgetAccess.requireWidget().getCurrentlyOpenedScreen().setValue(getClass());
        super.onResume();
    }

    /**
     * True during the first onStart only. Collectors launched then start again on each later start
     * by themselves, so subclasses launch their start collectors only when this holds.
     */
    protected final boolean isFirstStart() {
        return this.startCount == 1;
    }

    @Override
    public void onStart() {
        // Launches these collectors once, on the first start, in the activity's lifecycle scope.
        super.onStart();
        // The counter is incremented before the check. The first start gives 1 and launches the
        // collectors; a later start after a stop gives 2 and returns.
        this.startCount++;
        if (!isFirstStart()) {
            return;
        }
        // The widget state subscription is wrapped in a repeat-on-created action and launched
        // directly. The localization and settings blocks go through launchInActivityLifecycle
        // instead.
        WidgetStateSubscriptionLambda widgetStateSubscription = new WidgetStateSubscriptionLambda(this);
        RepeatOnCreatedAction repeatOnCreated = new RepeatOnCreatedAction(this, widgetStateSubscription);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> repeatOnCreated.invoke((Continuation) continuation));
        CoroutineLaunchersKt.launchInActivityLifecycle(this, new LocalizationUpdateLambda((BaseActivity) this));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetShouldCloseLambda(this));
        CoroutineLaunchersKt.launchInActivityLifecycle(this, new WidgetSettingsFlowLambda(this));
    }
}
