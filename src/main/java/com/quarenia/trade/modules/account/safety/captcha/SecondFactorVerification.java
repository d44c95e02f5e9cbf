package com.quarenia.trade.modules.account.safety.captcha;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.VerifyCaptchaData;
import com.quarenia.trade.model.account.VerifySmsCodeBody;
import com.quarenia.trade.model.account.VerifyTotpCodeBody;
import com.quarenia.trade.model.account.webauthn.CredentialVerificationBody;
import com.quarenia.trade.model.account.webauthn.VerificationCredential;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.gson.Gson;

import io.reactivex.Observable;

/**
 * Checks the second factor of a signed-in user (SMS code, TOTP code or passkey assertion) on its
 * own endpoint, for the verify screens on BaseCaptchaActivity that go on with the operate token of
 * the answer. The endpoints are the ones the logged-in password reset uses.
 */
public final class SecondFactorVerification {

    public interface Callback {
        void onVerified(VerifyCaptchaData data);
    }

    private SecondFactorVerification() {
    }

    /**
     * Null for a type other than mobile, totp or webauthn. For webauthn, code is the assertion as
     * JSON.
     */
    public static Observable<HttpResult<VerifyCaptchaData>> request(String smsType, String code, String type) {
        switch (type) {
            case "mobile":
                return HttpRequestUtils.getApiService().verifySmsCode(new VerifySmsCodeBody(smsType, code));
            case "totp":
                return HttpRequestUtils.getApiService().verifyTotpCode(new VerifyTotpCodeBody(code));
            case "webauthn":
                return HttpRequestUtils.getApiService().submitCredentialVerification(
                        new CredentialVerificationBody(new Gson().fromJson(code, VerificationCredential.class)));
            default:
                return null;
        }
    }

    /**
     * Sends the check and hands the answer's data to callback on the main thread. An empty code
     * or an unknown type sends nothing; a failure only shows the server's message, so another code
     * can be entered.
     */
    public static void verify(BaseActivity activity, String smsType, String code, String type, Callback callback) {
        if (code == null || code.isEmpty()) {
            return;
        }
        Observable<HttpResult<VerifyCaptchaData>> request = request(smsType, code, type);
        if (request == null) {
            return;
        }
        request.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.<HttpResult<VerifyCaptchaData>>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<VerifyCaptchaData>>() {
                    @Override
                    public void onSuccess(HttpResult<VerifyCaptchaData> result) {
                        // Without data there is no operate token to go on with.
                        if (result.getData() != null) {
                            callback.onVerified(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showWarning(error.getMessage());
                    }
                });
    }
}
