/*
 * Takes the code from the authenticator app and submits it, either to bind TOTP for the first time
 * or to replace an existing binding; the cached user's hasTotpAuth flag decides which. requestData
 * reads the tokens forwarded by BindTOTPActivity, and they are sent with the code in an
 * UpdateGoogleAuthBody. On success, finishAfterUpdate marks the cached user as having TOTP, saves
 * it and posts UpdateTOTPEvent, which closes the earlier key page too. The close button posts
 * ClosePageEvent for the whole flow, and a paste button fills the input from the clipboard.
 */
package com.quarenia.trade.modules.account.safety.totp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.ClosePageEvent;
import com.quarenia.trade.event.account.UpdateTOTPEvent;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.google.UpdateGoogleAuthBody;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CaptchaInputView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.EventTracker;
import com.quarenia.trade.utils.AppsFlyerManager;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.UserSession;

public class BindTOTPVerifyActivity extends BaseActivity {

    /**
     * Looked up by hand in initViews, because the binding class only wires the paste button.
     */
    private CaptchaInputView captchaInput;

    private String twoFaToken;
    private String emailCodeToken;

    @Override
    protected int getTitleRes() {
        return R.string.input_captcha_by_totp_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_totp_verify;
    }

    @Override
    protected void initViews() {
        super.initViews();

        captchaInput = (CaptchaInputView) findViewById(R.id.captcha_input_view);
    }

    protected int getNavIconRes() {
        return 0;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        EventBus.getDefault().register(this);
        // A request starts as soon as the input view reports a complete code. If no user is
        // cached, nothing is sent and the entry is silently ignored.
        captchaInput.setOnInputCompleteListener(new CaptchaInputView.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String captcha) {
                if (UserSession.userInfo != null) {
                    UserInfo userInfo = UserSession.userInfo;
                    // A user who already has TOTP gets the update call; any other user gets the
                    // bind call.
                    if (userInfo.isHasTotpAuth()) {
                        updateGoogleAuth(captcha);
                    } else {
                        bindGoogleAuth(captcha);
                    }
                }
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();

        Intent intent = getIntent();
        // These may be null when the flow skipped the email step, and they go into the request
        // body as they are.
        twoFaToken = intent.getStringExtra("two_fa_token");
        emailCodeToken = intent.getStringExtra("email_code_token");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(ClosePageEvent event) {
        finish();
    }

    /**
     * Bind and update differ only in the endpoint and in the tracking event fired after a first
     * bind. Both stay subscribed only until the activity is destroyed, and on failure they only
     * show the server's message, leaving the input for another try.
     */
    private void bindGoogleAuth(String googleCaptcha) {
        ApiClient.getInstance()
                .getApi()
                .bindGoogle(new UpdateGoogleAuthBody(googleCaptcha, twoFaToken, emailCodeToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showSuccess(getString(R.string.modify_success));
                        // Tracked only for a first-time bind, not for an update.
                        AppsFlyerManager.trackEvent(BindTOTPVerifyActivity.this, "two_fa");
                        finishAfterUpdate();
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    private void updateGoogleAuth(String googleCaptcha) {
        ApiClient.getInstance()
                .getApi()
                .updateGoogle(new UpdateGoogleAuthBody(googleCaptcha, twoFaToken, emailCodeToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showSuccess(getString(R.string.modify_success));
                        finishAfterUpdate();
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    /**
     * Updates the cached flag, so the next pass through the flow shows the update title and takes
     * the update path.
     */
    private void finishAfterUpdate() {
        if (UserSession.userInfo != null) {
            UserSession.userInfo.setHasTotpAuth(true);
        }
        UserSession.saveUserInfo(UserSession.userInfo);

        // This activity does not subscribe to UpdateTOTPEvent, so it finishes itself after
        // posting. BindTOTPActivity, which is still on the back stack, closes on the event.
        EventBus.getDefault().post(new UpdateTOTPEvent());
        finish();
    }

    @Override
    protected void onIvCloseClick() {
        EventBus.getDefault().post(new ClosePageEvent());
    }

    @OnClick(R.id.tv_paste_totp_captcha)
    public void onPasteTOTPCaptchaClick() {
        // Clicks within 600 ms of the previous one are ignored
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            // Reads only the first clip item; an empty clipboard or blank text leaves the current
            // input as it is.
            final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData == null || clipData.getItemCount() <= 0) {
                return;
            }

            ClipData.Item item = clipData.getItemAt(0);
            CharSequence sequence = item.getText();
            if (StringUtils.isEmptyText(sequence)) {
                return;
            }

            // Clearing before appending replaces any partly typed code, and the cursor is then
            // moved to the end of the pasted text.
            captchaInput.getText().clear();
            captchaInput.getText().append(sequence);
            captchaInput.setSelection(captchaInput.length());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
