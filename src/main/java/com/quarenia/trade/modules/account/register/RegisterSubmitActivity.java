/*
 * Final step of email registration. It receives the email, an email-code token and an invite code
 * from the starting Intent, asks for a password and submits the registration. The submit button
 * goes through the shared 600 ms click filter, then an empty check, a minimum length of 6 and a
 * hash check, and only then is the request sent. A successful response with user data saves the
 * login, stores the email, posts a LoginEvent and closes the screen. The close button posts
 * ClosePageEvent, which this activity also subscribes to, so closing ends this screen and any
 * other subscriber.
 */
package com.quarenia.trade.modules.account.register;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.ClosePageEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.email.RegisterByEmailBody;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.PasswordUtils;
import com.quarenia.trade.utils.AccountStorage;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import io.reactivex.schedulers.Schedulers;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.aspectj.lang.ProceedingJoinPoint;

public class RegisterSubmitActivity extends BaseActivity {
    /**
     * Static description of onSubmitClick, built once by the static initializer; each click wraps
     * it in a new JoinPoint.
     */
    private static JoinPoint.StaticPart submitClickStaticPart = null;

    /**
     * Set from Intent extras in onIntentReceived and passed unchanged into the request body; a
     * missing extra leaves the field null.
     */
    private String email;
    private String emailCodeToken;
    private String inviteCode;

    @BindView(R.id.et_password)
    TextInputEditText mEtPassword;
    @BindView(R.id.text_input_layout)
    TextInputLayout mTextInputLayout;

    static {
        initJoinPoints();
    }

    // Join point metadata for the click debounce advice on onSubmitClick
    private static void initJoinPoints() {
        Factory factory = new Factory("RegisterSubmitActivity.java", RegisterSubmitActivity.class);
        submitClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSubmitClick",
                        "com.quarenia.trade.modules.account.register.RegisterSubmitActivity", "", "", "", "void"),
                132);
    }

    /**
     * Rejects an empty field with a toast; the length and hash rules are applied in
     * registerAccount.
     */
    private static final void onSubmitClickBody(RegisterSubmitActivity activity, JoinPoint joinPoint) {
        String password = activity.mEtPassword.getText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(activity.getString(R.string.login_page_pwd_null));
            return;
        }
        activity.registerAccount(password);
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static final void onSubmitClickDebounced(RegisterSubmitActivity activity, JoinPoint joinPoint,
                                                     FilterFastClickAspect aspect,
                                                     ProceedingJoinPoint proceedingJoinPoint) {
        // Shares FilterFastClickAspect's static timestamp with EditNicknameActivity's confirm
        // button. Example: a submit 300 ms after any earlier filtered click is ignored, while one
        // 700 ms after runs and resets the window to now.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onSubmitClickBody(activity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                // Errors from the body are printed and not rethrown, so the user sees nothing
                // unless the body showed a toast first.
                throwable.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_submit;
    }

    @Override
    protected int getTitleRes() {
        return R.string.register_page_title;
    }

    @Override
    protected boolean showBackIcon() {
        return false;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // These keys must match the extras the launching screen puts in the Intent.
        email = intent.getStringExtra("email");
        emailCodeToken = intent.getStringExtra("email_code_token");
        inviteCode = intent.getStringExtra("invite_code");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTextInputLayout.setEndIconDrawable(R.drawable.selector_login_eye);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Needed for onClosePageEvent below to receive ClosePageEvent posts, including the ones
        // this screen sends itself.
        EventBus.getDefault().register(this);

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the plain typeface while the field is empty and bold once it holds any
                // text.
                if (StringUtils.isEmpty(s.toString())) {
                    mEtPassword.setTypeface(Typeface.DEFAULT);
                } else {
                    mEtPassword.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        // Button entry point; it only builds the join point, and the screen logic lives in
        // onSubmitClickBody.
        JoinPoint joinPoint = Factory.makeJP(submitClickStaticPart, this, this);
        onSubmitClickDebounced(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    protected void registerAccount(String password) {
        // Example: a 5-character password such as abc12 stops here with a toast and is never
        // hashed or sent.
        if (password.length() < 6) {
            ToastUtils.show(getString(R.string.register_pwd_too_simple));
            return;
        }

        String passwordHash = PasswordUtils.hashPassword(password);
        // A hash equal to the string "forbidden" is treated as a rejected password and shows a
        // different message from the length check.
        if ("forbidden".equals(passwordHash)) {
            ToastUtils.show(getString(R.string.login_pwd_too_simple));
            return;
        }

        // The body carries the raw password and its hash, the email, token and invite code from
        // the Intent, a fixed channel name and the device id. Callbacks run on the main thread and
        // stop once the activity is destroyed.
        ApiClient.getInstance()
                .getApi()
                .registerByEmail(new RegisterByEmailBody(email, emailCodeToken, password, passwordHash,
                        inviteCode, "Android_GooglePlay", DeviceUtils.getDeviceId(this)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HttpResult<UserInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<UserInfo>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<UserInfo> response) {
                        UserInfo user = response.getData();
                        // A success response with null data does nothing: nothing is saved, no
                        // event is posted and the screen stays open.
                        if (user != null) {
                            // Persists the login first, then stores the email as the last one
                            // used, then notifies subscribers with LoginEvent before finishing.
                            LoginUtils.saveLoginInfo(RegisterSubmitActivity.this, email, user);
                            AccountStorage.saveLastEmail(email);
                            EventBus.getDefault().post(new LoginEvent());
                            RegisterSubmitActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    protected void onIvCloseClick() {
        // Posts an event instead of calling finish directly, so every subscribed page closes, this
        // one included through onClosePageEvent.
        EventBus.getDefault().post(new ClosePageEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(ClosePageEvent event) {
        finish();
    }
}
