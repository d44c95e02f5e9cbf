/*
 * Final step of the password flow: takes the new password twice, rejects a mismatch, and posts it
 * with the email code token and an optional operate token to one of two reset endpoints chosen by
 * the loginStatus extra. Intent extras are copied into fields in applyTitleAndIcons, before any
 * submit can happen. On success the cached user info gets the change time and a strength level,
 * ClosePageEvent closes this and other subscribed pages, and a reset or set-password notice is
 * shown; without a session token the user is sent to LoginActivity.
 */
package com.quarenia.trade.modules.account.safety.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.ClosePageEvent;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.pwd.ResetLoginPasswordBody;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.PasswordUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.OnEditFocusChangeListener;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarBuilder;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetLoginPasswordSubmitActivity extends BaseActivity {
    @BindView(R.id.cl_content)
    ConstraintLayout mClContent;
    @BindView(R.id.pel_new_password)
    PasswordEditLayout mPelNewPassword;
    @BindView(R.id.pel_confirm_password)
    PasswordEditLayout mPelConfirmPassword;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_reset_password)
    TextView mTvResetPassword;
    @BindView(R.id.tv_reset_password_tips)
    TextView mTvResetPasswordTips;
    @BindView(R.id.layout_bar)
    FrameLayout mFlActionBar;

    /**
     * All four fields come from intent extras read in applyTitleAndIcons; operateToken stays null
     * when the page was opened through launchWithoutOperateToken, because getStringExtra returns
     * null for an absent key.
     */
    private String email;
    private String emailCodeToken;
    private String operateToken;
    private boolean loginStatus;

    /**
     * The extra keys here must match the ones read in applyTitleAndIcons, or the fields silently
     * stay null or false.
     */
    public static void launchWithOperateToken(Context context, String email, String emailCodeToken, String operateToken, boolean isLoginStatus) {
        Intent intent = new Intent(context, ResetLoginPasswordSubmitActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("email_code_token", emailCodeToken);
        intent.putExtra("operateToken", operateToken);
        intent.putExtra("loginStatus", isLoginStatus);
        context.startActivity(intent);
    }

    public static void launchWithoutOperateToken(Context context, String email, String emailCodeToken, boolean isLoginStatus) {
        Intent intent = new Intent(context, ResetLoginPasswordSubmitActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("email_code_token", emailCodeToken);
        intent.putExtra("loginStatus", isLoginStatus);
        context.startActivity(intent);
    }

    /**
     * With loginStatus true the body goes to the sign/reset/by/email path with email null; with
     * false it goes to the security/reset/password path and carries the email; in both cases
     * operateToken may be null.
     */
    private void submitNewPassword(String newPassword) {
        String url;
        ResetLoginPasswordBody resetLoginPasswordBody;
        if (loginStatus) {
            url = ServerUrls.httpHost + "/res/user/sign/reset/by/email";
            resetLoginPasswordBody = new ResetLoginPasswordBody(null, emailCodeToken, operateToken, newPassword);
        } else {
            url = ServerUrls.httpHost + "/res/user/security/reset/password";
            resetLoginPasswordBody = new ResetLoginPasswordBody(email, emailCodeToken, operateToken, newPassword);
        }
        // Marks the progress state as not cancelable while the request runs; onFinish dismisses
        // it.
        setProgressCancelable(false);
        ApiClient.getInstance().getApi().resetLoginPassword(url, resetLoginPasswordBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtils2.showError(responseError.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        UserInfo userInfo = UserSession.getUserInfo();
                        // Read before the cached user info is rewritten, so the notice chosen
                        // below is based on the value from before this submit.
                        boolean previousHasPassword = UserSession.isHasSetLoginPassword();
                        // With no cached user info, for example when no one is logged in, the
                        // cache update is skipped and only the event and notice follow.
                        if (userInfo != null) {
                            userInfo.setLoginPasswordUpdateTime(TimeUtils.getServerTimeSeconds());
                            userInfo.setLoginPasswordLevel(PasswordUtils.evaluatePasswordStrength(newPassword));
                            UserSession.setUserInfo(userInfo);
                        }
                        // Closes this page and every other page in the flow registered for
                        // ClosePageEvent, such as ResetLoginPasswordActivity.
                        EventBus.getDefault().post(new ClosePageEvent());
                        // Logged-in users who had no login password get the "set password" message
                        if (previousHasPassword || !UserSession.hasToken(ResetLoginPasswordSubmitActivity.this)) {
                            ToastUtils2.showNotice(getString(R.string.reset_login_password_success));
                            // Without a session token there is no account to return to, so the
                            // login page is opened after the notice.
                            if (!UserSession.hasToken(ResetLoginPasswordSubmitActivity.this)) {
                                LoginActivity.jump(ResetLoginPasswordSubmitActivity.this);
                            }
                        } else {
                            ToastUtils2.showNotice(getString(R.string.setting_password_success));
                        }

                    }
                });
    }

    /**
     * Matching is not checked here; it is checked on submit and when the confirm field loses
     * focus, so the button can be enabled while the two entries still differ.
     */
    private void updateConfirmButton() {
        String newPassword = mPelNewPassword.getEditText().getText().toString();
        String confirmPassword = mPelConfirmPassword.getEditText().getText().toString();
        if (!StringMaskUtils.isNullOrEmpty(newPassword)
                && !StringMaskUtils.isNullOrEmpty(confirmPassword)
                && mPelNewPassword.isValid()) {
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_login_password_submit;
    }

    @Override
    protected int getTitleRes() {
        // Returns 0 instead of a string resource; the visible heading comes from mTvResetPassword,
        // which initViews sets.
        return 0;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPelNewPassword.getEditText().setHint(getString(R.string.please_input_new_password));
        mPelConfirmPassword.getEditText().setHint(getString(R.string.please_input_pwd_again));

        mPelNewPassword.setCheckPassword(true);

        // Logged-in users without a login password see the "set password" wording
        if (UserSession.isHasSetLoginPassword() || !UserSession.hasToken(this)) {
            mTvResetPassword.setText(R.string.reset_password);
            mTvResetPasswordTips.setVisibility(View.VISIBLE);
        } else {
            mTvResetPassword.setText(R.string.setting_password);
            mTvResetPasswordTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getCloseVisibility() {
        return View.VISIBLE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(ClosePageEvent event) {
        finish();
    }

    @Override
    protected void onIvCloseClick() {
        EventBus.getDefault().post(new ClosePageEvent());
    }

    @OnClick(R.id.btn_confirm)
    @FilterFastClick
    public void onSubmitClick() {
        // Moving focus to the container first triggers the confirm field's focus-lost check, so
        // its warning shows before the toast below.
        mClContent.setFocusableInTouchMode(true);
        mClContent.setFocusable(true);
        mClContent.requestFocus();

        String newPassword = mPelNewPassword.getEditText().getText().toString();
        String rePassword = mPelConfirmPassword.getEditText().getText().toString();
        // String.equals is exact and case-sensitive: "Abc123" against "abc123" stops here with the
        // mismatch toast and sends nothing.
        if (!newPassword.equals(rePassword)) {
            ToastUtils2.showError(getString(R.string.two_password_are_different));
            return;
        }
        submitNewPassword(newPassword);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Registers before the listeners are set up so onClosePageEvent can receive the close
        // posted by this page or another one.
        EventBus.getDefault().register(this);

        mClContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClContent.setFocusableInTouchMode(true);
                mClContent.setFocusable(true);
                mClContent.requestFocus();
            }
        });

        mPelNewPassword.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateConfirmButton();
            }
        });

        // On focus loss an empty confirm field asks for confirmation; when both fields are filled
        // a mismatch shows a warning and a match clears it; when only the new password is empty
        // the warning is left as it was. Gaining focus clears any warning.
        mPelConfirmPassword.setEditFocusChangeListener(new OnEditFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringMaskUtils.isNullOrEmpty(mPelConfirmPassword.getEditText().getText().toString())) {
                        mPelConfirmPassword.showWarning(ResetLoginPasswordSubmitActivity.this.getString(R.string.please_confirm_password));
                    } else {
                        String newPassword = mPelNewPassword.getEditText().getText().toString();
                        if (!StringMaskUtils.isNullOrEmpty(newPassword)) {
                            if (!newPassword.equals(mPelConfirmPassword.getEditText().getText().toString())) {
                                mPelConfirmPassword.showWarning(ResetLoginPasswordSubmitActivity.this.getString(R.string.two_password_are_different));
                            } else {
                                mPelConfirmPassword.clearWarning();
                            }
                        }
                    }
                } else {
                    mPelConfirmPassword.clearWarning();
                }
            }
        });
        // Edits in either field re-run updateConfirmButton, so clearing one field disables the
        // button at once.
        mPelConfirmPassword.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateConfirmButton();
            }
        });
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();

        // loginStatus defaults to false when the extra is missing, which selects the endpoint that
        // sends the email.
        Intent intent = getIntent();
        email = intent.getStringExtra("email");
        emailCodeToken = intent.getStringExtra("email_code_token");
        operateToken = intent.getStringExtra("operateToken");
        loginStatus = intent.getBooleanExtra("loginStatus", false);
    }

    @Override
    protected void setupImmersionBar() {
        ImmersionBarBuilder builder = ImmersionBar.with(this)
                .setPaddingTopViews(mFlActionBar);

        // Applies only on API 35 and above, where the confirm button gets a margin for the
        // navigation bar.
        if (Build.VERSION.SDK_INT > 34) {
            builder.setNavigationBarMarginViews(mBtnConfirm);
        }

        builder.apply();
    }
}
