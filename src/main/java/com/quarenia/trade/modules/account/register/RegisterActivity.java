/*
 * Runs the email sign-up screen and Google sign-in from the same page. Field listeners check the
 * email, password and optional referral code as the user types or leaves a field, keep the
 * register button's enabled state in step with them, and hide the logo while any field has focus.
 * Tapping register checks the referral state, runs a captcha, asks the server to mail a sign-up
 * code and then opens the verification screen with the entered credentials. Google sign-in sends
 * the token to the server and branches on its error codes to verification, registration or an
 * error message, and a region-limit check may block the page. Close, login and logout bus events
 * each finish the activity.
 */
package com.quarenia.trade.modules.account.register;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.ClosePageEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.model.account.RegisterLimitConfig;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.thirdparty.ThirdPartySignInBody;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.account.login.LoginNewDeviceVerificationActivity;
import com.quarenia.trade.modules.account.login.LoginVerificationActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppExecutors;
import com.quarenia.trade.utils.AppsFlyerManager;
import com.quarenia.trade.utils.ArrowRotateAnimator;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.EmailUtils;
import com.quarenia.trade.utils.FirebaseEventLogger;
import com.quarenia.trade.utils.GoogleSignInImpl;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.PopupWindowMessageManager;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UnlockPwdUtil;
import com.quarenia.trade.utils.UserAccountUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.widget.OnEditFocusChangeListener;
import com.quarenia.trade.widget.dialog.base.BaseAlertDialog;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.trade.widget.edittext.CommonEditLayout;
import com.quarenia.trade.widget.edittext.EmailAutoCompleteTextView;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarBuilder;
import com.quarenia.uicommon.extension.EditTextKt;
import com.quarenia.uicommon.extension.TextViewExtKt;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Subscribes on the main thread to close, login and logout bus events, and each handler finishes
 * the page. It registers with the bus at the end of setupListeners.
 */
public class RegisterActivity extends BaseActivity implements OnEditFocusChangeListener {

    @BindView(R.id.btn_register)
    Button mBtnRegister;

    @BindView(R.id.tv_service_protocol)
    TextView mTvProtocol;

    @BindView(R.id.password_edit_layout)
    PasswordEditLayout mPasswordEditLayout;

    @BindView(R.id.wl_email)
    EmptyWarnLayout mWlEmail;

    @BindView(R.id.et_email)
    EmailAutoCompleteTextView mEtEmail;

    @BindView(R.id.iv_invite_code_arrow)
    ImageView mIvInviteCodeArrow;

    @BindView(R.id.ll_invite_code)
    LinearLayout mLlInviteCode;

    @BindView(R.id.cel_invite_code)
    CommonEditLayout mCelInviteCode;

    @BindView(R.id.tv_register)
    TextView mTvRegister;

    @BindView(R.id.fl_action_bar)
    FrameLayout mFlActionBar;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    @BindView(R.id.cl_content)
    LinearLayout mClContent;

    @BindView(R.id.sv_content)
    ScrollView mSvContent;

    @BindView(R.id.pbf_content)
    public PartBlurFrameLayout mPartBlurFrameLayout;

    /**
     * Set true when a referral-code request finishes and reset to false by every edit of the
     * referral field. onRegisterClick goes on only when this is true or the field is empty.
     */
    private boolean inviteCodeValidated;
    /**
     * Created in initCaptcha, which runs from applyTitleAndIcons, and destroyed in finish.
     * startCaptchaVerify uses it without a null check, so a register click needs initCaptcha to
     * have run first.
     */
    private GTCaptcha4Client captchaClient;
    private GoogleSignInImpl googleSignIn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getTitleRes() {
        return R.string.register_page_title;
    }

    @Override
    protected int getCloseVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected void initViews() {
        super.initViews();
        MetricsUtil.recordCounter(164);
        // The attribution start-register event is sent only when demo trading is off.
        if (!UserSession.isDemoTradingEnabled()) {
            AppsFlyerManager.instance.trackEvent(this, "start_register_v2");
        }

        mPasswordEditLayout.setCheckPassword(true);
        mCelInviteCode.getEditText().setHint(getString(R.string.please_input_refer_code));

        // A referral code stored from an attribution deep link replaces manual entry. The invite
        // row is hidden, the field is prefilled and validation runs in deep-link mode, so a
        // rejected code reopens the row for typing instead of showing a warning.
        String referCode = KvStore.getString2("appsflyer_onelink_refer_code", "");
        if (!StringMaskUtils.isNullOrEmpty(referCode)) {
            // Process deep link referral code
            mLlInviteCode.setVisibility(View.GONE);
            mCelInviteCode.setVisibility(View.GONE);
            mCelInviteCode.getEditText().setText(referCode);
            validateInviteCode(referCode, true);
        }

        initProtocolText();
        initGoogleSignIn();
        // The arrow starts pointing up. This matches onInviteCodeClick, which points it up
        // whenever the field is shown.
        ArrowRotateAnimator.rotateArrowUp(mIvInviteCodeArrow);
    }

    @Override
    public void finish() {
        super.finish();
        // Releases the captcha client made in initCaptcha. The null check covers a finish that
        // happens before applyTitleAndIcons has run.
        if (captchaClient != null) {
            captchaClient.destroy();
        }
    }

    @FilterFastClick
    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        // Posts a bus event instead of finishing directly. This page, through onClosePageEvent,
        // closes together with any other subscriber.
        EventBus.getDefault().post(new ClosePageEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(ClosePageEvent event) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (captchaClient != null) {
            // Forwards configuration changes that the activity handles itself to the captcha
            // client so its view can adjust.
            captchaClient.configurationChanged(newConfig);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Any focus change reported to the activity rechecks whether the logo should be hidden.
        refreshLogoVisibility();
    }

    @FilterFastClick
    @OnClick(R.id.btn_google)
    public void onGoogleClick() {
        // Moving focus onto the content container takes it off the input fields. That fires their
        // lose-focus listeners (email warning, keyboard hiding, referral validation) before
        // sign-in starts.
        mClContent.setFocusable(true);
        mClContent.requestFocus();
        // The callback fills this bundle and sends it with the success or failure analytics event.
        Bundle bundle = new Bundle();
        googleSignIn.signInWithCallback(new GoogleSignInCallback(this, bundle));
    }

    @OnClick({R.id.iv_invite_code_arrow, R.id.tv_invite_code})
    public void onInviteCodeClick() {
        // Toggles only the edit field, not the row. The arrow rotates up when the field is shown
        // and down when it is hidden.
        if (mCelInviteCode.getVisibility() == View.GONE) {
            mCelInviteCode.setVisibility(View.VISIBLE);
            ArrowRotateAnimator.rotateArrowUp(mIvInviteCodeArrow);
        } else {
            mCelInviteCode.setVisibility(View.GONE);
            ArrowRotateAnimator.rotateArrowDown(mIvInviteCodeArrow);
        }
    }

    @FilterFastClick
    @OnClick(R.id.tv_login)
    public void onLoginClick() {
        LoginActivity.jump(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    @FilterFastClick
    @OnClick(R.id.btn_register)
    public void onRegisterClick() {
        // Pulling focus off the fields first runs their lose-focus checks. If the referral field
        // was focused, its validation request starts here and finishes later. So this click passes
        // the check below only if an earlier request already finished and the code has not been
        // edited since.
        mClContent.setFocusable(true);
        mClContent.requestFocus();
        // Goes on when the referral code has been checked or no code was entered. Otherwise the
        // click does nothing and shows no message.
        if (inviteCodeValidated
                || StringMaskUtils.isNullOrEmpty(mCelInviteCode.getEditText().getText().toString())) {
            startCaptchaVerify();
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Taps on empty content or on the protocol text take focus away from the inputs. That
        // closes the keyboard and starts field validation through the lose-focus listeners.
        mClContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClContent.setFocusableInTouchMode(true);
                mClContent.setFocusable(true);
                mClContent.requestFocus();
            }
        });
        mTvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClContent.setFocusableInTouchMode(true);
                mClContent.setFocusable(true);
                mClContent.requestFocus();
            }
        });
        mEtEmail.setEditFocusChangeListener(new OnEditFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus clears any old warning. The format check runs only when focus
                    // leaves.
                    mWlEmail.hideWarning();
                } else {
                    String input = ((EmailAutoCompleteTextView) view).getText().toString().trim();
                    if (StringMaskUtils.isNullOrEmpty(input)) {
                        mWlEmail.showWarning(getString(R.string.please_input_email_account));
                    } else {
                        // The dots-limit message is formatted with 2 as its count argument. Any
                        // result other than the three named cases shows the generic invalid-email
                        // message.
                        switch (EmailUtils.checkEmail(input)) {
                            case NONE:
                                mWlEmail.hideWarning();
                                break;
                            case TOO_MANY_DOTS:
                                mWlEmail.showWarning(getString(R.string.email_at_most_dots_before_at, 2));
                                break;
                            case HAS_PLUS:
                                mWlEmail.showWarning(getString(R.string.email_plus_not_supported));
                                break;
                            default:
                                mWlEmail.showWarning(getString(R.string.please_input_correct_email));
                                break;
                        }
                    }

                    // The keyboard is hidden only when focus is lost, never when it is gained.
                    KeyboardUtils.hideSoftInput(RegisterActivity.this, mEtEmail);
                }
                refreshLogoVisibility();
            }
        });

        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { /* no-op */ }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { /* no-op */ }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit of the email rechecks the register button. The warning text itself
                // changes only when focus is lost.
                refreshRegisterButton();
            }
        });
        EditTextKt.addTypefaceSizeWatcher(mEtEmail, 16, 14);

        mPasswordEditLayout.setEditFocusChangeListener(new OnEditFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(RegisterActivity.this, mPasswordEditLayout.getEditText());
                }
                refreshLogoVisibility();
            }
        });
        mPasswordEditLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                refreshRegisterButton();
            }
        });

        mCelInviteCode.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit cancels an earlier referral check, so a changed code must pass
                // validation again before registering.
                inviteCodeValidated = false;
                refreshRegisterButton();
            }
        });
        mCelInviteCode.setEditFocusChangeListener(new OnEditFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Leaving the referral field validates a non-empty code. An empty code is never
                // sent to the server and counts as acceptable in onRegisterClick.
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(RegisterActivity.this, mCelInviteCode.getEditText());
                    String inviteCode = mCelInviteCode.getEditText().getText().toString();
                    if (!StringMaskUtils.isNullOrEmpty(inviteCode)) {
                        validateInviteCode(inviteCode, false);
                    }
                } else {
                    // Gaining focus clears the not-found warning left by a failed validation.
                    mCelInviteCode.clearWarning();
                }
                refreshLogoVisibility();
            }
        });
        // Scrolling the content sends its visible rectangle to the blur layer again.
        mClContent.getViewTreeObserver().addOnScrollChangedListener(this::updateBlurRegion);
        // Registers the bus subscriptions of this activity after all field listeners are wired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // Captcha setup and the region-limit request both start here, right after the base class
        // applies the title and icons.
        initCaptcha();
        fetchRegisterLimit();
    }

    @Override
    protected void setupImmersionBar() {
        // The action bar is padded below the status bar on every version.
        ImmersionBarBuilder viewsProvider = ImmersionBar.with(this)
                .setPaddingTopViews(mFlActionBar);
        // Android 15 and later draw edge to edge, so keep the protocol text above the navigation bar
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            viewsProvider.setNavigationBarMarginViews(mTvProtocol);
        }
        viewsProvider.apply();
    }

    /**
     * Called from the captcha success listener with the captcha result string as token. Email and
     * password are read once before the request, so the verification screen gets the values
     * submitted even if the fields change while waiting.
     */
    private void sendEmailCaptcha(String captchaToken) {
        showProgress();
        String email = mEtEmail.getText().toString().trim();
        String password = mPasswordEditLayout.getEditText().getText().toString();
        // Requests a sign-up email code for this device. The call runs on the IO scheduler,
        // results arrive on the main thread, and the subscription ends at activity destruction, so
        // no callback reaches a destroyed page.
        ApiClient.getInstance().getApi()
                .fetchEmailCaptcha(email, "sign_up",
                        DeviceUtils.getDeviceId(this), captchaToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        dismissProgress();
                       ToastUtils2.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        // Progress is dismissed on both paths, but only success opens the
                        // verification screen.
                        dismissProgress();
                        ToastUtils2.showNotice(getString(R.string.captcha_has_sent));
                        gotoRegisterVerifyPage(email, password);
                    }
                });
    }

    /**
     * Passes the plain and masked email, the password, the "sign_up" type and, if entered, the
     * referral code. The referral value is read from the field at this moment, not captured
     * together with the email.
     */
    private void gotoRegisterVerifyPage(String email, String password) {
        Intent intent = new Intent(this, RegisterVerifyActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("mask_email", StringMaskUtils.maskEmail(email));
        intent.putExtra("password", password);
        intent.putExtra("email_type", "sign_up");
        String inviteCode = mCelInviteCode.getEditText().getText().toString();
        if (!StringMaskUtils.isNullOrEmpty(inviteCode)) {
            intent.putExtra("invite_code", inviteCode);
        }
        startActivity(intent);
    }

    private void fetchRegisterLimit() {
        ApiClient.getInstance().getApi().fetchRegisterLimitConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<RegisterLimitConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // no need to handle error for forbidden config
                    }

                    @Override
                    public void onSuccess(HttpResult<RegisterLimitConfig> result) {
                        // Missing data is treated as not forbidden. Only an explicit forbidden
                        // flag shows the blocking dialog.
                        RegisterLimitConfig config = result.getData();
                        if (config == null) {
                            return;
                        }
                        if (config.isForbidden()) {
                            showForbiddenDialog(config.getForbiddenLocationName());
                        }
                    }
                });
    }

    private void initCaptcha() {
        // The captcha has a ten-second timeout (10000 ms), uses the app's API language code, is
        // dismissed by touching outside it and has debug off. The captcha ID passed to init
        // depends on the test-environment flag.
        GTCaptcha4Config gtConfig = new GTCaptcha4Config.Builder()
                .setDebug(false)
                .setLanguage(LanguageUtils.getApiLanguageCode())
                .setTimeOut(10000)
                .setCanceledOnTouchOutside(true)
                .build();
        captchaClient = GTCaptcha4Client.getClient(this).init(DeviceUtils.testEnvironment
                ? "YOUR_GEETEST_TEST_CAPTCHA_ID" :
                "YOUR_GEETEST_CAPTCHA_ID", gtConfig);
    }

    private void initGoogleSignIn() {
        googleSignIn = new GoogleSignInImpl(this);
    }

    private void initProtocolText() {
        TextViewExtKt.highlightText(mTvProtocol, mTvProtocol.getText(),
                ContextCompat.getColor(this, R.color.color_primary), this::openProtocolLink);
    }

    /**
     * Opens the service agreement in the in-app web page. It is passed as a Kotlin function
     * reference for the highlighted span, hence the Unit return type.
     */
    private Unit openProtocolLink() {
        CommonHybridActivity.jump(this, LinkUrls.service);
        return null;
    }

    private void updateBlurRegion() {
        // Passes the content container's on-screen bounds to the blur layer, with the fourth
        // argument as height rather than bottom. Example: a visible rect of left 0, top 200, right
        // 1080, bottom 1800 becomes (0, 200, 1080, 1600). The null check guards the public bound
        // field.
        Rect rect = new Rect();
        mClContent.getGlobalVisibleRect(rect);
        if (mPartBlurFrameLayout != null) {
            mPartBlurFrameLayout.setBlurRegion(rect.left, rect.top, rect.right, rect.bottom - rect.top);
        }
    }

    private void hideLogo() {
        mIvLogo.setVisibility(View.GONE);
    }

    private void showLogo() {
        mIvLogo.setVisibility(View.VISIBLE);
    }

    /**
     * A static nested class that keeps an explicit activity reference instead of being an inner
     * class. It logs analytics with the shared bundle and passes a successful token to
     * loginWithGoogle.
     */
    private static class GoogleSignInCallback implements GoogleSignInImpl.SignInListener {

        final RegisterActivity activity;
        final Bundle bundle;

        GoogleSignInCallback(RegisterActivity activity, Bundle data) {
            this.activity = activity;
            bundle = data;
        }

        @Override
        public void onSuccess(@NonNull String token, String email) {
            bundle.putString("content", "register");
            FirebaseEventLogger.logEventWithParams("G_sign_in_success_v2", bundle);
            activity.loginWithGoogle(token, email);
        }

        /**
         * Cancelling sign-in logs nothing and shows nothing.
         */
        @Override
        public void onCancel(@NonNull String errorMessage) {

        }

        @Override
        public void onError(@NonNull String errorMessage) {
            bundle.putString("content", "register_" + errorMessage);
            FirebaseEventLogger.logEventWithParams("G_sign_in_failed_v2", bundle);
            Logger.logError("RegisterActivity", "handleSignInResult error");
            // The error toast is posted to the main thread 300 ms later instead of being shown
            // inside the callback.
            AppExecutors.postToMainDelayed(() -> showErrorToast(errorMessage), 300L);
        }

        private static void showErrorToast(String errorMessage) {
            ToastUtils2.showError(errorMessage);
        }
    }

    /**
     * Exchanges the Google token and device ID with the server for a session. The progress shown
     * here is dismissed in onFinish.
     */
    private void loginWithGoogle(String token, String email) {
        showProgress();
        String deviceId = DeviceUtils.getDeviceId(this);
        ThirdPartySignInBody signInBody = new ThirdPartySignInBody(token,
                "GOOGLE", deviceId);
        HttpRequestUtils.subscribeUntilDestroy(this,
                HttpRequestUtils.getApiService().postThirdPartySignIn(signInBody, null),
                new CommonObserver<HttpResult<UserInfo>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        int code = error.getCode();
                        // Code 9 carries a user record as JSON in the error data. Its flags send
                        // the user first to new-device email verification, else to two-factor
                        // verification, else to a plain error toast.
                        if (code == 9) {
                            String dataString = error.getData().toString();
                            UserInfo userInfo = new Gson().fromJson(dataString, UserInfo.class);
                            if (userInfo.isRequireEmailCode()) {
                                LoginNewDeviceVerificationActivity.start(RegisterActivity.this, email, userInfo);
                            } else if (userInfo.isRequire2fa()) {
                                LoginVerificationActivity.start(RegisterActivity.this, email, userInfo);
                            } else {
                                ToastUtils2.showError(error.getMessage());
                            }
                        } else if (code == 3331) {
                            new CommonCenterDialog.SimpleDialogBuilder(RegisterActivity.this)
                                    .setAlertWithIcon(true, R.drawable.ic_large_failed, R.color.color_error)
                                    .setTitleRes(R.string.login_failed)
                                    .setContentText(getString(R.string.google_account_login_unbound))
                                    .show();
                        } else if (code == 3330) {
                            // Code 3330 goes on to the Google registration page. The email comes
                            // from the error data when present and readable, otherwise the email
                            // Google reported is kept.
                            String newEmail = email;
                            if (error.getData() != null) {
                                try {
                                    newEmail = error.getData().getString("email");
                                } catch (JSONException e) {
                                    Logger.logDebug("RegisterActivity",
                                            "loginByThirdPatty failed : " + e.getMessage());
                                }
                            }
                            GoogleRegisterActivity.jump(RegisterActivity.this, newEmail, token);
                        } else {
                            // log firebase event for abnormal device ID
                            if (code == 2) {
                                // The event's content field is prefixed with "login-" and carries
                                // the same device ID sent in the request.
                                Bundle bundle = new Bundle();
                                bundle.putString("user_id", UserSession.getUserId());
                                bundle.putString("content", "login-" + deviceId);
                                FirebaseEventLogger.logEventWithParams("check_device_id_failed",
                                        bundle);
                            }
                            ToastUtils2.showError(error.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult<UserInfo> result) {
                        // A success without data does nothing: no session is stored and the page
                        // stays open.
                        if (result.getData() == null) {
                            return;
                        }
                        // loginWithGoogle success
                        UserInfo userInfo = result.getData();
                        ToastUtils2.showNotice(getString(R.string.login_success));
                        // The session is saved first, then the account is remembered, attribution
                        // and the popup cache are updated, and LoginEvent is posted. This page's
                        // own onLoginEvent also receives that event and finishes the page.
                        UserSession.login(userInfo.getOriginEmail(), userInfo);
                        UserAccountUtils.addLoginAccount(userInfo.getOriginEmail());
                        AppsFlyerManager.instance.notifyLogin();
                        PopupWindowMessageManager.clearCache();
                        EventBus.getDefault().post(new LoginEvent(true));
                        if (UserSession.isHasSetLoginPassword()) {
                            UnlockPwdUtil.checkAndShowUnlockPwd(RegisterActivity.this);
                        }
                        RegisterActivity.this.finish();
                    }
                });
    }

    /**
     * The dialog has no cancel button and ignores outside touches and the back key. Confirm, which
     * finishes the page, is the only way out. The content puts the detected region line above the
     * forbidden tip.
     */
    private void showForbiddenDialog(String ipLocation) {
        BaseAlertDialog dialog = new BaseAlertDialog(RegisterActivity.this);
        dialog.setCancelableOnTouchOutside(false);
        dialog.setTitleText(getString(R.string.dialog_base_title));
        String content = getString(R.string.user_local_ip_region, ipLocation) + "\n"
                + getString(R.string.register_forbidden_tips);
        dialog.setContentText(content);
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setShowTitle(true);
        dialog.setShowCancel(false);
        dialog.setInterceptBackKey(true);
        dialog.setListener(new BaseDialog.ButtonClickListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                finish();
            }

            @Override
            public void onCancel(BaseDialog dialog) {
            }
        });
        dialog.show();
    }

    private void refreshRegisterButton() {
        // Enabled only when the trimmed email passes the email check, the password layout reports
        // valid, and the referral field shows no warning. An empty or not-yet-checked referral
        // code does not disable it.
        boolean enabled = EmailUtils.isValidEmail(mEtEmail.getText().toString().trim())
                && mPasswordEditLayout.isValid()
                && !mCelInviteCode.hasWarning();
        mBtnRegister.setEnabled(enabled);
    }

    private void refreshLogoVisibility() {
        // Focus is checked now, but the visibility change runs 100 ms later. Posted runnables run
        // in the order they were posted, so the focus state seen by the last event decides the
        // final visibility.
        if (mEtEmail.hasFocus()
                || mPasswordEditLayout.hasEditFocus()
                || mCelInviteCode.isEditFocused()) {
            mIvLogo.postDelayed(this::hideLogo, 100);
        } else {
            mIvLogo.postDelayed(this::showLogo, 100);
        }
    }

    /**
     * processDeepLink decides how a not-found code 800 is handled. Deep-link codes are cleared
     * from the field and the store, and the row is reopened for manual entry. Typed codes get a
     * not-found warning on the field. Other error codes show nothing here.
     */
    private void validateInviteCode(String inviteCode, boolean processDeepLink) {
        showProgress();
        ApiClient.getInstance().getApi()
                .validateReferralCode(inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        int errorCode = error.getCode();
                        if (errorCode == 800) {
                            if (processDeepLink) {
                                // for deep link invite code verification fail, just clear the invite
                                // code input, and show the input field so that user can input manually
                                mCelInviteCode.getEditText().setText("");
                                KvStore.putString2("appsflyer_onelink_refer_code", "");
                                mLlInviteCode.setVisibility(View.VISIBLE);
                                mCelInviteCode.setVisibility(View.VISIBLE);
                            } else {
                                mCelInviteCode.showWarning(getString(R.string.refer_code_not_exist));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // no need to handle validation result here, just set flag here for register button
                        // click to continue
                        inviteCodeValidated = true;
                        refreshRegisterButton();
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> result) {

                    }
                });
    }

    private void startCaptchaVerify() {
        // Attaches listeners and then shows the captcha. Only a result flagged valid leads to
        // sendEmailCaptcha, with the returned string as the captcha token. Failures and invalid
        // results leave the page as it was.
        captchaClient.addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
            @Override
            public void onSuccess(boolean isValid, String s) {
                if (isValid) {
                    sendEmailCaptcha(s);
                }
            }
        }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
            @Override
            public void onFailure(String s) {
                // no need to handle
            }
        }).verifyWithCaptcha();
    }

}
