/*
 * Runs the second step of a login that the server says needs more checks. The screen shows email,
 * SMS or TOTP code fields according to the UserInfo passed in through the launching Intent. Each
 * code field's watcher restyles the field and re-runs updateSubmitButton. The send-code and submit
 * clicks pass through a shared 600 ms click filter before calling the server with RxJava, results
 * arriving on the main thread until DESTROY. A successful submit saves the login, posts a
 * LoginEvent and closes the screen.
 */
package com.quarenia.trade.modules.account.login;

import android.content.ClipData;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.BaseHybridActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.model.account.LoginVerifyBody;
import com.quarenia.trade.model.account.SmsCaptchaBody;
import com.quarenia.trade.model.account.SmsCaptchaData;
import com.quarenia.trade.model.account.TotpCaptchaBody;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.email.EmailCaptchaData;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.FontUtils;
import com.quarenia.trade.utils.UserAccountUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.widget.TextWithDrawableView;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import com.trello.rxlifecycle2.android.ActivityEvent;
import org.aspectj.runtime.reflect.Factory;

/**
 * The userInfo extra read in onIntentReceived must be set before initViews runs, because initViews
 * closes the screen when it is null and every later method reads it.
 */
public class LoginVerifyActivity extends BaseActivity {

    /**
     * AspectJ static parts, one per click handler, built once in the static block and used to make
     * a fresh JoinPoint on each click for FilterFastClickAspect.
     */
    private static JoinPoint.StaticPart contactServiceJoinPoint;
    private static JoinPoint.StaticPart emailCaptchaJoinPoint;
    private static JoinPoint.StaticPart smsCaptchaJoinPoint;
    private static JoinPoint.StaticPart submitJoinPoint;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_email_captcha)
    EditText mEtEmailCaptcha;
    @BindView(R.id.et_sms_captcha)
    EditText mEtSmsCaptcha;
    @BindView(R.id.et_totp_captcha)
    EditText mEtTOTPCaptcha;
    @BindView(R.id.ll_email_verification)
    LinearLayout mLlEmailVerification;
    @BindView(R.id.ll_sms_verification)
    LinearLayout mLlSmsVerification;
    @BindView(R.id.ll_totp_verification)
    LinearLayout mLlTOTPVerification;
    @BindView(R.id.tv_email_title)
    TextView mTvEmailTitle;
    @BindView(R.id.tv_send_email_captcha)
    TextView mTvSendEmailCaptcha;
    @BindView(R.id.tv_send_sms_captcha)
    TextView mTvSendSmsCaptcha;
    @BindView(R.id.tv_sms_title)
    TextView mTvSmsTitle;
    @BindView(R.id.tv_switch_verification)
    TextView mTvSwitchVerification;
    @BindView(R.id.tv_totp_paste)
    TextView mTvTOTPPaste;
    @BindView(R.id.tv_totp_title)
    TextWithDrawableView mTvTOTPTitle;
    @BindView(R.id.tv_verification_title)
    TextView mTvVerificationTitle;

    /**
     * Builds the four static parts from method-execution signatures of the public click handlers,
     * naming each by method and declaring class.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("LoginVerifyActivity.java", LoginVerifyActivity.class);
        smsCaptchaJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSendSmsCaptchaClick", "com.quarenia.trade.modules.account.login.LoginVerifyActivity", "", "", "", "void"), 267);
        emailCaptchaJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSendEmailCaptchaClick", "com.quarenia.trade.modules.account.login.LoginVerifyActivity", "", "", "", "void"), 261);
        submitJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSubmitClick", "com.quarenia.trade.modules.account.login.LoginVerifyActivity", "", "", "", "void"), 294);
        contactServiceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onContactService", "com.quarenia.trade.modules.account.login.LoginVerifyActivity", "", "", "", "void"), 300);
    }

    /**
     * The account text from the Intent, used only after a successful submit to save the login and
     * record the account.
     */
    private String account;
    /**
     * Server reply from the first login step; it decides which sections are shown and supplies the
     * operate token, email and mobile for every request.
     */
    private UserInfo userInfo;
    /**
     * Sequence returned when the email code is sent; it is sent with the submit only if non-empty.
     */
    private String emailSequence;
    /**
     * Sequence returned when the SMS code is sent, paired with the typed SMS code in the submit
     * body.
     */
    private String smsSequence;
    // 0: totp 1: sms
    private int verificationMode;
    /**
     * Each timer is created lazily on the first successful send and reused after that; finish
     * cancels both and drops them.
     */
    private CountDownTimer smsCountDownTimer;
    private CountDownTimer emailCountDownTimer;

    /**
     * The three watchers follow one pattern: an empty field uses 12 size and the default typeface,
     * a filled one uses 17 size and the bold app font. Each then re-checks whether submit may be
     * enabled.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();

        mEtEmailCaptcha.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtils.isEmpty(editable.toString())) {
                    mEtEmailCaptcha.setTextSize(12);
                    mEtEmailCaptcha.setTypeface(Typeface.DEFAULT);
                } else {
                    mEtEmailCaptcha.setTextSize(17);
                    mEtEmailCaptcha.setTypeface(FontUtils.getTypeface(LoginVerifyActivity.this), Typeface.BOLD);
                }
                updateSubmitButton();
            }
        });
        mEtSmsCaptcha.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtils.isEmpty(editable.toString())) {
                    mEtSmsCaptcha.setTextSize(12);
                    mEtSmsCaptcha.setTypeface(Typeface.DEFAULT);
                } else {
                    mEtSmsCaptcha.setTextSize(17);
                    mEtSmsCaptcha.setTypeface(FontUtils.getTypeface(LoginVerifyActivity.this), Typeface.BOLD);
                }
                updateSubmitButton();
            }
        });
        mEtTOTPCaptcha.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtils.isEmpty(editable.toString())) {
                    mEtTOTPCaptcha.setTextSize(12);
                    mEtTOTPCaptcha.setTypeface(Typeface.DEFAULT);
                } else {
                    mEtTOTPCaptcha.setTextSize(17);
                    mEtTOTPCaptcha.setTypeface(FontUtils.getTypeface(LoginVerifyActivity.this), Typeface.BOLD);
                }
                updateSubmitButton();
            }
        });
    }

    /**
     * Cancelling the timers stops later onTick calls from writing to the send-code labels after
     * the screen is closed.
     */
    @Override
    public void finish() {
        super.finish();
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
            smsCountDownTimer = null;
        }
        if (emailCountDownTimer != null) {
            emailCountDownTimer.cancel();
            emailCountDownTimer = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_verify;
    }

    /**
     * Each annotated click handler only builds a JoinPoint and hands it to its guarded method,
     * which runs the real action only when the click filter lets it through.
     */
    @OnClick(R.id.tv_contact_service)
    public void onContactService() {
        JoinPoint joinPoint = Factory.makeJP(contactServiceJoinPoint, this, this);
        guardedOpenSupportPage(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.tv_send_email_captcha)
    public void onSendEmailCaptchaClick() {
        JoinPoint joinPoint = Factory.makeJP(emailCaptchaJoinPoint, this, this);
        guardedSendEmailCaptcha(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.tv_send_sms_captcha)
    public void onSendSmsCaptchaClick() {
        JoinPoint joinPoint = Factory.makeJP(smsCaptchaJoinPoint, this, this);
        guardedSendSmsCaptcha(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        JoinPoint joinPoint = Factory.makeJP(submitJoinPoint, this, this);
        guardedSubmitVerification(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Moves between the TOTP section and the SMS section and updates the switch label. Any other
     * mode value leaves the views as they are but still re-checks submit.
     */
    @OnClick(R.id.tv_switch_verification)
    public void onSwitchVerificationClick() {
        if (verificationMode == 0) {
            verificationMode = 1;
            mLlTOTPVerification.setVisibility(View.GONE);
            mLlSmsVerification.setVisibility(View.VISIBLE);
            // The SMS title is filled on each switch to SMS, because initViews sets it only when
            // SMS starts out visible.
            mTvSmsTitle.setText(getString(R.string.please_input_sent_captcha, userInfo.getMobile()));
            mTvSwitchVerification.setText(getString(R.string.switch_to_totp_verification));
        } else if (verificationMode == 1) {
            verificationMode = 0;
            mLlTOTPVerification.setVisibility(View.VISIBLE);
            mLlSmsVerification.setVisibility(View.GONE);
            mTvSwitchVerification.setText(getString(R.string.switch_to_mobile_verification));
        }
        // The visible section changed, so the submit state must be worked out again, since hidden
        // sections never block it.
        updateSubmitButton();
    }

    /**
     * Copies the first clipboard item's text into the TOTP field. An empty clipboard or empty text
     * does nothing.
     */
    @OnClick(R.id.tv_totp_paste)
    public void onTOTPPasteClick() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence text = clipData.getItemAt(0).getText();
            if (StringUtils.isEmptyText(text)) {
                return;
            }

            // Clearing and then appending edits the field's Editable in place, so the TOTP watcher
            // fires and updates the font and the submit button. The cursor is then moved to the
            // end.
            mEtTOTPCaptcha.getText().clear();
            mEtTOTPCaptcha.getText().append(text);
            mEtTOTPCaptcha.setSelection(mEtTOTPCaptcha.length());
        }
    }

    /**
     * Keys must match those written by start: "account" and "user_info".
     */
    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);

        account = intent.getStringExtra("account");
        userInfo = (UserInfo) intent.getSerializableExtra("user_info");
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Without a UserInfo nothing can be shown or sent, so the screen closes at once.
        if (userInfo == null) {
            finish();
            return;
        }

        // An email code is needed on a new device. The title then asks to confirm the new-device
        // login and shows the address the code went to.
        if (userInfo.isRequireEmailCode()) {
            mLlEmailVerification.setVisibility(View.VISIBLE);
            mTvVerificationTitle.setText(getString(R.string.confirm_new_device_login));
            mTvEmailTitle.setText(getString(R.string.please_input_sent_captcha, userInfo.getEmail()));
        } else {
            mLlEmailVerification.setVisibility(View.GONE);
            mTvVerificationTitle.setText(getString(R.string.safety_verification));
        }

        // The end drawable on the TOTP title opens the TOTP tips through a separately filtered
        // listener.
        mTvTOTPTitle.setOnDrawableEndClickListener(new TotpTitleClickListener(this));

        // The SMS choice rests on a non-empty original mobile, while the masked mobile from
        // getMobile is what the title displays.
        if (userInfo.isRequire2fa()) {
            boolean totpAuth = userInfo.isHasTotpAuth();
            boolean mobile = !StringUtils.isEmpty(userInfo.getOriginMobile());
            // With both TOTP and mobile available, protect type "mobile" starts on SMS and
            // anything else starts on TOTP. Only in this case is the switch link visible.
            if (totpAuth && mobile) {
                if ("mobile".equals(userInfo.getProtectType())) {
                    mLlTOTPVerification.setVisibility(View.GONE);
                    mLlSmsVerification.setVisibility(View.VISIBLE);
                    mTvSmsTitle.setText(getString(R.string.please_input_sent_captcha, userInfo.getMobile()));
                    mTvSwitchVerification.setVisibility(View.VISIBLE);
                    mTvSwitchVerification.setText(getString(R.string.switch_to_totp_verification));
                    verificationMode = 1;
                } else {
                    mLlTOTPVerification.setVisibility(View.VISIBLE);
                    mLlSmsVerification.setVisibility(View.GONE);
                    mTvSwitchVerification.setVisibility(View.VISIBLE);
                    mTvSwitchVerification.setText(getString(R.string.switch_to_mobile_verification));
                    verificationMode = 0;
                }
            } else if (mobile) {
                mLlTOTPVerification.setVisibility(View.GONE);
                mLlSmsVerification.setVisibility(View.VISIBLE);
                mTvSmsTitle.setText(getString(R.string.please_input_sent_captcha, userInfo.getMobile()));
                mTvSwitchVerification.setVisibility(View.GONE);
                verificationMode = 1;
            } else if (totpAuth) {
                mLlTOTPVerification.setVisibility(View.VISIBLE);
                mLlSmsVerification.setVisibility(View.GONE);
                mTvSwitchVerification.setVisibility(View.GONE);
                verificationMode = 0;
            } else {
                mLlTOTPVerification.setVisibility(View.GONE);
                mLlSmsVerification.setVisibility(View.GONE);
                mTvSwitchVerification.setVisibility(View.GONE);
            }
        } else {
            mLlSmsVerification.setVisibility(View.GONE);
            mLlTOTPVerification.setVisibility(View.GONE);
            mTvSwitchVerification.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the support request page in the hybrid web screen; the join point argument is not
     * used.
     */
    private static final void openSupportPage(LoginVerifyActivity loginVerifyActivity, JoinPoint joinPoint) {
        BaseHybridActivity.start(loginVerifyActivity, "https://support.example/hc/requests/new");
    }

    // Clicks within 600 ms of the previous one are ignored.
    private static final void guardedOpenSupportPage(
            LoginVerifyActivity loginVerifyActivity,
            JoinPoint joinPoint,
            FilterFastClickAspect clickDebounceAspect,
            ProceedingJoinPoint proceedingJoinPoint
    ) {
        // The last click time is static in FilterFastClickAspect and is shared by every guarded
        // handler. So a submit at 1400 ms after a send-SMS click at 1000 ms is dropped, because
        // 400 is less than 600. A Throwable from the action is printed and not rethrown.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                openSupportPage(loginVerifyActivity, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Null is passed as the captcha data, so email sends from this screen carry no extra
     * challenge.
     */
    private static final void performSendEmailCaptcha(LoginVerifyActivity loginVerifyActivity, JoinPoint joinPoint) {
        loginVerifyActivity.sendEmailCaptcha(null);
    }

    private static final void guardedSendEmailCaptcha(
            LoginVerifyActivity loginVerifyActivity,
            JoinPoint joinPoint,
            FilterFastClickAspect clickDebounceAspect,
            ProceedingJoinPoint proceedingJoinPoint
    ) {
        // Same filter as above, with the same shared time, for the email send button.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                performSendEmailCaptcha(loginVerifyActivity, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Null is passed as the captcha data for the SMS send.
     */
    private static final void performSendSmsCaptcha(LoginVerifyActivity loginVerifyActivity, JoinPoint joinPoint) {
        loginVerifyActivity.sendSmsCaptcha(null);
    }

    private static final void guardedSendSmsCaptcha(
            LoginVerifyActivity loginVerifyActivity,
            JoinPoint joinPoint,
            FilterFastClickAspect clickDebounceAspect,
            ProceedingJoinPoint proceedingJoinPoint
    ) {
        // Same filter as above, with the same shared time, for the SMS send button.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                performSendSmsCaptcha(loginVerifyActivity, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    private static final void performSubmitVerification(LoginVerifyActivity loginVerifyActivity, JoinPoint joinPoint) {
        loginVerifyActivity.submitVerification();
    }

    static {
        // The static parts must exist before any click handler builds a JoinPoint from them.
        initJoinPoints();
    }

    private static final void guardedSubmitVerification(
            LoginVerifyActivity loginVerifyActivity,
            JoinPoint joinPoint,
            FilterFastClickAspect clickDebounceAspect,
            ProceedingJoinPoint proceedingJoinPoint
    ) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                performSubmitVerification(loginVerifyActivity, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Requests a "sign_in" email code for the unmasked email, passing the same captcha value in
     * both challenge slots. Failures only show the server message in a toast.
     */
    private void sendEmailCaptcha(String geeTestData) {
        ApiClient.getInstance().getApi()
                .fetchEmailCaptcha(userInfo.getOriginEmail(), "sign_in", geeTestData, geeTestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<EmailCaptchaData>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtils.show(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<EmailCaptchaData> httpResponse) {
                        EmailCaptchaData data = httpResponse.getData();
                        // The countdown starts on any success, even if no data came back.
                        startEmailCountdown();
                        if (data != null) {
                            String sequence = data.getSequence();
                            // An empty sequence keeps the earlier one, so a reply with no sequence
                            // does not undo a previous send.
                            if (!StringUtils.isEmpty(sequence)) {
                                emailSequence = sequence;
                            }
                        }
                    }
                });
    }

    /**
     * Requests an SMS code bound to the operate token with purpose "sign_in_by_operate_token", for
     * the unmasked mobile and its country code.
     */
    protected void sendSmsCaptcha(String geeTestData) {
        ApiClient.getInstance().getApi()
                .fetchSmsCaptcha(userInfo.getOperateToken(), null, "sign_in_by_operate_token",
                        userInfo.getOriginMobile(), userInfo.getCountryCode(), geeTestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<SmsCaptchaData>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtils.show(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<SmsCaptchaData> httpResponse) {
                        SmsCaptchaData data = httpResponse.getData();
                        startSmsCountdown();
                        if (data != null) {
                            // Overwritten on every successful reply, even with an empty or null
                            // sequence.
                            smsSequence = data.getSequence();
                        }
                    }
                });
    }

    /**
     * Puts the UserInfo into the Intent as a Serializable extra next to the account, under the
     * keys read in onIntentReceived.
     */
    public static void start(Context context, String account, UserInfo userInfo) {
        Intent intent = new Intent(context, LoginVerifyActivity.class);
        intent.putExtra("user_info", userInfo);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    /**
     * Disables the send label and greys it until the 60 s timer ends. Calling start again on the
     * reused timer restarts the full 60 s.
     */
    private void startEmailCountdown() {
        mTvSendEmailCaptcha.setEnabled(false);
        mTvSendEmailCaptcha.setTextColor(getResources().getColor(R.color.text_color_4));
        if (emailCountDownTimer == null) {
            emailCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onFinish() {
                    mTvSendEmailCaptcha.setEnabled(true);
                    mTvSendEmailCaptcha.setTextColor(getResources().getColor(R.color.design_color_1));
                    mTvSendEmailCaptcha.setText(getString(R.string.send_captcha));
                }

                @Override
                public void onTick(long remainTimestamp) {
                    // The label shows whole seconds left, for example 42500 ms remaining shows
                    // "42s".
                    mTvSendEmailCaptcha.setText(remainTimestamp / 1000 + "s");
                }
            };
        }
        emailCountDownTimer.start();
    }

    /**
     * Mirrors startEmailCountdown for the SMS send label and timer.
     */
    private void startSmsCountdown() {
        mTvSendSmsCaptcha.setEnabled(false);
        mTvSendSmsCaptcha.setTextColor(getResources().getColor(R.color.text_color_4));
        if (smsCountDownTimer == null) {
            smsCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onFinish() {
                    mTvSendSmsCaptcha.setEnabled(true);
                    mTvSendSmsCaptcha.setTextColor(getResources().getColor(R.color.design_color_1));
                    mTvSendSmsCaptcha.setText(getString(R.string.send_captcha));
                }

                @Override
                public void onTick(long remainTimestamp) {
                    mTvSendSmsCaptcha.setText(remainTimestamp / 1000 + "s");
                }
            };
        }
        smsCountDownTimer.start();
    }

    /**
     * Builds only the code body for the current mode, leaving the other null. Mode 1 pairs the SMS
     * sequence with the typed code, and mode 0 sends the typed TOTP code with a null first field.
     */
    private void submitVerification() {
        SmsCaptchaBody smsCaptchaBody = null;
        TotpCaptchaBody totpCaptchaBody = null;
        if (verificationMode == 1) {
            smsCaptchaBody = new SmsCaptchaBody(smsSequence, mEtSmsCaptcha.getText().toString());
        } else if (verificationMode == 0) {
            totpCaptchaBody = new TotpCaptchaBody(null, mEtTOTPCaptcha.getText().toString());
        }

        // Empty strings become null, so the email sequence and code are left out when no email
        // step was done.
        String sequence = StringUtils.isEmpty(emailSequence) ? null : emailSequence;
        String emailCaptcha = null;
        if (!StringUtils.isEmpty(mEtEmailCaptcha.getText().toString())) {
            emailCaptcha = mEtEmailCaptcha.getText().toString();
        }
        // The operate token from the first step ties this check to that login attempt.
        ApiClient.getInstance().getApi()
                .loginVerify(new LoginVerifyBody(userInfo.getOperateToken(), sequence, emailCaptcha, smsCaptchaBody, totpCaptchaBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<UserInfo>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtils.show(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<UserInfo> httpResponse) {
                        UserInfo data = httpResponse.getData();
                        // Null data leaves the screen open and shows nothing. Otherwise the login
                        // is saved before LoginEvent is posted, so listeners can read it, and the
                        // account is recorded before the screen closes.
                        if (data != null) {
                            LoginUtils.saveLoginInfo(LoginVerifyActivity.this, account, data);
                            EventBus.getDefault().post(new LoginEvent());
                            UserAccountUtils.addLoginAccount(LoginVerifyActivity.this.account);
                            LoginVerifyActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Submit is blocked only by a visible section whose field is empty. For example, a visible
     * email section with an empty email field keeps submit disabled even when the TOTP code is
     * filled in.
     */
    private void updateSubmitButton() {
        boolean emailCaptchaEmpty = mLlEmailVerification.getVisibility() == View.VISIBLE &&
                (StringUtils.isEmpty(mEtEmailCaptcha.getText().toString()));
        boolean smsCaptchaEmpty = mLlSmsVerification.getVisibility() == View.VISIBLE &&
                (StringUtils.isEmpty(mEtSmsCaptcha.getText().toString()));
        boolean totpCaptchaEmpty = mLlTOTPVerification.getVisibility() == View.VISIBLE &&
                (StringUtils.isEmpty(mEtTOTPCaptcha.getText().toString()));

        boolean enable = !(emailCaptchaEmpty || smsCaptchaEmpty || totpCaptchaEmpty);
        mBtnSubmit.setEnabled(enable);
    }
}
