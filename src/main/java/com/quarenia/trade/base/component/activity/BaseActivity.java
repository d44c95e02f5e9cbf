/*
 * Base screen that runs a fixed setup sequence in onCreate. It sets the layout from
 * getLayoutResId, binds the toolbar views with ButterKnife, and applies visibility, immersion bar,
 * listeners, title and icons. It then calls the initListener, requestData and setupAndFinish hooks
 * in that order. Subclasses shape the toolbar only by overriding the getXxx methods, which are
 * read during that sequence. Every lifecycle callback pushes its event into a BehaviorSubject, so
 * Rx streams bound through bindUntilEvent or bindToLifecycle end with the screen. The base context
 * is wrapped with the app's locale and a fixed font scale, and onResume recreates the screen when
 * that locale no longer matches the resources while the language float is enabled.
 */
package com.quarenia.trade.base.component.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.quarenia.trade.R;
import com.quarenia.trade.base.component.ProgressComponent;
import com.quarenia.trade.model.common.PopupWindowMessageBean;
import com.quarenia.trade.modules.account.sharepopwindow.SharePopWindowDialog;
import com.quarenia.trade.modules.setting.language.LanguageFloatHelper;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.dialog.ProgressDialog;
import com.quarenia.trade.widget.popupwindow.TopMessagePopupWindow;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarBuilder;
import com.quarenia.uicommon.extension.TextViewExtKt;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        com.trello.rxlifecycle2.LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>, ProgressComponent {

    /**
     * Bound views are filled by ButterKnife.bind in initViews; each method below checks its view
     * for null before using it.
     */
    @BindView(R.id.rl_action_bar)
    public View mRlActionBar;

    @BindView(R.id.base_toolbar)
    public View mBaseToolbar;

    @BindView(R.id.iv_back)
    public ImageView mIvBack;

    @BindView(R.id.iv_close)
    public ImageView mIvClose;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_right_title)
    public TextWithDrawableView mTvRightTitle;

    @BindView(R.id.iv_right_one)
    public ImageView mIvRightOne;

    @BindView(R.id.iv_right_two)
    public ImageView mIvRightTwo;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.progress_layout)
    public ProgressLayout mProgressLayout;

    /**
     * Replaced by each showTopMessage and dismissed in onPause.
     */
    protected TopMessagePopupWindow topMessagePopup;

    /**
     * Fed by every lifecycle callback; being a BehaviorSubject, a late subscriber receives the
     * latest event at once.
     */
    private final io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * At most one dialog is kept; set back to null once dismissed.
     */
    private ProgressDialog loadingDialog;
    protected boolean attachedToWindow = false;

    private boolean recreating;
    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean stateSaved = false;

    /**
     * @return layout file id
     */
    protected abstract int getLayoutResId();

    /**
     * Called from onCreate before setContentView, so bound views are still null there, and again
     * from onNewIntent.
     */
    protected void onIntentReceived(Intent intent) {}

    public boolean isStateSaved() {
        return stateSaved;
    }

    /**
     * Overrides must call super before touching any bound view, because binding happens here.
     */
    protected void initViews() {
        ButterKnife.bind(this);
        updateToolbarVisibility();
    }

    /**
     * Read once, through updateToolbarVisibility during initViews; changing the result later has
     * no effect on its own.
     */
    protected int getBackVisibility() {
        return View.VISIBLE;
    }

    protected int getCloseVisibility() {
        return View.GONE;
    }

    protected int getRightOneVisibility() {
        return View.GONE;
    }

    protected int getRightTwoVisibility() {
        return View.GONE;
    }

    protected boolean isPullToRefreshEnabled() {
        return true;
    }

    protected int getTitleVisibility() {
        return View.VISIBLE;
    }

    protected int getRightTitleVisibility() {
        return View.GONE;
    }

    // Update visibility of toolbar widget based on getXxxVisibility()
    private void updateToolbarVisibility() {
        if (mIvBack != null) {
            mIvBack.setVisibility(getBackVisibility());
        }
        if (mIvClose != null) {
            mIvClose.setVisibility(getCloseVisibility());
        }
        if (mIvRightOne != null) {
            mIvRightOne.setVisibility(getRightOneVisibility());
        }
        if (mIvRightTwo != null) {
            mIvRightTwo.setVisibility(getRightTwoVisibility());
        }
        if (mTvRightTitle != null) {
            mTvRightTitle.setVisibility(getRightTitleVisibility());
            TextViewExtKt.setTypefaceWeight(mTvRightTitle, com.quarenia.uicommon.extension.FontWeight.NORMAL);
        }
        if (mTvTitle != null) {
            mTvTitle.setVisibility(getTitleVisibility());
            TextViewExtKt.setTypefaceWeight(mTvTitle, com.quarenia.uicommon.extension.FontWeight.NORMAL);
            // With the back icon hidden, the title gets 14dp of left padding in that icon's place.
            if (getTitleVisibility() == View.VISIBLE && getBackVisibility() != View.VISIBLE) {
                mTvTitle.setPadding(DensityUtils.dp2px(this, 14.0F), 0, 0, 0);
            }
        }
    }

    /**
     * The refresh listener is attached only when pull-to-refresh is enabled; the progress layout's
     * retry is routed to onRetryLoad.
     */
    protected void setupListeners() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(isPullToRefreshEnabled());
            if (isPullToRefreshEnabled()) {
                mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
            }
        }

        if (mProgressLayout != null) {
            mProgressLayout.setRetryLoadDataCallback(this::onRetryLoad);
        }
    }

    /**
     * A non-null text takes priority over getTitleRes: applyTitleAndIcons sets the resource first
     * and then overwrites it with the text.
     */
    protected CharSequence getTitleText() {
        return null;
    }

    protected int getTitleRes() {
        return 0;
    }

    protected CharSequence getRightTitleText() {
        return null;
    }

    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * Return true to keep both the system back gesture and the back icon from finishing the
     * screen; the close icon still finishes.
     */
    protected boolean isBackIntercepted() {
        return false;
    }

    protected int getRightOneIconRes() {
        return 0;
    }

    protected int getRightTwoIconRes() {
        return 0;
    }

    protected void applyTitleAndIcons() {
        if (mTvTitle != null) {
            // Only a positive resource id is applied, so 0 means "keep the title from the layout".
            if (getTitleRes() > 0) {
                mTvTitle.setText(getTitleRes());
            }

            if (getTitleText() != null) {
                mTvTitle.setText(getTitleText());
            }
        }

        if (mTvRightTitle != null) {
            if (getRightTitleRes() > 0) {
                mTvRightTitle.setText(getRightTitleRes());
            }

            if (getRightTitleText() != null) {
                mTvRightTitle.setText(getRightTitleText());
            }
        }

        // A positive icon id also forces the icon visible, overriding getRightOneVisibility.
        if (mIvRightOne != null && getRightOneIconRes() > 0) {
            mIvRightOne.setImageResource(getRightOneIconRes());
            mIvRightOne.setVisibility(View.VISIBLE);
        }

        if (mIvRightTwo != null && getRightTwoIconRes() > 0) {
            mIvRightTwo.setImageResource(getRightTwoIconRes());
            mIvRightTwo.setVisibility(View.VISIBLE);
        }
    }

    protected void setupImmersionBar() {
        ImmersionBarBuilder immersionBar = ImmersionBar.with(this);
        // Edge-to-edge is turned on only from API 36, and the navigation-bar margin below is
        // applied only then.
        if (android.os.Build.VERSION.SDK_INT >= 36) {
            EdgeToEdge.enable(this);
        }

        // The action bar takes priority over the toolbar as the view padded for the status bar;
        // with neither present, setFitMode(1) is used instead.
        View paddingTopView = mRlActionBar != null ? mRlActionBar : mBaseToolbar;
        if (paddingTopView != null) {
            immersionBar.setPaddingTopViews(paddingTopView);
            if (android.os.Build.VERSION.SDK_INT >= 36) {
                immersionBar.setNavigationBarMarginViews(findViewById(android.R.id.content));
            }
        } else {
            immersionBar.setFitMode(1);
        }

        immersionBar.apply();
    }

    @Override
    public void recreate() {
        recreating = true;
        super.recreate();
    }

    /**
     * Every screen gets the locale from LanguageUtils.getLocale and a font scale of 1 before any
     * resources are read.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Locale locale = LanguageUtils.getLocale();
        newBase = wrapContextWithLocale(newBase, locale);
        // The return value is discarded; the call is kept for its side effects on the app context,
        // namely LocaleList.setDefault from API 24 and updateConfiguration below that.
        wrapContextWithLocale(AppContext.getContext(), locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.attachBaseContext(newBase);
        } else {
            // Below API 26 the locale context is wrapped so that any override configuration is
            // first overwritten with this captured configuration. Whatever override AppCompat
            // applies therefore carries the locale and font scale set above.
            final Configuration originalConfiguration = newBase.getResources().getConfiguration();
            Context wrappedContext = new ContextThemeWrapper(newBase, com.appsflyer.R.style.Theme_AppCompat_Empty) {
                @Override
                public void applyOverrideConfiguration(@Nullable Configuration overrideConfiguration) {
                    if (overrideConfiguration != null) {
                        overrideConfiguration.setTo(originalConfiguration);
                    }

                    super.applyOverrideConfiguration(overrideConfiguration);
                }
            };
            super.attachBaseContext(wrappedContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is emitted after super, and so are START and RESUME; PAUSE, STOP and DESTROY are
        // emitted before super, so bound streams stop before teardown.
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.CREATE);
        onIntentReceived(getIntent());
        // Must precede setContentView; requesting a window feature after content is added throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResId());
        // The callback is always enabled, so every system back goes through handleBack and
        // isBackIntercepted.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });

        initViews();
        setupImmersionBar();
        setupListeners();
        applyTitleAndIcons();
        initListener();
        requestData();
        setupAndFinish();

        // Only up to API 23, layout direction is set by hand from LanguageUtils.isRightToLeft.
        if (Build.VERSION.SDK_INT <= 23) {
            if (LanguageUtils.isRightToLeft()) {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.RESUME);
        stateSaved = false;

        // 语言变化时重建 Activity 以更新语言
        if (LanguageFloatHelper.isFloatEnabled()) {
            Locale currentAppLocale = LanguageUtils.getLocale();
            Locale currentResLocale = getResources().getConfiguration().locale;
            // Compares language and country separately. Example: app locale en-US against
            // resources en-GB differs in country, so the screen is recreated.
            boolean languageChanged = !currentAppLocale.getLanguage().equals(currentResLocale.getLanguage())
                    || !currentAppLocale.getCountry().equals(currentResLocale.getCountry());
            if (languageChanged) {
                recreate();
                // Returning skips the float and the pending popups here; the recreated instance
                // handles them in its own onResume.
                return;
            }
            LanguageFloatHelper.startFloatIfPermitted(this);
        }
        // Pending share popups appear on the first resumed screen that SharePopWindowDialog does
        // not exclude.
        if (SharePopWindowDialog.hasPendingPopWins() && !SharePopWindowDialog.isExcludedActivity(this)) {
            SharePopWindowDialog.showPending(getSupportFragmentManager());
        }
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.PAUSE);
        dismissTopMessage();
        super.onPause();
        if (LanguageFloatHelper.isFloatEnabled()) {
            LanguageFloatHelper.stopFloat(this);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY);
        super.onDestroy();
        // The base class never registers itself, so this covers only subclasses that registered
        // with EventBus.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onIntentReceived(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded; LanguageFloatHelper is given each code to handle the
        // overlay-permission result.
        LanguageFloatHelper.onOverlayPermissionResult(this, requestCode);
    }

    /**
     * Optional lets ButterKnife skip this click binding when the layout has no such view; the same
     * holds for the handlers below.
     */
    @OnClick(R.id.iv_back)
    @Optional
    protected void onBackIconClick() {
        handleBack();
    }

    protected void handleBack() {
        if (!isBackIntercepted()) {
            finish();
        }
    }

    /**
     * Finishes unconditionally, without consulting isBackIntercepted.
     */
    @OnClick(R.id.iv_close)
    @Optional
    protected void onIvCloseClick() {
        finish();
    }

    @OnClick(R.id.tv_title)
    @Optional
    protected void onTvTitleLeftClick() {
    }

    @OnClick(R.id.tv_right_title)
    @Optional
    protected void onTvTitleRightClick() {
    }

    @OnClick(R.id.iv_right_one)
    @Optional
    protected void onIvRightOneClick() {
    }

    @OnClick(R.id.iv_right_two)
    @Optional
    protected void onIvRightTwoClick() {
        // Default implementation does nothing
    }

    @Override
    public void onClick(View v) {
        // Default implementation does nothing
    }

    /**
     * Invoked by the progress layout's retry callback set in setupListeners.
     */
    protected void onRetryLoad() {}

    /**
     * Registers the screen's listeners; runs once in onCreate, after setupListeners and
     * applyTitleAndIcons. Overrides call super.
     */
    protected void initListener() {}

    /**
     * Starts the screen's first loads; runs once at the end of onCreate, after initListener.
     * Overrides call super.
     */
    protected void requestData() {}

    /**
     * For screens without content of their own (bridges that only hand on to another screen or
     * dialog): runs last in onCreate. Nothing by default.
     */
    protected void setupAndFinish() {}

    /**
     * Closes the soft keyboard if it is open for this window.
     */
    public void hideSoftKeyboard() {
        // Falls back to the decor view when nothing has focus, since hideSoftInputFromWindow needs
        // a window token.
        View focused = getCurrentFocus();
        View target = focused != null ? focused : getWindow().getDecorView();
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * Runs on pull-to-refresh; the subclass calls stopRefreshing when its load ends.
     */
    protected void onRefresh() {}

    public void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Each of these four forwards to mProgressLayout and does nothing when the layout has no
     * progress_layout.
     */
    public void showLoadingProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.showContent();
        }
    }

    public void showEmptyProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.showEmpty();
        }
    }

    public void showErrorProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.showError();
        }
    }

    public void showContentProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.showProgress();
        }
    }

    @NonNull
    @Override
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(@NonNull com.trello.rxlifecycle2.android.ActivityEvent lifecycleEvent) {
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, lifecycleEvent);
    }

    @NonNull
    @Override
    public final io.reactivex.Observable<com.trello.rxlifecycle2.android.ActivityEvent> lifecycle() {
        // hide() hands out a read-only view, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycle ends the stream at the event matching the latest one: CREATE to DESTROY,
        // START to STOP, RESUME to PAUSE, PAUSE to STOP, STOP to DESTROY. So a subscription made
        // after onResume ends in onPause.
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    public void showProgress() {
        setProgressCancelable(true);
    }
    @Override
    public void setProgressCancelable(boolean cancelable) {
        // Nothing is shown when ComponentStateUtils.isActivityAlive reports false.
        if (!ComponentStateUtils.isActivityAlive(this)) return;

        // A second call while a dialog is showing changes nothing, including its cancelable flag.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // dialog is already showing, return
            return;
        }

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setUserCancelable(cancelable);
        loadingDialog.show();
    }

    /**
     * The same loading dialog under the names the screens call: showProgressDialog() is
     * showProgress(), the boolean form sets whether it can be cancelled.
     */
    public void showProgressDialog() {
        showProgress();
    }

    public void showProgressDialog(boolean cancelable) {
        setProgressCancelable(cancelable);
    }

    public void dismissProgressDialog() {
        dismissProgress();
    }

    @Override
    public void dismissProgress() {
        // A dialog that exists but is not showing is neither dismissed nor cleared.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    public void showTopMessage(PopupWindowMessageBean msg) {
        // Closes any earlier message first, so at most one popup is open.
        dismissTopMessage();

        topMessagePopup = new TopMessagePopupWindow(this, msg);
        // Posting to the decor view defers show until the view is attached and has a window token.
        // The counters are recorded only for signed-in users.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                topMessagePopup.show();
                if (UserSession.hasToken(BaseActivity.this)) {
                    MetricsUtil.recordCounter(171);
                    MetricsUtil.recordUniqueCounter(172);
                }
            }
        });
    }

    public void dismissTopMessage() {
        if (topMessagePopup != null && topMessagePopup.isShowing()) {
            topMessagePopup.dismiss();
        }
    }

    public Context wrapContextWithLocale(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        // Font scale is pinned to 1, so the system font-size setting does not scale text.
        configuration.fontScale = 1; //固定fontScale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            // On API 24 and later this also sets the process-wide default locale list and returns
            // a new configuration context. Below 24, the existing resources are updated in place
            // and the same context is returned.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            return context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            res.updateConfiguration(configuration, displayMetrics);
        }

        return context;
    }
}
